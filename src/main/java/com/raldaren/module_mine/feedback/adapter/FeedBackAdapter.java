/*
 * Shows a list of IssueModel items, binding each title into the row's name text view; row clicks
 * go to the listener passed to the base adapter.
 */
package com.raldaren.module_mine.feedback.adapter;

import android.content.Context;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.feedback.Model.IssueModel;

import java.util.List;

public class FeedBackAdapter extends MyBaseRecyclerAdapter<IssueModel> {

    public FeedBackAdapter(Context context, int itemLayoutId, List<IssueModel> list, BaseAdapterImpl listener) {
        super(context, itemLayoutId, list, listener);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, IssueModel model) {
        viewHolder.setTextView(R.id.tv_name, model.getTitle());
    }
}
