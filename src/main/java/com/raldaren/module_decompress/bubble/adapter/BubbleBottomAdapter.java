/*
 * Binds each BubbleType to a bottom-bar row that shows its image and name, and highlights the row
 * if the item is selected. A tap on an unselected row clears every selection, selects that row,
 * redraws the list and reports itemChange to the Impl callback. A tap on the row that is already
 * selected reports itemClick instead. Taps on all rows are throttled through one shared timestamp.
 */
package com.raldaren.module_decompress.bubble.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.bubble.model.BubbleType;

import java.util.List;

public class BubbleBottomAdapter extends MyBaseRecyclerAdapter<BubbleType> {

    private Impl impl;
    /**
     * Time of the last accepted tap in milliseconds. Starting at 0 lets the first tap through.
     * Because this is one field for the whole adapter, an accepted tap on any row blocks taps on
     * every row for the next 1100 ms.
     */
    private long mLastClickTime = 0;

    public BubbleBottomAdapter(Context mContext, int layoutId, List<BubbleType> list, Impl impl) {
        super(mContext, layoutId, list);
        this.impl = impl;
    }


    @Override
    public void setConvert(final BaseRecylerViewHolder holder, final BubbleType bubbleBottomModel) {
        holder.setNormalImgPath(mContext, R.id.img_view, bubbleBottomModel.getImg());
        holder.setTextView(R.id.tv_bottom, bubbleBottomModel.getName());
        // Selected rows get the blue round background, a white-tinted image and blue text. The
        // else branch resets all three, because a recycled holder keeps the look of the row it
        // showed before.
        if (bubbleBottomModel.isSelect()) {
            holder.getView(R.id.img_view).setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_text_round_blue));
            holder.setImageColor(mContext, R.id.img_view, R.color.white);
            holder.getTextView(R.id.tv_bottom).setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        } else {
            holder.getView(R.id.img_view).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            holder.clearImageColor(R.id.img_view);
            holder.getTextView(R.id.tv_bottom).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowtime = System.currentTimeMillis();
                // ignore clicks that follow the previous one within 1.1 seconds
                if (nowtime - mLastClickTime > 1100) {
                    if (!bubbleBottomModel.isSelect()) {
                        ClearSelect();
                        bubbleBottomModel.setSelect(true);
                        // A full notifyDataSetChanged is used, not a single-item update, because
                        // ClearSelect may have changed any row.
                        notifyDataSetChanged();
                        impl.itemChange(getItemPosition(holder), holder.getConvertView());
                    } else {
                        impl.itemClick(getItemPosition(holder), holder.getConvertView());
                    }
                    mLastClickTime = nowtime;
                }
            }
        });
    }


    /**
     * Marks every item in the list unselected without redrawing, so callers must notify the
     * adapter afterwards.
     */
    public void ClearSelect() {
        for (BubbleType c : list) {
            c.setSelect(false);
        }
    }

    /**
     * Callbacks the host implements. itemChange fires when a new row becomes selected, and
     * itemClick fires when the selected row is tapped again; both receive the row position and its
     * view.
     */
    public interface Impl {
        //选中点击
        void itemClick(int position, View view);

        void itemChange(int position, View view);
    }
}
