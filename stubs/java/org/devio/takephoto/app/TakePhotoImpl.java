// Stand-in for TakePhoto (org.devio.takephoto), written from the app's calls; not the library's code.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the system image picker (ACTION_PICK, image/*) and turns the picked content into a file:
 * copied into the cache, cropped to the asked aspect into the given output file, and compressed
 * (longest side and byte size) into a second file when compression is on.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int PICK = 0x3001;
    static final int PICK_CROP = 0x3002;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        outPutUri = null;
        cropOptions = null;
        pick(PICK);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        pick(PICK_CROP);
    }

    private void pick(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored; TakePhoto shows a progress dialog while compressing when
        // it is true.
        this.compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto.outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the output Uri survives recreation here; TakePhoto also saves its crop options and
        // compress config, so after a restart this stub neither crops nor compresses.
        outState.putParcelable("takephoto.outPutUri", outPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK && requestCode != PICK_CROP) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri picked = data == null ? null : data.getData();
        if (picked == null) {
            listener.takeFail(TResult.of(null), "没有获取到图片");
            return;
        }
        try {
            File file = copy(picked, new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".img"));
            if (requestCode == PICK_CROP && outPutUri != null) {
                file = crop(file, new File(outPutUri.getPath()));
            }
            TImage image = TImage.of(file.getAbsolutePath());
            if (compressConfig != null) {
                image.setCompressPath(compress(file).getAbsolutePath());
            }
            listener.takeSuccess(TResult.of(image));
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), "图片读取失败");
        }
    }

    private File copy(Uri uri, File to) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) throw new IOException("no content");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return to;
    }

    /** Cuts the largest centred rectangle of the asked aspect (a copy when the image can't be decoded). */
    private File crop(File from, File to) throws IOException {
        if (to.getParentFile() != null) to.getParentFile().mkdirs();
        Bitmap src = BitmapFactory.decodeFile(from.getAbsolutePath());
        if (src == null || cropOptions == null || cropOptions.getAspectX() <= 0 || cropOptions.getAspectY() <= 0) {
            return copy(Uri.fromFile(from), to);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = Math.min(w, h * cropOptions.getAspectX() / cropOptions.getAspectY());
        int ch = Math.min(h, cw * cropOptions.getAspectY() / cropOptions.getAspectX());
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        try (OutputStream out = new FileOutputStream(to)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return to;
    }

    /** Scales the longest side down to maxPixel and lowers the JPEG quality until maxSize bytes. */
    private File compress(File from) throws IOException {
        File to = new File(activity.getCacheDir(), "compress_" + from.getName());
        Bitmap src = BitmapFactory.decodeFile(from.getAbsolutePath());
        if (src == null) return copy(Uri.fromFile(from), to);
        int longest = Math.max(src.getWidth(), src.getHeight());
        int max = compressConfig.getMaxPixel();
        if (max > 0 && longest > max) {
            src = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() * max / longest), Math.max(1, src.getHeight() * max / longest), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        do {
            bytes.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (compressConfig.getMaxSize() > 0 && bytes.size() > compressConfig.getMaxSize() && quality > 0);
        try (OutputStream out = new FileOutputStream(to)) {
            bytes.writeTo(out);
        }
        return to;
    }
}
