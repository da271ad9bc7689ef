/*
 * Binds TypeModel category entries to list rows, each showing an image and the type name. The
 * entry whose name is "更多" uses a bundled mipmap instead of a remote image.
 */
package com.raldaren.assessment.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.raldaren.assessment.R;
import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

/**
 * 首页推荐列表
 */

public class MainRecyclerAdapter extends MyBaseRecyclerAdapter<TypeModel>{

    public MainRecyclerAdapter(Context context, int layoutId, List<TypeModel> datas,  BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutId, datas, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, TypeModel objects) {
        // TextUtils.equals is null-safe, so a null type name falls through to the remote image
        // path.
        if (TextUtils.equals("更多", objects.getTypeName())){
            holder.setResNorImg(mContext,R.id.image_view,R.mipmap.group4);
        }else {
            holder.setNormalImgPath(mContext, R.id.image_view, objects.getImg());
        }
        holder.setTextView(R.id.tv_title,objects.getTypeName());
    }
}
