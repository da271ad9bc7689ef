/*
 * Binds a list of selectable category rows, each showing a title, an icon tinted with its colour,
 * and check marks that appear only for the checked row. Tapping a row makes it the sole checked
 * one, redraws every row, and reports the tapped position to the callback passed in the
 * constructor.
 */
package com.raldaren.module_order.detail;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_order.R;
import com.raldaren.module_order.detail.model.EditOrderModel;

import java.util.List;

public class EditOrderAdapter extends MyBaseRecyclerAdapter<EditOrderModel> {


    public EditOrderAdapter(Context mContext, int layoutId, List<EditOrderModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, layoutId, list, baseAdapterImpl);
    }


    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, final EditOrderModel editOrderModel) {
        viewHolder.setTextView(R.id.tv_title, editOrderModel.getTitle());
        viewHolder.setResNorImg(mContext, R.id.img_action, editOrderModel.getImageId());
        if (editOrderModel.isChecked()) {
            viewHolder.getView(R.id.img_check).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.img_back).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.img_check).setVisibility(View.GONE);
            viewHolder.getView(R.id.img_back).setVisibility(View.GONE);
        }
        // SRC_ATOP tints only the drawn pixels of the icon's background with the row's colour, so
        // the background keeps its shape.
        viewHolder.getView(R.id.img_action).getBackground().setColorFilter(ContextCompat.getColor(mContext, editOrderModel.getColorId()), PorterDuff.Mode.SRC_ATOP);
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every row first keeps at most one row checked, and the full refresh
                // after it hides the check marks of the row that was checked before.
                clearChecked();
                editOrderModel.setChecked(true);
                notifyDataSetChanged();
                baseAdapterImpl.ItemClick(getItemPosition(viewHolder));
            }
        });
    }


    public void clearChecked() {
        for (EditOrderModel item : list) {
            item.setChecked(false);
        }
    }
}
