/*
 * Fills each grid cell with a bubble image and reports touches on it to the listener passed at
 * construction. setConvert picks the image from the BubbleType: type 2 shows paopaoImg rotated by
 * its rotation, and any other type shows the image for its colorType. Each press sends screen
 * coordinates, then the position and views, to the listener. Each release clears the image's
 * animation before reporting. The listener must implement PaopaoImpl, or the casts throw
 * ClassCastException.
 */
package com.raldaren.module_decompress.game;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_decompress.R;

import java.util.List;

public class PaoPaoAdapter extends MyBaseRecyclerAdapter<BubbleType> {

    int spanCount;

    public PaoPaoAdapter(Context context, int layoutId, List<BubbleType> list, BaseAdapterImpl baseAdapterImpl, int spanCount) {
        super(context, layoutId, list, baseAdapterImpl);
        this.spanCount = spanCount;
    }


    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, BubbleType bean) {
        if (bean.getType() == 2) {
            GlideUtil.load(mContext, bean.getPaopaoImg(), (ImageView) viewHolder.getView(R.id.img_paopao));
            viewHolder.getView(R.id.img_paopao).setRotation(bean.getRotation());
        } else {
            GlideUtil.load(mContext, bean.getColorImage(), (ImageView) viewHolder.getView(R.id.img_paopao));
        }

        // A new listener replaces the old one on every bind, so a recycled holder reports the
        // position of the item it now shows.
        viewHolder.getView(R.id.img_paopao).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Move runs before ItemDown, so the listener already has the raw screen point
                    // when it handles the press.
                    case MotionEvent.ACTION_DOWN:
                        ((PaopaoImpl) baseAdapterImpl).Move(motionEvent.getRawX(), motionEvent.getRawY());
                        ((PaopaoImpl) baseAdapterImpl).ItemDown(getItemPosition(viewHolder), viewHolder.getConvertView(), (ImageView) viewHolder.getView(R.id.img_paopao));
                        break;
                    case MotionEvent.ACTION_UP:
                        // Stops any animation started on the image before the release is reported.
                        viewHolder.getView(R.id.img_paopao).clearAnimation();
                        ((PaopaoImpl) baseAdapterImpl).ItemUp(getItemPosition(viewHolder), viewHolder.getConvertView());
                        break;
                }
                // Returning true consumes the whole gesture, so this view keeps receiving events
                // through ACTION_UP; other actions such as ACTION_MOVE are consumed without a
                // callback.
                return true;
            }
        });


    }

}
