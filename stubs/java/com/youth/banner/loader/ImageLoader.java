// Stand-in for youth Banner 1.x ImageLoader, written from the app's calls; not the library's code.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Creates the page ImageView and loads one item (whatever the caller put in setImages) into it. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
