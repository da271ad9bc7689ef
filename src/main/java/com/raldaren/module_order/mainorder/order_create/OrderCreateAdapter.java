/*
 * Binds editable sub-item rows of RemarkItemBean, each with a text field and add and close
 * buttons. Clicks on those buttons go to the Impl callback with the row's position. Text is copied
 * back to the bean only when its field loses focus, and the last row requests focus on bind unless
 * it is the only row. Button visibility follows the list size at bind time.
 */
package com.raldaren.module_order.mainorder.order_create;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_order.R;
import com.raldaren.module_order.mainorder.model.RemarkItemBean;

import java.util.List;

public class OrderCreateAdapter extends MyBaseRecyclerAdapter<RemarkItemBean> {

    public OrderCreateAdapter(Context context, int layoutId,List<RemarkItemBean> list, Impl baseAdapterImpl) {
        super(context, layoutId, list,baseAdapterImpl);
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder holder, final RemarkItemBean orderItemBean) {

        final EditText editText = (EditText) holder.getView(R.id.edit_text);
        editText.setText(orderItemBean.getContent());
        editText.setHint(orderItemBean.getHint());
        if (getItemPosition(holder) != 0 && getItemPosition(holder ) == list.size()-1) { //最后一个item获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
        // Each bind replaces the listener with one holding that bind's bean. Text typed into a
        // field that never loses focus is not saved to the bean.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    orderItemBean.setContent(editText.getText().toString());
                }
            }
        });
        // Traced by size: one row shows add only. Two rows show add on row 1 and close on row 0.
        // Three or more show close on every row, so no add button remains.
        if (list.size()>1) {
            //当item 小于三个时，输入子事项时，添加子事项item 消失，关闭item显示
            if (list.size()  < 3) {
                //等于最后一个
                if (getItemPosition(holder) == list.size()-1) {
                    holder.getView(R.id.img_add).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_close).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.img_add).setVisibility(View.GONE);
                    holder.getView(R.id.img_close).setVisibility(View.VISIBLE);
                }
            } else {
                //三个及以上时，只显示关闭item
                holder.getView(R.id.img_add).setVisibility(View.GONE);
                holder.getView(R.id.img_close).setVisibility(View.VISIBLE);
            }
        } else {
            //只有一个item时，只显示添加item
            holder.getView(R.id.img_add).setVisibility(View.VISIBLE);
            holder.getView(R.id.img_close).setVisibility(View.GONE);
        }
        // Position is looked up when clicked rather than captured at bind time. The Impl cast
        // relies on the constructor taking an Impl.
        holder.getView(R.id.img_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Impl)baseAdapterImpl).itemAdd(getItemPosition(holder));
            }
        });
        holder.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((Impl)baseAdapterImpl).itemDel(getItemPosition(holder));
            }
        });

    }




}
