/*
 * Glide bitmap transformation that turns the loaded image grey pixel by pixel, then centre-crops
 * and scales it to a fixed 380 by 460 thumbnail. transform hands the bitmap to
 * convertToBlackWhite, while the constant ID bytes feed the disk cache key and equals/hashCode
 * make every instance count as the same transformation.
 */
package com.raldaren.module_common.glide;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * @Description: 图片黑白效果处理
 */
public class BlackWhiteTransformation extends BitmapTransformation {


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return convertToBlackWhite(toTransform);
    }


    private Bitmap convertToBlackWhite(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Every output pixel gets full opacity; the source alpha is dropped by the masks below.
        int alpha = 0xFF << 24;

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // Weighted luminance truncated to an int: red 200, green 100, blue 50 gives 60 +
                // 59 + 5.5 = 124.5, stored as 124.
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                // Copies the grey value into all three colour channels.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }

        // RGB_565 keeps no alpha and only 5 or 6 bits per channel, so greys are quantised.
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // extractThumbnail scales and centre-crops to exactly 380 by 460.
        Bitmap roundBitmap = ThumbnailUtils.extractThumbnail(newBitmap, 380, 460);
        return roundBitmap;
    }

    private static final String ID = "com.raldaren.module_common.glide.BlackWhiteTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlackWhiteTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
