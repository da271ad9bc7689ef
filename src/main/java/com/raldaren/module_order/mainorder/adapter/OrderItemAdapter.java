/*
 * Binds OrderItemBean entries into swipe-to-reveal rows and forwards every user action to the host
 * through the Impl callbacks. For each bound row, setConvert sets the title, keys the swipe layout
 * to the bean id in a shared ViewBinderHelper, and chooses the icon and text style from the type
 * and repeat mode. It then fills a nested remark list and a label/reminder line and installs the
 * click and swipe listeners. The helper allows one open row at a time and keeps each row's open
 * state by id. The host can persist that state with saveStates/restoreStates and close rows with
 * closeOtherItem or closeItem.
 */
package com.raldaren.module_order.mainorder.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.SoundPoolUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.mainorder.model.OrderItemBean;

import java.util.Date;
import java.util.List;

public class OrderItemAdapter extends MyBaseRecyclerAdapter<OrderItemBean> {


    /**
     * Shared by every row, so swipe state follows the bean id rather than the recycled view.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    /**
     * Gives the anonymous listeners a direct reference to this adapter to hand to itemDel.
     */
    private OrderItemAdapter adapter = this;

    /**
     * Host callbacks. The listeners cast baseAdapterImpl to this type, which works because the
     * constructor only accepts an Impl.
     */
    public interface Impl extends BaseAdapterImpl {
        void imageCheck(OrderItemBean bean);

        void itemClick(OrderItemBean bean);

        void itemDel(OrderItemBean bean, OrderItemAdapter adapter);

        void itemClosed(OrderItemBean bean);

        void boxCheck(OrderItemBean bean);
    }

    public OrderItemAdapter(Context mContext, int mLayoutId, List<OrderItemBean> mData, OrderItemAdapter.Impl baseAdapterImpl) {
        super(mContext, mLayoutId, mData, baseAdapterImpl);
        // Opening one row closes whichever row was open before.
        viewBinderHelper.setOpenOnlyOne(true);
    }



