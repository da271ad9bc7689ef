/*
 * Static helpers that use Glide to load a URL or a drawable resource into an ImageView as a
 * Bitmap. Each overload fills in defaults and forwards to the seven-argument load. That method
 * picks the model and applies the options. It then binds straight to the view, or wraps the view
 * in a target that also reports success or failure through CallBack.
 */
package com.raldaren.module_basic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtil {
    /**
     * Resource overloads pass an empty URL so the main load takes the resource branch; errorInt 0
     * plays no part there.
     */
    public static void load(Context context, int resInt, ImageView view, RequestOptions requestOptions) {
        load(context, "", resInt, 0, requestOptions, view, null);
    }

    public static void load(Context context, int resInt, ImageView view, RequestOptions requestOptions, CallBack callBack) {
        load(context, "", resInt, 0, requestOptions, view, callBack);
    }

    public static void load(Context context, String imgUrl, ImageView view) {
        load(context, imgUrl, 0, 0, null, view, null);
    }

    /**
     * The int goes into the errorInt slot, so it becomes the URL placeholder rather than a
     * resource to load; 0 falls back to the logo.
     */
    public static void load(Context context, String imgUrl, int res, ImageView view) {
        load(context, imgUrl, 0, res, null, view, null);
    }

    public static void load(Context context, String imgUrl, ImageView view, CallBack callBack) {
        load(context, imgUrl, 0, 0, null, view, callBack);
    }

    public static void load(Context context, String imgUrl, ImageView view, RequestOptions requestOptions) {
        load(context, imgUrl, 0, 0, requestOptions, view, null);
    }

    public static void load(Context context, String imgUrl, ImageView view, RequestOptions requestOptions, CallBack callBack) {
        load(context, imgUrl, 0, 0, requestOptions, view, callBack);
    }

    public static void load(Context context, int resInt, ImageView view) {
        load(context, "", resInt, 0, null, view, null);
    }

    public static void load(Context context, int resInt, ImageView view, CallBack callBack) {
        load(context, "", resInt, 0, null, view, callBack);
    }

    /**
     * As in the overload above, resInt lands in the errorInt slot and serves as the placeholder.
     */
    public static void load(Context context, String imgUrl, int resInt, ImageView view, RequestOptions requestOptions) {
        load(context, imgUrl, 0, resInt, requestOptions, view, null);
    }

    public static void load(Context context, String imgUrl, int resInt, ImageView view, RequestOptions requestOptions, CallBack callBack) {
        load(context, imgUrl, 0, resInt, requestOptions, view, callBack);
    }

    /**
     * imgUrl decides the model: a non-empty URL is loaded with errorInt as placeholder; otherwise
     * resInt is loaded with the options as given. Because the builder is asBitmap, the view gets a
     * Bitmap.
     */
    public static void load(Context context, String imgUrl, int resInt, int errorInt, RequestOptions requestOptions, ImageView view, CallBack callBack) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        // Null options are replaced with an empty RequestOptions so that placeholder and apply
        // have an object to act on.
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            // placeholder falls back to the app logo
            if (errorInt == 0) {
                errorInt = com.raldaren.module_basic.R.mipmap.logo;
            }
            requestBuilder.load(imgUrl).apply(requestOptions.placeholder(errorInt));
        } else {
            // For an empty or null URL the resource id is loaded and no placeholder is added.
            requestBuilder.load(resInt).apply(requestOptions);
        }
        if (callBack != null) {
            // The target calls super first, so the bitmap or error drawable is on the view before
            // the callback runs.
            requestBuilder.into(new BitmapImageViewTarget(view) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    callBack.callBackSuccess(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    callBack.callBackFailed();
                }
            });
        } else {
            // Without a callback the result is not reported anywhere.
            requestBuilder.into(view);
        }
    }


    public interface CallBack {
        void callBackSuccess(Bitmap resource);

        void callBackFailed();
    }

}
