package com.raldaren.module_mine.message.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.message.model.MessageCenterModel;

import java.util.List;

/**
 * Binds one message-center row: icon, name, unread badge, and the latest date and detail when the
 * model has them.
 */
public class MessageCenterAdapter extends MyBaseRecyclerAdapter<MessageCenterModel> {
    public MessageCenterAdapter(Context context, int res, List<MessageCenterModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(context, res, list, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, MessageCenterModel messageCenterModel) {
        holder.setResNorImg(mContext, R.id.image_view, messageCenterModel.getImageId());
        holder.setTextView(R.id.tv_name, messageCenterModel.getName());
        TextView tv_num = holder.getTextView(R.id.tv_num);
        // A count of zero hides the badge instead of showing "0". Any other value, negative
        // included, is shown.
        if (messageCenterModel.getNum() != 0) {
            tv_num.setVisibility(View.VISIBLE);
            // Appending "" turns the int into a string. Passing the bare int to TextView.setText
            // would be read as a string resource id.
            tv_num.setText(messageCenterModel.getNum() + "");
        } else {
            tv_num.setVisibility(View.GONE);
        }
        // With no detail at all, both the date and detail lines are hidden.
        if (messageCenterModel.getDetail() == null) {
            holder.getTextView(R.id.tv_date).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_detail).setVisibility(View.GONE);
        } else {
            if (messageCenterModel.getDetail().getDateTime() != null) {
                holder.getTextView(R.id.tv_date).setVisibility(View.VISIBLE);
                holder.setTextView(R.id.tv_date, messageCenterModel.getDetail().getDateTime());
            }
            if (messageCenterModel.getDetail().getContent() != null) {
                holder.getTextView(R.id.tv_detail).setVisibility(View.VISIBLE);
                // Content is parsed as HTML, so markup in the message shows as styled text.
                holder.setTextView(R.id.tv_detail, Html.fromHtml(messageCenterModel.getDetail().getContent()));
            }
        }
    }
}
