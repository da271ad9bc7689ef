/*
 * Binds each EventModel in the list to one recycler row, filling the title, time and detail views;
 * the row layout comes from the resource id given to the constructor, and the base adapter calls
 * setConvert once per bound row.
 */
package com.raldaren.module_mine.message.adapter;

import android.content.Context;
import android.text.Html;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.message.model.EventModel;

import java.util.List;

public class OrderMessageAdapter extends MyBaseRecyclerAdapter<EventModel> {

    public OrderMessageAdapter(Context context, int res, List<EventModel> list) {
        super(context, res, list);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, EventModel eventModel) {
        holder.setTextView(R.id.tv_title,eventModel.getTitle());
        holder.setTextView(R.id.tv_date,eventModel.getTime());
        // Content is parsed as HTML, so markup in the message is shown as styled text rather than
        // as raw tags.
        holder.setTextView(R.id.tv_detail, Html.fromHtml(eventModel.getContent()));
    }
}
