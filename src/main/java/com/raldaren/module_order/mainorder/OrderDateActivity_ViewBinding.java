/*
 * Binds the date-order activity to its layout, ButterKnife style. The constructor looks up each
 * required view by id, stores it in the activity's fields, and wires img_jin's click to
 * onImageClick through a debouncing listener. unbind nulls those fields and removes the listener,
 * and it may run only once.
 */
package com.raldaren.module_order.mainorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_order.R;

public class OrderDateActivity_ViewBinding implements Unbinder {
    private OrderDateActivity target;

    private View viewImgJin;

    @UiThread
    public OrderDateActivity_ViewBinding(OrderDateActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDateActivity_ViewBinding(final OrderDateActivity target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing or has the wrong type; the quoted text
        // names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_jin, "field 'mImgJin' and method 'onImageClick'");
        target.mImgJin = Utils.castView(view, R.id.img_jin, "field 'mImgJin'", ImageView.class);
        // Kept so unbind can remove the click listener later.
        viewImgJin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick();
            }
        });
        target.mCoorComment = Utils.findRequiredViewAsType(source, R.id.coor_comment, "field 'mCoorComment'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDateActivity target = this.target;
        // A second unbind fails here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCalendarView = null;
        target.mTopBar = null;
        target.mImgJin = null;
        target.mCoorComment = null;

        // Removing the listener stops a late tap from calling into a released activity.
        viewImgJin.setOnClickListener(null);
        viewImgJin = null;
    }
}
