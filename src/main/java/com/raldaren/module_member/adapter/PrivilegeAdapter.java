/*
 * Binds each privilege entry to a row, showing an icon set through setResNorImg from the model's
 * image id, plus its name and detail text. This adapter uses the base constructor that takes no
 * click callback.
 */
package com.raldaren.module_member.adapter;

import android.content.Context;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_member.R;
import com.raldaren.module_member.model.PrivilegeModel;

import java.util.List;

public class PrivilegeAdapter extends MyBaseRecyclerAdapter<PrivilegeModel> {


    public PrivilegeAdapter(Context mContext, int mLayout, List<PrivilegeModel> list) {
        super(mContext, mLayout, list);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, PrivilegeModel m) {
        holder.setResNorImg(mContext,R.id.img_member,m.getImageId());
        holder.setTextView(R.id.tv_name,m.getName());
        holder.setTextView(R.id.tv_detail,m.getDetail());


    }

}
