// Stand-in for TakePhoto (org.devio.takephoto), written from the app's calls; not the library's code.
package org.devio.takephoto.model;

/** A picked image: the file as picked (or cropped) and, when compression is on, the compressed copy. */
public class TImage {
    private final String originalPath;
    private String compressPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
