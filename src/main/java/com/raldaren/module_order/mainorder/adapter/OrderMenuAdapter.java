/*
 * Binds menu entries, drawing a plain text entry when the model has no icon and a larger, bold
 * entry with an image when it has one.
 */
package com.raldaren.module_order.mainorder.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_order.R;
import com.raldaren.module_order.mainorder.model.OrderMenuModel;

import java.util.List;

public class OrderMenuAdapter extends MyBaseRecyclerAdapter<OrderMenuModel> {
    public OrderMenuAdapter(Context mContext, int mLayoutId, List<OrderMenuModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, mLayoutId, list, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, OrderMenuModel model) {
        TextView s=((TextView) holder.getView(R.id.textView));
        s.setText(model.getTitle());
        // Icon id 0 means no icon: the image is made INVISIBLE so the text keeps its position, and
        // the text takes the highlight colour only while isClick is true.
        if (model.getIcon()==0){
            holder.getView(R.id.imageView).setVisibility(View.INVISIBLE);
            if (model.isClick()){
                s.setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
            }else{
                s.setTextColor(ContextCompat.getColor(mContext,R.color._282828));
            }
            // Size and typeface are set in both branches because holders are reused; setTextSize
            // takes sp, so 14 sp here and 16 sp below.
            s.setTextSize(14);
            s.setTypeface(Typeface.DEFAULT);
        }else{
            s.setTextColor(ContextCompat.getColor(mContext,R.color._282828));
            holder.getView(R.id.imageView).setVisibility(View.VISIBLE);
            holder.setResNorImg(mContext,R.id.imageView,model.getIcon());
            s.setTextSize(16);
            s.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
