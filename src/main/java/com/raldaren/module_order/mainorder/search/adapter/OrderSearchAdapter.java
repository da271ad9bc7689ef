/*
 * Binds order items into RecyclerView rows, styling each row's card corners, check icon, text
 * colours and reminder line from the item's position, type, repeat mode and completion status. A
 * nested list shows the item's remarks and is expanded or collapsed through a flag kept on the
 * bean itself, so the state survives rebinding. When checking is enabled, tapping the icon of a
 * non-repeating item changes its type between 4 and one of 1, 2 or 3, redraws the row and passes
 * the bean to the listener, which must implement Impl. The list, context and listener come from
 * the base adapter.
 */
package com.raldaren.module_order.mainorder.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.SoundPoolUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.mainorder.adapter.RemarkAdapter;
import com.raldaren.module_order.mainorder.model.OrderItemBean;

import java.util.Date;
import java.util.List;

public class OrderSearchAdapter extends MyBaseRecyclerAdapter<OrderItemBean> {
    /**
     * Fixed at construction and read on every bind; when false, this adapter never attaches a tap
     * listener to the check icon.
     */
    boolean canCheck = true;
    public OrderSearchAdapter(Context context, int layoutRes, List<OrderItemBean> data, BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutRes, data, baseAdapterImpl);
        canCheck = true;
    }

    /**
     * Lets callers build a read-only list by passing false, which leaves the check icon without a
     * tap handler.
     */
    public OrderSearchAdapter(Context context, int layoutRes, List<OrderItemBean> data, BaseAdapterImpl baseAdapterImpl, boolean canCheck) {
        super(context, layoutRes, data, baseAdapterImpl);
        this.canCheck = canCheck;
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, final OrderItemBean orderItemBean) {
        viewHolder.setTextView(R.id.tv_title, orderItemBean.getTitle());

        // A single item gets all corners rounded. Otherwise position decides: with three items,
        // position 0 gets the top-rounded drawable, 1 plain white and 2 the bottom-rounded
        // drawable.
        if (list.size() == 1){
            viewHolder.getView(R.id.lin_content_bg).setBackgroundResource(R.drawable.background_round_white_bg);
        }else {
            if (getItemPosition(viewHolder) == 0){
                viewHolder.getView(R.id.lin_content_bg).setBackgroundResource(R.drawable.background_round_white_top_bg);
            }else if (getItemPosition(viewHolder) == list.size() - 1){
                viewHolder.getView(R.id.lin_content_bg).setBackgroundResource(R.drawable.background_round_white_bottom_bg);
            }else {
                viewHolder.getView(R.id.lin_content_bg).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }
        // A null repeat mode counts the same as "1". Modes such as "2", "3" or "4" switch types 1,
        // 2, 5 and the default case to the repeat icons.
        boolean isDayMode = orderItemBean.getRepeatMode() == null || TextUtils.equals(orderItemBean.getRepeatMode(),"1");
        // Types 1, 2 and unknown values share the plain style; 3 gets the red clock style; 4 is
        // struck through and grey; 5 is grey, with a strike-through only when completeStatus is
        // "2".
        switch (orderItemBean.getType()){
            case 1:
                if (isDayMode) {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check);
                } else {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_repet);
                }
                changeNor(viewHolder);
                break;
            case 2:
                if (isDayMode) {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check2);
                } else {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_repet2);
                }
                changeNor(viewHolder);
                break;
            case 3:
                viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check3);
                changeWeiwancheng(viewHolder);
                break;
            case 4:
                viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check4);
                changeYiwancheng(viewHolder);
                break;
            case 5:
                if (isDayMode) {
                    // In day mode a type 5 item with completeStatus "2" reuses the type 4 icon. In
                    // repeat mode the icon ignores completeStatus, though the strike-through
                    // applied below still follows it.
                    if (TextUtils.equals(orderItemBean.getCompleteStatus(),"2")) {
                        viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check4);
                    }else {
                        viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check5);
                    }
                } else {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_repet5);
                }
                changeHuishouzhan(viewHolder,orderItemBean);
                break;
            default:
                if (isDayMode) {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check);
                } else {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_repet);
                }
                changeNor(viewHolder);
                break;
        }
        // A nested adapter and layout manager are created on every bind, so the remark rows always
        // match the current bean's list.
        if (orderItemBean.getRemarksList() !=null && orderItemBean.getRemarksList().size()>0){
            viewHolder.getView(R.id.img_down).setVisibility(View.VISIBLE);
            // The summary text embeds the remark count, for example a list of 3 remarks puts 3
            // between the two fixed phrases.
            viewHolder.setTextView(R.id.tv_remark, "包含" +orderItemBean.getRemarksList().size()+"条子集备忘录");
            RemarkAdapter remarkAdapter = new RemarkAdapter(mContext, R.layout.item_remark_layout,orderItemBean.getRemarksList());
            RecyclerView recyclerViewRemark = (RecyclerView) viewHolder.getView(R.id.recycler_remark);
            recyclerViewRemark.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewRemark.setAdapter(remarkAdapter);
            // Expanded rows turn the arrow 180 degrees, hide the summary and show the list.
            // Collapsed rows do the reverse.
            if (orderItemBean.isRemarkShow()){
                viewHolder.getView(R.id.img_down).setRotation(180);
                viewHolder.getView(R.id.tv_remark).setVisibility(View.GONE);
                recyclerViewRemark.setVisibility(View.VISIBLE);
            }else {
                viewHolder.getView(R.id.img_down).setRotation(0);
                viewHolder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
                recyclerViewRemark.setVisibility(View.GONE);
            }
        }else {
            // Without remarks the arrow, summary and nested list are all hidden, so a recycled row
            // never shows stale remarks.
            viewHolder.getView(R.id.recycler_remark).setVisibility(View.GONE);
            viewHolder.getView(R.id.img_down).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_remark).setVisibility(View.GONE);
        }

        // The whole label and clock block is hidden only when the label is empty and no reminder
        // time is set. Each part is then shown or hidden on its own.
        if (TextUtils.isEmpty(orderItemBean.getLabel()) && orderItemBean.getWarmTime() == 0) {
            viewHolder.getView(R.id.lin_content).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.lin_content).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(orderItemBean.getLabel())) {
                viewHolder.getView(R.id.tv_label).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
                viewHolder.setTextView(R.id.tv_label, "# " + orderItemBean.getLabel());
            }

            if (orderItemBean.getWarmTime() != 0) {
                viewHolder.getView(R.id.tv_clock).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.img_clock).setVisibility(View.VISIBLE);
                // Stays empty unless a repeat mode is present. getRepeat also returns empty for
                // "1" or an unknown mode.
                String repeatS="";
                if (!TextUtils.isEmpty(orderItemBean.getRepeatMode())){
                    repeatS = getRepeat(orderItemBean.getRepeatMode());
                }
                // The clock line is the formatted reminder date, two spaces, then the repeat text.
                // Mode "2" appends the daily-repeat phrase, while mode "1" leaves only the date
                // and trailing spaces.
                viewHolder.setTextView(R.id.tv_clock, DateUtil.getDataStr(new Date(orderItemBean.getWarmTime()))+"  "+repeatS);
            } else {
                viewHolder.getView(R.id.img_clock).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_clock).setVisibility(View.GONE);
            }
        }
        // The listener is attached on every bind so it captures the current bean. It flips
        // remarkShow, and notifyDataSetChanged rebinds all rows, which runs the expand or collapse
        // branch above.
        viewHolder.getView(R.id.img_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderItemBean.setRemarkShow(!orderItemBean.isRemarkShow());
                notifyDataSetChanged();
            }
        });
        // With canCheck false no listener is set here. Because the flag is fixed per adapter, rows
        // recycled within the same adapter never pick up a listener from an earlier bind.
        if (canCheck){
            viewHolder.getView(R.id.img_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a null repeat mode or a mode of exactly "1" reacts to a tap, matching
                    // the day-mode icons drawn above. Repeating modes do nothing.
                    boolean isDayMode  = orderItemBean.getRepeatMode() == null || TextUtils.equals("1", orderItemBean.getRepeatMode());
                    // The icon is swapped right away: non-4 types get the type 4 icon and type 4
                    // gets the type 5 icon. For types 1 to 4 the notifyItemChanged below then
                    // rebinds the row from the new type. Type 5 and unknown types only get the
                    // immediate icon swap, but are still passed to boxCheck. That cast requires
                    // the listener given to the constructor to implement Impl, otherwise the tap
                    // throws ClassCastException.
                    if (isDayMode){
                        if (orderItemBean.getType() != 4){
                            viewHolder.setResNorImg( mContext, R.id.img_check, R.mipmap.item_order_check4);
                        }else {
                            viewHolder.setResNorImg( mContext, R.id.img_check, R.mipmap.item_order_check5);
                        }
                        // The sound plays only when an item of type 1, 2 or 3 is about to become
                        // 4, not when type 4 is reversed.
                        if (orderItemBean.getType() == 1
                                || orderItemBean.getType() == 2
                                || orderItemBean.getType() == 3){
                            SoundPoolUtil.play(mContext,R.raw.order_click_res);
                        }
                        switch (orderItemBean.getType()) {
                            case 1:
                            case 2:
                            case 3:
                                // The new type is stored on the bean before the rebind, so
                                // setConvert draws the type 4 style. The position is read at tap
                                // time, so earlier insertions or removals are accounted for.
                                orderItemBean.setType(4);
                                notifyItemChanged(getItemPosition(viewHolder));
                                break;
                            case 4:
                                // The reminder date and today's date are each formatted by
                                // dateToSring and compared as parsed ints. Equal gives 1, a larger
                                // reminder value gives 2 and a smaller one gives 3. parseInt
                                // throws if the formatted text holds anything but an int.
                                if (orderItemBean.getWarmTime() != 0) {
                                    if (Integer.parseInt(DateUtil.dateToSring(new Date(orderItemBean.getWarmTime()))) ==
                                            Integer.parseInt(DateUtil.dateToSring(new Date()))) {
                                        orderItemBean.setType(1);
                                    } else if (Integer.parseInt(DateUtil.dateToSring(new Date(orderItemBean.getWarmTime()))) >
                                            Integer.parseInt(DateUtil.dateToSring(new Date()))) {
                                        orderItemBean.setType(2);
                                    } else {
                                        orderItemBean.setType(3);
                                    }
                                } else {
                                    // Without a reminder time the item always returns to type 2.
                                    orderItemBean.setType(2);
                                }
                                notifyItemChanged(getItemPosition(viewHolder));
                                break;
                        }

                        ((Impl)baseAdapterImpl).boxCheck(orderItemBean);
                    }
                }
            });
        }

    }
    /**
     * A switch on a null String throws, but the only caller checks for an empty or null mode
     * first. "1" and any value outside "1" to "4" give an empty string.
     */
    private String getRepeat(String repeatMode){
        String res = "";
        switch (repeatMode){
            case "1":
                res = "";
                break;
            case "2":
                res = "每日循环";
                break;
            case "3":
                res = "工作日循环";
                break;
            case "4":
                res = "周末循环";
                break;
        }
        return res;
    }
    /**
     * Clears only the strike-through bit with a mask, keeping other paint flags, and resets the
     * clock tint. This undoes the styles below when a recycled row becomes a plain item.
     */
    private void changeNor( BaseRecylerViewHolder holder){
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView tvClock = (TextView) holder.getView(R.id.tv_clock);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);

        tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color._282828));
        tvLabel.setTextColor(ContextCompat.getColor(mContext,R.color._989898));
        tvClock.setTextColor(ContextCompat.getColor(mContext,R.color._989898));
        tvRemark.setTextColor(ContextCompat.getColor(mContext,R.color._989898));
        holder.clearImageColor(R.id.img_clock);
    }
    /**
     * Sets the strike-through bit with OR, and greys all four texts and the clock icon.
     */
    private void changeYiwancheng( BaseRecylerViewHolder holder){
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView tvClock = (TextView) holder.getView(R.id.tv_clock);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);

        tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvClock.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        holder.setImageColor(R.id.img_clock, "#C3C3C3");
    }
    /**
     * Like the plain style, but the clock text and icon are red, setting the type 3 row apart from
     * types 1 and 2.
     */
    private void changeWeiwancheng( BaseRecylerViewHolder holder){
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView tvClock = (TextView) holder.getView(R.id.tv_clock);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);

        tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color._282828));
        tvLabel.setTextColor(ContextCompat.getColor(mContext,R.color._989898));
        tvRemark.setTextColor(ContextCompat.getColor(mContext,R.color._989898));
        tvClock.setTextColor(ContextCompat.getColor(mContext,R.color._FFF4459));
        holder.setImageColor(R.id.img_clock, "#ff4459");
    }

    /**
     * All texts and the clock icon are greyed whatever the status. Only the strike-through depends
     * on completeStatus being "2", and both branches are needed so a recycled row does not keep
     * the previous flag.
     */
    private void changeHuishouzhan(BaseRecylerViewHolder holder, OrderItemBean orderItemBean){
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView tvClock = (TextView) holder.getView(R.id.tv_clock);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
        if (TextUtils.equals(orderItemBean.getCompleteStatus(),"2")) {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvClock.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        holder.setImageColor(R.id.img_clock, "#C3C3C3");
    }
    /**
     * boxCheck runs after the tapped bean's type has been changed and the row refreshed, so the
     * receiver sees the new type.
     */
    public interface Impl extends BaseAdapterImpl {
        void boxCheck(OrderItemBean orderItemBean);
    }
}
