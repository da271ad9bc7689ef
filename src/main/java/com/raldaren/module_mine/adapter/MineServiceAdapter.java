/*
 * Binds each SettingModel of the service list into a recycler row: its image resource goes into
 * image_view and its name into tv_name. The constructor only forwards the context, row layout id,
 * items and BaseAdapterImpl to MyBaseRecyclerAdapter.
 */
package com.raldaren.module_mine.adapter;

import android.content.Context;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.model.SettingModel;

import java.util.List;

public class MineServiceAdapter extends MyBaseRecyclerAdapter<SettingModel> {

    public MineServiceAdapter(Context context, int layoutId, List<SettingModel> objects, BaseAdapterImpl baseAdapterImpl){
        super(context, layoutId, objects, baseAdapterImpl);
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder holder, final SettingModel components) {
        holder.setResNorImg(mContext, R.id.image_view, components.getImageId());
        holder.setTextView(R.id.tv_name,components.getName());
    }
}
