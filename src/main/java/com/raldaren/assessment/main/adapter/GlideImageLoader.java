/*
 * Supplies images to the banner: each item is cast to CarouselPic, and Glide loads its URL into
 * the given ImageView.
 */
package com.raldaren.assessment.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raldaren.assessment.main.model.CarouselPic;
import com.youth.banner.loader.ImageLoader;

/**
 *  轮播图片加载器
 */

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner must be fed CarouselPic objects; any other type throws ClassCastException
        // here.
        CarouselPic pic = (CarouselPic) path;
        Glide.with(context)
                .load(pic.getUrl())
                .into(imageView);
    }
}
