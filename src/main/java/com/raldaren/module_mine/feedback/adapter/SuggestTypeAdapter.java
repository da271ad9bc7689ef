/*
 * Shows the feedback categories as single-choice chips. A checked bean is drawn white on blue and
 * the others gray. A tap clears every check flag, sets the tapped one and redraws the whole list.
 * The presenter's getCheckType reads the chosen type from these same flags.
 */
package com.raldaren.module_mine.feedback.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.feedback.Model.SuggestTypeBean;

import java.util.List;

public class SuggestTypeAdapter extends MyBaseRecyclerAdapter<SuggestTypeBean> {

    public SuggestTypeAdapter(Context context, int itemLayoutId, List<SuggestTypeBean> list) {
        super(context, itemLayoutId, list);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, SuggestTypeBean typeBean) {
        TextView textView = viewHolder.getTextView(R.id.tv_type);
        textView.setText(typeBean.getTitle());

        // The check flag alone picks the chip's colours, so the look follows the data after every
        // redraw.
        if (typeBean.isCheck()){
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            textView.setBackgroundResource(R.drawable.background_text_round_blue);
        }else{
            textView.setTextColor(ContextCompat.getColor(mContext,R.color._989898));
            textView.setBackgroundResource(R.drawable.background_text_round_gray);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full refresh is needed because the chip that was checked before must be
                // redrawn too.
                clickItem(getItemPosition(viewHolder));
                notifyDataSetChanged();
            }
        });
    }

    public void clickItem(int position){
        //取消所有状态
        for (SuggestTypeBean bean:list){
            // Clearing every flag first keeps exactly one chip checked after the position below is
            // set.
            bean.setCheck(false);
        }

        //设置选中状态
        list.get(position).setCheck(true);
    }
}
