/*
 * Glide transformation that shrinks the bitmap to 30% of the requested size and blurs it with
 * RenderScript's ScriptIntrinsicBlur. transform passes the stored context and radius to
 * blurBitmap, which creates a RenderScript context, runs the blur from one allocation into
 * another, copies the result back into a bitmap and destroys every RenderScript object it made.
 * The cache key, equals and hashCode all depend on the class name and the radius, so instances
 * with equal radii count as the same transformation.
 */
package com.raldaren.module_common.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * @Description: glide自定义的模糊效果，api 17以上才有效果
 */
public class BlurTransformation extends CenterCrop {


    private Context context;
    private float blurRadius;

    public BlurTransformation(Context context, float blurRadius) {
        this.context = context;
        this.blurRadius = blurRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return blurBitmap(context, toTransform, blurRadius, outWidth, outHeight);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float blurRadius, int w, int h) {

        // Example: a 1000 by 800 request yields 300 by 240; filter false scales without smoothing.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, (int) (w * 0.3), (int) (h * .3), false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // The radius is applied only on API 17 or higher; setRadius accepts values above 0 up to
        // 25.
        if (Build.VERSION.SDK_INT >= 17) {
            theIntrinsic.setRadius(blurRadius);
        }
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The blurred pixels reach outputBitmap only through this copy, which must run before the
        // allocations are destroyed.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;

    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET is Glide's UTF-8 key charset; radius 25 gives the key class name followed by
        // "25.0".
        messageDigest.update((getClass().getName() + blurRadius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Exact float comparison, matching the floatToIntBits value used in hashCode.
        return o instanceof BlurTransformation && ((BlurTransformation) o).blurRadius == blurRadius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + Float.floatToIntBits(blurRadius);
    }

}
