/*
 * Manages the app's files: the private files directory used for downloads, saving a download by
 * writing a temp file and then renaming it, recursive delete and size, and writing bitmaps as
 * JPEG. Share images go to an app-specific pictures directory through saveImageToGallery and are
 * found again with getImagePath, both adding the same suffix to the name. saveBitmapCamera targets
 * the public camera folder instead and falls back to MediaStore. All paths come from the
 * application context of ExApplication.
 */
package com.raldaren.module_common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import com.raldaren.module_basic.app.ExApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 文件工具：应用文件目录、下载保存、图片保存与删除
 */
public class FileUtil {

    /**
     * 分享用图片的后缀，saveImageToGallery 与 getImagePath 共用
     */
    private static final String IMAGE_SUFFIX = ".jpg";

    private FileUtil() {
    }

    private static Context context() {
        return ExApplication.getInstance().getApplicationContext();
    }

    /**
     * 应用私有文件目录（apk、缓存音乐等都放在这里），不存在时创建
     */
    public static File getFileDir() {
        File dir = context().getFilesDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 把下载的响应体写入 path。先写临时文件，完整写完后才改名，
     * 所以 path 存在即代表下载完整。
     */
    public static File saveFile(String path, ResponseBody body) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The temp file sits next to the target, so the rename stays within one directory.
        File temp = new File(path + ".tmp");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            // A partial temp file is deleted so no half download is left behind; the exception
            // still reaches the caller.
            temp.delete();
            throw e;
        } finally {
            body.close();
        }
        // Any old file at path is removed first, because File.renameTo is not guaranteed to
        // replace an existing target.
        if (file.exists()) {
            file.delete();
        }
        // If the rename fails, the temp file is removed and an IOException is thrown. A returned
        // file therefore always holds the complete body.
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("保存文件失败");
        }
        return file;
    }

    /**
     * 删除文件；目录连同其中内容一起删除
     */
    public static void delFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be read. Then only the delete below
            // is tried, and it cannot remove a directory that still has contents.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are deleted first because File.delete cannot remove a non-empty
                    // directory.
                    delFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 文件或目录的总大小（字节）
     */
    public static long getSize(File[] files) {
        long size = 0;
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }
            if (file.isDirectory()) {
                // Recurses into folders. Example: a 100-byte file plus a folder holding 50 and 20
                // bytes totals 170.
                size += getSize(file.listFiles());
            } else {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * 保存到系统相册（DCIM/Camera）并通知媒体库扫描；不能直接写公共目录时通过 MediaStore 插入
     *
     * @return 保存后的路径（或 MediaStore 的 uri），失败为 null
     */
    public static String saveBitmapCamera(Context context, Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // exists() || mkdirs() creates the folder only when it is missing, and skips to the
        // MediaStore path if that fails.
        if (dir.exists() || dir.mkdirs()) {
            File file = new File(dir, fileName);
            if (writeBitmap(bitmap, file)) {
                // The scan makes the new file appear in gallery apps.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                return file.getAbsolutePath();
            }
        }
        // Reached when the folder could not be made or the write failed. A null bitmap has nothing
        // to insert.
        if (bitmap == null) {
            return null;
        }
        try {
            // insertImage returns the new content Uri as a string, or null when the insert fails.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存分享用的图片，同名文件会被覆盖
     *
     * @param name 不带后缀的文件名，如 "imageShare"
     * @return 图片路径，失败为 null
     */
    public static String saveImageToGallery(Bitmap bitmap, String name) {
        File file = new File(getImageDir(), name + IMAGE_SUFFIX);
        // Example: name imageShare writes imageShare.jpg in the image directory.
        return writeBitmap(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /**
     * saveImageToGallery 保存的图片路径，不存在时为 null
     */
    public static String getImagePath(String name) {
        File file = new File(getImageDir(), name + IMAGE_SUFFIX);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /**
     * 应用专属的外部图片目录（其他应用可读取，用于分享），不可用时退回应用文件目录
     */
    private static File getImageDir() {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can still return null when external storage is unavailable; that
            // case is handled below.
            dir = context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(getFileDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static boolean writeBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100, the highest. try-with-resources closes the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
