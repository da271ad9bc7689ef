/*
 * Binds each RecommendMode, the keyword search results that SearchActivity lists, into a row by
 * writing its title into the tv_name text view.
 */
package com.raldaren.assessment.search;

import android.content.Context;

import com.raldaren.assessment.R;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

public class RecommendsAdapter extends MyBaseRecyclerAdapter<RecommendMode>{
    public RecommendsAdapter(Context mContext, int mLayoutId, List<RecommendMode> data, BaseAdapterImpl mBaseAdapterImpl) {
        super(mContext, mLayoutId, data, mBaseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, RecommendMode recommendMode) {
        // Only the title is rendered; the id and image are read in SearchActivity.goDetail when a
        // row is clicked.
        holder.setTextView(R.id.tv_name,recommendMode.getTitle());

    }
}
