/*
 * Pages through a list of CarouselPic images, each shown as a rounded card that opens the
 * assessment detail route when tapped. QMUIPagerAdapter calls hydrate to create a bare page view,
 * populate to load the URL for that position, attach the click listener and add the view to the
 * container, and destroy to detach it again. isViewFromObject can compare by identity because the
 * page object is the view itself. The list is kept by reference, so getCount always reports its
 * current size.
 */
package com.raldaren.assessment.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.raldaren.assessment.main.model.CarouselPic;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;

import java.util.List;

public class ImagePagerAdapter extends QMUIPagerAdapter {

    List<CarouselPic> items;
    Activity mContext;
    public ImagePagerAdapter(Activity context, List<CarouselPic> items) {
        this.items = items;
        mContext = context;
    }

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        // A new empty ItemView is created for each page; its image is set later in populate.
        return new ItemView(mContext);
    }

    @Override
    protected void populate(ViewGroup container, Object item, final int position) {
        ItemView itemView = (ItemView) item;
        itemView.setImage(items.get(position).getUrl());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's id and URL are read when the tap happens. Launch options come from
                // OptionsCompatUtil, built from the tapped view and the name "assessDetailImage".
                ARouter.getInstance().build("/assess/activity/detail")
                        .withString("assessmentId",items.get(position).getId())
                        .withString("image",items.get(position).getUrl())
                        .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(mContext,view,"assessDetailImage"))
                        .navigation(mContext);
            }
        });
        // populate attaches the view itself, and destroy removes it, so each page is added and
        // removed exactly once per cycle.
        container.addView(itemView);
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    protected void destroy(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    /**
     * A FrameLayout holding a CardView with a 5dp corner radius, which in turn holds a
     * centre-cropped ImageView.
     */
    static class ItemView extends FrameLayout {

        private ImageView mImageView;
        private Context context;

        public ItemView(Context context) {
            super(context);
            this.context = context;
            mImageView = new ImageView(context);
            CardView cardView = new CardView(context);
            // dip2px converts 5dp to pixels for the current screen density.
            cardView.setRadius(ScreenUtil.dip2px(context,5));
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams imageViewLp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageViewLp.gravity = Gravity.CENTER;
            cardView.addView(mImageView,imageViewLp);
            // The same MATCH_PARENT, centred LayoutParams are used for the image inside the card
            // and for the card inside this frame, so both fill their parent.
            addView(cardView, imageViewLp);
        }

        public void setImage(String url) {
            GlideUtil.load(context,url,mImageView);
        }
    }

}
