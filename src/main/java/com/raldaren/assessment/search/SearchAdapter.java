/*
 * Binds each SearchModel, the suggestion entries loaded when SearchActivity opens, into a row by
 * writing its title into tv_recommend; clicks go to the BaseAdapterImpl passed in.
 */
package com.raldaren.assessment.search;

import android.content.Context;

import com.raldaren.assessment.R;
import com.raldaren.assessment.search.model.SearchModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

public class SearchAdapter extends MyBaseRecyclerAdapter<SearchModel> {

    public SearchAdapter(Context mContext, int mLayoutId, List<SearchModel> data, BaseAdapterImpl mBaseAdapterImpl) {
        super(mContext, mLayoutId, data, mBaseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, SearchModel o) {
        // This same title is the query sent when the row is clicked.
        holder.setTextView(R.id.tv_recommend, o.getTitle());
    }
}
