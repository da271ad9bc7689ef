/*
 * Shows a bottom popup with a list of remark rows that grows and shrinks through callbacks from
 * its adapter. The popup supplies its layout id and a height cap. onCreate looks up its views,
 * seeds the list with one empty row and wires the adapter, whose add and delete callbacks edit the
 * shared itemBeanList and refresh the list.
 */
package com.raldaren.module_order.mainorder.order_create;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.raldaren.module_order.R;
import com.raldaren.module_order.mainorder.model.RemarkItemBean;

import java.util.ArrayList;
import java.util.List;

public class OrderCreatePop extends BottomPopupView {

    RecyclerView mRecyclerView;
    EditText mEditTag;

    /**
     * The adapter is given this same list, so changes made here appear after notifyDataSetChanged.
     */
    List<RemarkItemBean> itemBeanList = new ArrayList<>();

    OrderCreateAdapter orderCreateAdapter;

    public OrderCreatePop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_order_create;
    }

    @Override
    protected int getMaxHeight(){
       // Caps the popup at 65% of the window height; a 2000 px window gives (int)(2000 * 0.65) =
       // 1300 px.
       return (int) ((float)XPopupUtils.getWindowHeight(getContext())*0.65f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerView = findViewById(R.id.recycler_view);
        mEditTag = findViewById(R.id.edit_tag);

        // Clearing first means the list starts with exactly one empty row even if onCreate runs
        // again on this instance.
        itemBeanList.clear();
        itemBeanList.add(new RemarkItemBean());
        orderCreateAdapter = new OrderCreateAdapter(getContext(), R.layout.item_dialog_oreder, itemBeanList, new Impl(){
            @Override
            public void itemAdd(int pos) {
                // Appends a new empty row at the end; pos is not used.
                itemBeanList.add(new RemarkItemBean());
                orderCreateAdapter.notifyDataSetChanged();
            }

            @Override
            public void itemDel(int pos) {
                // Removes the row at pos; pos must be a valid index or remove throws.
                itemBeanList.remove(pos);
                orderCreateAdapter.notifyDataSetChanged();
            }

            @Override
            public void ItemClick(int pos) {
            }

            @Override
            public void footShow() {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(orderCreateAdapter);
    }


}
