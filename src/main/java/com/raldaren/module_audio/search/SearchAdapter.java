/*
 * Adapter for search results. Each row shows the model's name in tv_name. Clicks and footer events
 * go to the BaseAdapterImpl handed to the base adapter, which the activity uses to play items and
 * load more pages.
 */
package com.raldaren.module_audio.search;

import android.content.Context;
import android.widget.TextView;

import com.raldaren.module_audio.R;
import com.raldaren.module_audio.model.SearchModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

public class SearchAdapter extends MyBaseRecyclerAdapter<SearchModel> {
    public SearchAdapter(Context context, int layoutId, List<SearchModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutId, list, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, SearchModel model) {
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setText(model.getName());
    }
}
