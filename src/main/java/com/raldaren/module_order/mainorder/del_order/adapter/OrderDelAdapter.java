/*
 * Binds each OrderItemBean to a list row: a card background chosen by row position, a selection
 * icon, a status or repeat icon, a count of child remarks, and an optional label and reminder
 * line. setConvert drives the whole bind. It reads the base adapter's shared list for the row
 * count. It calls changeHuishouzhan for strikethrough and gray text, and getRepeat to turn a
 * repeat mode into a display suffix.
 */
package com.raldaren.module_order.mainorder.del_order.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.mainorder.model.OrderItemBean;

import java.util.Date;
import java.util.List;

public class OrderDelAdapter extends MyBaseRecyclerAdapter<OrderItemBean> {

    public OrderDelAdapter(Context context, int layoutId,List<OrderItemBean> list,BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutId, list,baseAdapterImpl);
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder holder, final OrderItemBean bean) {
        holder.setTextView(R.id.tv_title,bean.getTitle());
        holder.setImageColor(mContext,R.id.img_down,R.color._C3C3C3);
        // Card shape by position: a lone row gets the fully rounded background. With three rows,
        // row 0 gets the top-rounded shape and 15dp top padding, row 2 gets the bottom-rounded
        // shape and 15dp bottom padding, and row 1 gets plain white with zero padding. The
        // lone-row case sets no padding, so it keeps whatever padding the view already had.
        if (list.size() == 1) {
            holder.getView(R.id.lin_content_bg).setBackgroundResource(R.drawable.background_round_white_bg);
        } else  if (getItemPosition(holder) == 0) {
            holder.getView(R.id.lin_content_bg).setPadding(0,ScreenUtil.dip2px(mContext,15),0,0);
            holder.getView(R.id.lin_content_bg).setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_round_white_top_bg));
        } else if (getItemPosition(holder) == list.size()-1) {
            holder.getView(R.id.lin_content_bg).setPadding(0,0,0,ScreenUtil.dip2px(mContext,15));
            holder.getView(R.id.lin_content_bg).setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_round_white_bottom_bg));
        }else {
            holder.getView(R.id.lin_content_bg).setPadding(0,0,0,0);
            holder.getView(R.id.lin_content_bg).setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        }
        if (bean.isCheck()) {
            holder.setResNorImg(mContext,R.id.img_select,R.mipmap.check_blue);
        } else {
            holder.setResNorImg(mContext,R.id.img_select,R.mipmap.check_gray);
        }
        // A null mode or mode "1" counts as non-repeating, and only then does completion status
        // "2" pick a different icon. Any other mode shows the repeat icon whatever the status.
        boolean noRepeat = (bean.getRepeatMode() == null || TextUtils.equals(bean.getRepeatMode(), "1"));
        if (noRepeat) {
            if (TextUtils.equals(bean.getCompleteStatus(),"2")) {
                holder.setResNorImg(mContext,R.id.img_check,R.mipmap.item_order_check4);
            } else {
                holder.setResNorImg(mContext,R.id.img_check,R.mipmap.item_order_check5);
            }

        } else {
            holder.setResNorImg(mContext,R.id.img_check,R.mipmap.item_order_repet5);
        }
        changeHuishouzhan(holder,bean);
        // A null or empty remark list hides both the arrow and the count text. Otherwise the count
        // is inlined, so three remarks show 3.
        if (bean.getRemarksList() != null && bean.getRemarksList().size()>0) {
            holder.getView(R.id.img_down).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
            holder.setTextView(R.id.tv_remark,"包含"+bean.getRemarksList().size()+"条子集备忘录");
        } else {
            holder.getView(R.id.img_down).setVisibility(View.GONE);
            holder.getView(R.id.tv_remark).setVisibility(View.GONE);
        }

        // The combined label-and-reminder row is hidden only when the label is null or empty and
        // warmTime is 0. Otherwise each half is shown or hidden on its own, with warmTime 0
        // meaning no reminder.
        if (TextUtils.isEmpty(bean.getLabel()) && bean.getWarmTime() == 0) {
            holder.getView(R.id.lin_content).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.lin_content).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getLabel())) {
                holder.getView(R.id.tv_label).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
                holder.setTextView(R.id.tv_label,"# "+bean.getLabel());
            }
            if (bean.getWarmTime() == 0) {
                holder.getView(R.id.img_clock).setVisibility(View.GONE);
                holder.getView(R.id.tv_clock).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_clock).setVisibility(View.VISIBLE);
                holder.getView(R.id.img_clock).setVisibility(View.VISIBLE);
                // Null or empty modes skip getRepeat, whose String switch would throw on null.
                // Mode "1" and unknown modes give an empty suffix. warmTime is taken as epoch
                // milliseconds.
                String repeat = "";
                if (!TextUtils.isEmpty(bean.getRepeatMode())) {
                    repeat = getRepeat(bean.getRepeatMode());
                }
                holder.setTextView(R.id.tv_clock, DateUtil.getDataStr(new Date(bean.getWarmTime())) + "  " + repeat);
            }
        }
    }

    /****************获取重复清空*********************************/
    private String getRepeat(String repeatMode) {
        // "2" maps to the daily-cycle text, "3" to the workday-cycle text and "4" to the
        // weekend-cycle text. "1" and any other value give an empty string.
        String repeat = "";
        switch (repeatMode) {
            case "1":
                repeat = "";
                break;
            case "2":
                repeat = "每日循环";
                break;
            case "3":
                repeat = "工作日循环";
                break;
            case "4":
                repeat = "周末循环";
                break;
            default:
                break;
        }
        return repeat;
    }
    /*********************处理完成是的回收站颜色**********************/
    private void changeHuishouzhan( BaseRecylerViewHolder holder, OrderItemBean bean) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView tvClocl = (TextView) holder.getView(R.id.tv_clock);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
        // Status "2" adds the strikethrough flag, and any other status masks it off, so a reused
        // row drops a strike left by an earlier item.
        if (TextUtils.equals(bean.getCompleteStatus(), "2")) {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Text and the clock icon are grayed for every item, whatever its status.
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvClocl.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        holder.setImageColor(R.id.img_clock,"#C3C3C3");
    }

}
