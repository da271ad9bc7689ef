// Stand-in for TakePhoto (org.devio.takephoto), written from the app's calls; not the library's code.
package org.devio.takephoto.compress;

/** Limits of the compressed copy: its size in bytes and its longest side in pixels. */
public class CompressConfig {
    private final int maxSize;
    private final int maxPixel;

    private CompressConfig(int maxSize, int maxPixel) {
        this.maxSize = maxSize;
        this.maxPixel = maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private int maxSize = 100 * 1024;
        private int maxPixel = 1200;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(maxSize, maxPixel);
        }
    }
}
