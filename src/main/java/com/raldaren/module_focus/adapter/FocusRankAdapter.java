/*
 * Binds each RateModel row of a ranking list into a RecyclerView item. The rank shown is the
 * holder's list position plus one, the duration gets an "s" suffix and the accuracy a "%" suffix.
 * Positions 0, 1 and 2 show a medal image and their own colour for time and rate, while every
 * later row hides the medal and greys all three texts.
 */
package com.raldaren.module_focus.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_focus.R;
import com.raldaren.module_focus.model.RateModel;

import java.util.List;

/**
 * Row adapter over a caller-supplied layout, which must contain tv_num, tv_time, tv_rate and
 * img_rank because setConvert looks all four up on every bind.
 */
public class FocusRankAdapter extends MyBaseRecyclerAdapter<RateModel> {
    public FocusRankAdapter(Context context, int layoutId, List<RateModel> data) {
        super(context, layoutId, data);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, RateModel item) {
        // The rank comes from the row position, not from the model, so the list must already be in
        // ranked order; position 0 displays "1".
        holder.getTextView(R.id.tv_num).setText((getItemPosition(holder)+1)+"");
        holder.getTextView(R.id.tv_time).setText(item.getDuration()+"s");
        holder.getTextView(R.id.tv_rate).setText(item.getAccuracy()+"%");
        ImageView imgRank=(ImageView) holder.getView(R.id.img_rank);
        // Every branch sets the medal visibility and all three text colours because holders are
        // recycled. A holder that showed a medal at position 0 and is reused at position 5 is
        // reset by the else branch.
        if(getItemPosition(holder)==0){
            imgRank.setVisibility(View.VISIBLE);
            imgRank.setImageResource(R.mipmap.rank_1);
            holder.getTextView(R.id.tv_num).setTextColor(ContextCompat.getColor(mContext,R.color.white));
            holder.getTextView(R.id.tv_time).setTextColor(ContextCompat.getColor(mContext,R.color._FEB504));
            holder.getTextView(R.id.tv_rate).setTextColor(ContextCompat.getColor(mContext,R.color._FEB504));
        }else if(getItemPosition(holder)==1){
            imgRank.setVisibility(View.VISIBLE);
            imgRank.setImageResource(R.mipmap.rank_2);
            holder.getTextView(R.id.tv_num).setTextColor(ContextCompat.getColor(mContext,R.color.white));
            holder.getTextView(R.id.tv_time).setTextColor(ContextCompat.getColor(mContext,R.color._A5ADB0));
            holder.getTextView(R.id.tv_rate).setTextColor(ContextCompat.getColor(mContext,R.color._A5ADB0));
        }else if(getItemPosition(holder)==2){
            imgRank.setVisibility(View.VISIBLE);
            imgRank.setImageResource(R.mipmap.rank_3);
            holder.getTextView(R.id.tv_num).setTextColor(ContextCompat.getColor(mContext,R.color.white));
            holder.getTextView(R.id.tv_time).setTextColor(ContextCompat.getColor(mContext,R.color._F4A458));
            holder.getTextView(R.id.tv_rate).setTextColor(ContextCompat.getColor(mContext,R.color._F4A458));
        }else{
            // INVISIBLE rather than GONE keeps the image's space in the row layout.
            imgRank.setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv_num).setTextColor(ContextCompat.getColor(mContext,R.color._989898));
            holder.getTextView(R.id.tv_time).setTextColor(ContextCompat.getColor(mContext,R.color._989898));
            holder.getTextView(R.id.tv_rate).setTextColor(ContextCompat.getColor(mContext,R.color._989898));
        }
    }
}
