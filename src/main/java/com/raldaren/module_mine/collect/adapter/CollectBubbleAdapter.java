/*
 * Binds one collected bubble entry per row. Name, intro and creation time go into text views and
 * the image into img_music. A long press on the row is forwarded to the LongClick callback passed
 * to the constructor, using the holder's current position rather than one captured at bind time.
 */
package com.raldaren.module_mine.collect.adapter;

import android.content.Context;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.collect.model.CollectBubbleModel;

import java.util.List;

public class CollectBubbleAdapter extends MyBaseRecyclerAdapter<CollectBubbleModel> {
    public CollectBubbleAdapter(Context mContext, int layoutId, List<CollectBubbleModel> mList, LongClick baseAdapterImpl) {
        super(mContext, layoutId, mList, baseAdapterImpl);
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, CollectBubbleModel model) {
        viewHolder.setTextView(R.id.tv_title, model.getName());
        viewHolder.setTextView(R.id.tv_detail, model.getIntro());
        viewHolder.setTextView(R.id.tv_time, model.getCreateTime());
        viewHolder.setNormalImgPath(mContext, R.id.img_music, model.getImg());

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((LongClick) baseAdapterImpl).onLongClick(getItemPosition(viewHolder));
                return true;
            }
        });
    }


    public interface LongClick extends BaseAdapterImpl {
        void onLongClick(int position);
    }
}
