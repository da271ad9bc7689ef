/*
 * Binds each SettingModel into a settings row the same way as the service list, setting the icon
 * and name. It then tints the icon with the _C3C3C3 colour resource, so every settings icon shares
 * one colour.
 */
package com.raldaren.module_mine.adapter;

import android.content.Context;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.model.SettingModel;

import java.util.List;

public class MineSettingAdapter extends MyBaseRecyclerAdapter<SettingModel> {

    public MineSettingAdapter(Context context, int layoutId, List<SettingModel> objects, BaseAdapterImpl baseAdapterImpl){
        super(context, layoutId, objects, baseAdapterImpl);
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder holder, final SettingModel components) {
        holder.setResNorImg(mContext, R.id.image_view, components.getImageId());
        holder.setTextView(R.id.tv_name,components.getName());
        // The tint is applied after the image is set and on every bind, so a recycled row's icon
        // ends up tinted whatever image it held before.
        holder.setImageColor(mContext,R.id.image_view,R.color._C3C3C3);
    }
}
