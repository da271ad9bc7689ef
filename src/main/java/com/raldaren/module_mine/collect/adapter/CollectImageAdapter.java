package com.raldaren.module_mine.collect.adapter;

import android.content.Context;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_mine.R;

import java.util.List;

public class CollectImageAdapter extends MyBaseRecyclerAdapter<String> {

    public CollectImageAdapter(Context mContext, int layoutId, List<String> mList) {
        super(mContext, layoutId, mList);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, String url) {
        holder.setNormalImgPath(mContext,R.id.img_item, ServerUrl.getImageUrl(url));
        // The tint is reapplied on every bind, so recycled rows keep the same color.
        holder.setImageColor(mContext,R.id.img_item, R.color._656565);
    }
}
