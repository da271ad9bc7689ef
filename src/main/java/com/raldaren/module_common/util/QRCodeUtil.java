/*
 * Encodes text into a QR bitmap of the requested size with ZXing, can paint a logo in its centre,
 * and can show the bitmap in an ImageView. The bit matrix becomes black and white pixels row by
 * row. drawLogo then draws onto that same bitmap in place before it is shown and returned.
 */
package com.raldaren.module_common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * logo 占二维码边长的比例
     */
    private static final float LOGO_SCALE = 0.2f;

    private QRCodeUtil() {
    }

    /**
     * 生成二维码并显示到 imageView
     *
     * @param logo 中间的logo，可为 null
     * @return 生成的二维码，失败为 null
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo, ImageView imageView) {
        // Empty text or a non-positive size returns null without touching the ImageView.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 高容错，中间盖住logo也能识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 1 keeps the blank border around the code to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Pixels are stored row by row: in a 300 × 300 code the point x=5, y=2 lands at 2 × 300 +
        // 5 = 605, and setPixels with stride width reads them back the same way.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            drawLogo(bitmap, logo);
        }
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        return bitmap;
    }

    private static void drawLogo(Bitmap qrCode, Bitmap logo) {
        // The logo fills a centred square 20% of the shorter side: a 400 × 300 code gives size 60,
        // left (400 − 60) / 2 = 170, top (300 − 60) / 2 = 120. A null source rect stretches the
        // whole logo into that square whatever its aspect ratio.
        int size = (int) (Math.min(qrCode.getWidth(), qrCode.getHeight()) * LOGO_SCALE);
        // A tiny code such as 4 × 4 gives size 0, and an empty logo has nothing to draw; both
        // leave the code unchanged.
        if (size <= 0 || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return;
        }
        int left = (qrCode.getWidth() - size) / 2;
        int top = (qrCode.getHeight() - size) / 2;
        Canvas canvas = new Canvas(qrCode);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
    }
}