    /**
     * The host calls this when its state is saved so open rows survive recreation; restoreStates
     * reads the same Bundle back.
     */
    public void saveStates(Bundle outState) {
        viewBinderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        viewBinderHelper.restoreStates(inState);
    }


    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, OrderItemBean orderItemBean) {
        viewHolder.setTextView(R.id.tv_title, orderItemBean.getTitle());
        SwipeRevealLayout layout = viewHolder.getView(R.id.swipe_layout);
        // Binding by the string form of the id means two beans with the same id share one
        // open/closed state.
        viewBinderHelper.bind(layout, String.valueOf(orderItemBean.getId()));

        // Rows of type 5, and the rows with id 1 or 2, cannot be swiped. Every other row is
        // unlocked explicitly because the view may be recycled from a locked row.
        if (orderItemBean.getType() == 5 || orderItemBean.getId() == 1 || orderItemBean.getId() == 2)
            layout.setLockDrag(true);
        else
            layout.setLockDrag(false);

        // Replaced on every bind so the callbacks always carry the bean currently shown in this
        // holder.
        layout.setSwipeListener(new SwipeRevealLayout.SimpleSwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                super.onOpened(view);
                // Opening greys both the content and the revealed delete area, then asks the host
                // to handle deletion; onClosed reverses this and reports itemClosed.
                viewHolder.getView(R.id.frame_content).setBackgroundColor(ContextCompat.getColor(mContext, R.color._E2E6E9));
                viewHolder.getView(R.id.frame_del).setBackgroundColor(ContextCompat.getColor(mContext, R.color._E2E6E9));

                ((Impl) baseAdapterImpl).itemDel(orderItemBean, adapter);
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {
                super.onSlide(view, slideOffset);
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
                super.onClosed(view);
                viewHolder.getView(R.id.frame_content).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolder.getView(R.id.frame_del).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                ((Impl) baseAdapterImpl).itemClosed(orderItemBean);
            }
        });

        // A null repeat mode or "1" counts as non-repeating. For example, "2" makes this false,
        // which selects the repeat icons and also disables the check clicks further down.
        boolean isNoRep = (orderItemBean.getRepeatMode() == null || TextUtils.equals(orderItemBean.getRepeatMode(), "1"));

        // Types 1 and 2 get the normal style with different icons, 3 the red reminder style, 4 the
        // struck-through grey style, and 5 the grey style. Any other type falls back to the type-1
        // look.
        switch (orderItemBean.getType()) {
            case 1:
                if (isNoRep) {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check);
                } else {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_repet);
                }
                changeNor(viewHolder);

                break;
            case 2:
                if (isNoRep) {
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
                if (isNoRep) {
                    // A non-repeating type-5 row with completeStatus "2" shows the same icon as
                    // type 4.
                    if (TextUtils.equals(orderItemBean.getCompleteStatus(), "2"))
                        viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check4);
                    else
                        viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check5);

                } else {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_repet5);
                }

                changeHuishouzhan(viewHolder, orderItemBean);
                break;
            default:
                if (isNoRep) {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check);
                } else {
                    viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_repet);
                }
                changeNor(viewHolder);
                break;
        }


        // A non-empty remark list shows the expand arrow and a count summary, and gets a fresh
        // RemarkAdapter on every bind.
        if (orderItemBean.getRemarksList() != null && orderItemBean.getRemarksList().size() > 0) {
            viewHolder.getView(R.id.img_down).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.rel_check_down).setVisibility(View.VISIBLE);
            // For example, three remarks give the text "包含3条子集备忘录".
            viewHolder.setTextView(R.id.tv_remark, "包含" + orderItemBean.getRemarksList().size() + "条子集备忘录");
            RemarkAdapter remarkAdapter = new RemarkAdapter(mContext, R.layout.item_remark_layout, orderItemBean.getRemarksList());
            RecyclerView recyclerView = viewHolder.getView(R.id.recycler_remark);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(remarkAdapter);
            recyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Impl) baseAdapterImpl).itemClick(orderItemBean);
                }
            });
            // A single tap makes onSingleTapUp return true, so onTouchEvent reports it and
            // performClick fires the click listener above.
            GestureDetector tapDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (tapDetector.onTouchEvent(event)) v.performClick();
                    // Returning false leaves the event to the RecyclerView, so scrolling the
                    // nested list still works.
                    return false;
                }
            });

            // When expanded, the summary text is hidden and the arrow is turned 180 degrees;
            // collapsing restores both.
            if (orderItemBean.isRemarkShow()) {
                viewHolder.getView(R.id.tv_remark).setVisibility(View.GONE);
                viewHolder.getView(R.id.img_down).setRotation(180);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                viewHolder.getView(R.id.img_down).setRotation(0);
                viewHolder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
            }

        } else {
            // With no remarks, every remark view is hidden so a recycled row does not show an
            // earlier bean's list.
            viewHolder.getView(R.id.recycler_remark).setVisibility(View.GONE);
            viewHolder.getView(R.id.img_down).setVisibility(View.GONE);
            viewHolder.getView(R.id.rel_check_down).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_remark).setVisibility(View.GONE);
        }

        // The whole label/reminder line is hidden only when there is neither a label nor a
        // reminder time.
        if (TextUtils.isEmpty(orderItemBean.getLabel()) && orderItemBean.getWarmTime() == 0) {
            viewHolder.getView(R.id.lin_content).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.lin_content).setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(orderItemBean.getLabel()))
                viewHolder.getView(R.id.tv_label).setVisibility(View.GONE);
            else {
                viewHolder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
                viewHolder.setTextView(R.id.tv_label, "# " + orderItemBean.getLabel());
            }


            if (orderItemBean.getWarmTime() != 0) {
                viewHolder.getView(R.id.tv_clock).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.img_clock).setVisibility(View.VISIBLE);

                String repeatstr = "";
                if (!TextUtils.isEmpty(orderItemBean.getRepeatMode()))
                    repeatstr = getRepeat(orderItemBean.getRepeatMode());

                // The reminder time is read as epoch milliseconds, and the repeat text is appended
                // after two spaces.
                viewHolder.setTextView(R.id.tv_clock, DateUtil.getDataStr(new Date(orderItemBean.getWarmTime())) + "  " + repeatstr);
            } else {

                viewHolder.getView(R.id.img_clock).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_clock).setVisibility(View.GONE);
            }
        }

        // Toggles the bean flag, then notifyItemChanged rebinds this row through setConvert, which
        // applies the new expanded or collapsed layout before the host is told.
        viewHolder.getView(R.id.rel_check_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderItemBean.setRemarkShow(!orderItemBean.isRemarkShow());
                notifyItemChanged(getItemPosition(viewHolder));
                ((Impl) baseAdapterImpl).imageCheck(orderItemBean);
            }
        });


        viewHolder.getView(R.id.frame_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Impl) baseAdapterImpl).itemClick(orderItemBean);
            }
        });


        //点击状态
        viewHolder.getView(R.id.img_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with non-empty content ignore the check tap entirely.
                if (!TextUtils.isEmpty(orderItemBean.getContent())) return;

                // Only non-repeating rows react, and type 5 is skipped. Types 1 to 3 play a sound.
                // The icon changes at once, before the host acts: type 4 gets check5 and every
                // other type gets check4. The bean's type itself is not changed here.
                if (isNoRep) {
                    if (orderItemBean.getType() == 5) return;
                    if (orderItemBean.getType() == 1 || orderItemBean.getType() == 2 || orderItemBean.getType() == 3) {
                        SoundPoolUtil.play(mContext, R.raw.order_click_res);
                    }

                    if (orderItemBean.getType() != 4)
                        viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check4);
                    else
                        viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check5);

                    ((Impl) baseAdapterImpl).boxCheck(orderItemBean);
                }
            }
        });

        //点击状态
        viewHolder.getView(R.id.view_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rules as the icon handler above, applied to a second touch target.
                if (!TextUtils.isEmpty(orderItemBean.getContent())) return;


                if (isNoRep) {
                    if (orderItemBean.getType() == 5) return;
                    if (orderItemBean.getType() == 1 || orderItemBean.getType() == 2 || orderItemBean.getType() == 3) {
                        SoundPoolUtil.play(mContext, R.raw.order_click_res);
                    }

                    if (orderItemBean.getType() != 4)
                        viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check4);
                    else
                        viewHolder.setResNorImg(mContext, R.id.img_check, R.mipmap.item_order_check5);


                    ((Impl) baseAdapterImpl).boxCheck(orderItemBean);
                }
            }
        });


        // Posted so it runs after layout, when the content height is known; read earlier,
        // getHeight would be 0. The delete area becomes 80dp wide and exactly as tall as the row.
        viewHolder.getView(R.id.frame_content).post(new Runnable() {
            @Override
            public void run() {
                viewHolder.getView(R.id.frame_del).setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.dip2px(80), viewHolder.getView(R.id.frame_content).getHeight()));
            }
        });
    }

    /**
     * Maps repeat modes to display text. "1" and unknown values both give an empty string; for
     * example, "3" gives "工作日循环".
     */
    private String getRepeat(String repeatMode) {
        switch (repeatMode) {
            case "1":
                return "";
            case "2":
                return "每天循环";
            case "3":
                return "工作日循环";
            case "4":
                return "周末循环";
        }
        return "";
    }

    /**
     * Each style method sets every attribute the others change, including the strike flag and the
     * clock tint, because recycled views keep the previous row's styling.
     */
    private void changeNor(BaseRecylerViewHolder viewHolder) {
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        TextView tvLabel = viewHolder.getView(R.id.tv_label);

        TextView tvClock = viewHolder.getView(R.id.tv_clock);
        TextView tvRemark = viewHolder.getView(R.id.tv_remark);
        tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color._282828));
        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
        tvClock.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
        tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
        viewHolder.clearImageColor(R.id.img_clock);
    }

    /**
     * Adds the strike-through and greys out every text and the clock icon.
     */
    private void changeYiwancheng(BaseRecylerViewHolder viewHolder) {
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        TextView tvLabel = viewHolder.getView(R.id.tv_label);
        TextView tvClock = viewHolder.getView(R.id.tv_clock);
        TextView tvRemark = viewHolder.getView(R.id.tv_remark);

        tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvClock.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        viewHolder.setImageColor(R.id.img_clock, "#C3C3C3");
    }

    /**
     * Keeps normal title and secondary colours but turns the clock text and icon red.
     */
    private void changeWeiwancheng(BaseRecylerViewHolder viewHolder) {
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        TextView tvLabel = viewHolder.getView(R.id.tv_label);
        TextView tvClock = viewHolder.getView(R.id.tv_clock);
        TextView tvRemark = viewHolder.getView(R.id.tv_remark);
        tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color._282828));
        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
        tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
        tvClock.setTextColor(ContextCompat.getColor(mContext, R.color._FFF4459));
        viewHolder.setImageColor(R.id.img_clock, "#ff4459");
    }

    /**
     * Greys out every text; the title is struck through only when completeStatus is "2".
     */
    private void changeHuishouzhan(BaseRecylerViewHolder viewHolder, OrderItemBean orderItemBean) {
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        TextView tvLabel = viewHolder.getView(R.id.tv_label);
        TextView tvClock = viewHolder.getView(R.id.tv_clock);
        TextView tvRemark = viewHolder.getView(R.id.tv_remark);

        if (TextUtils.equals(orderItemBean.getCompleteStatus(), "2"))
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        tvClock.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        viewHolder.setImageColor(R.id.img_clock, "#C3C3C3");
    }

    /**
     * Closes every row in the adapter's list except the given id. The id is unboxed, so it must
     * not be null.
     */
    public void closeOtherItem(Long id) {
        for (OrderItemBean bean : list) {
            if (id.longValue() != bean.getId()) {
                viewBinderHelper.closeLayout(String.valueOf(bean.getId()));
            }
        }
    }

    /**
     * Closes only the row with this id; the other rows keep their state.
     */
    public void closeItem(Long id) {
        viewBinderHelper.closeLayout(String.valueOf(id));
    }
}
