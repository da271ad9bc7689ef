// Stand-in for waveview FileUtils, written from the app's calls; not the library's code.
package com.shuyu.waveview;

import java.io.File;

/** File helpers used with the audio recorder. */
public class FileUtils {

    /** Deletes the file at filePath; false for a null path, a missing file or a failed delete. */
    public static boolean deleteFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
