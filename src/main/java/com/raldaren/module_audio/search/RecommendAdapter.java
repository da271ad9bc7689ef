/*
 * Adapter for the recommendation list. Each row shows the item's name in tv_recommend, and the
 * BaseAdapterImpl handed to the base adapter receives the click and footer callbacks.
 */
package com.raldaren.module_audio.search;

import android.content.Context;

import com.raldaren.module_audio.R;
import com.raldaren.module_audio.model.RecommendModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

public class RecommendAdapter extends MyBaseRecyclerAdapter<RecommendModel> {
    public RecommendAdapter(Context context,int layoutId, List<RecommendModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(context,layoutId, list, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, RecommendModel item) {
        holder.setTextView(R.id.tv_recommend,item.getName());
    }
}
