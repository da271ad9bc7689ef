/*
 * Binds each heart-rate range item into a recycler row and styles the row by the item's checked
 * flag. The base adapter supplies mContext and calls setConvert for each bound row. The bean
 * supplies colours and icons as resource ids, which are resolved here through ContextCompat.
 */
package com.raldaren.module_decompress.heart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.model.HeartItemBean;

import java.util.List;

public class ItemHeartAdapter extends MyBaseRecyclerAdapter<HeartItemBean> {
    public ItemHeartAdapter(Context context, int layoutResId, List<HeartItemBean> mDatas, BaseAdapterImpl listener) {
        super(context, layoutResId, mDatas, listener);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, HeartItemBean bean) {
        holder.setTextView(R.id.tv_title, bean.getTitle());
        // The range text is built from the bean, so min 60 and max 100 show "60-100 次/分"; the 0.4
        // alpha dims this line under the title.
        holder.getTextView(R.id.tv_num).setText(bean.getMinNum() + "-" + bean.getMaxNum() + " 次/分");
        holder.getTextView(R.id.tv_num).setAlpha((float) 0.4);
        // A checked row inverts its colours: the container is filled with the item's text colour,
        // the text turns white, and a white oval sits behind a check icon tinted in that colour.
        // mutate() gives this row's background its own drawable state, so recolouring one row does
        // not tint others that share the resource. The background must be a GradientDrawable or
        // the cast throws.
        if (bean.isCheck()) {
            holder.getView(R.id.img_type).setBackground(ContextCompat.getDrawable(mContext, R.drawable.oval_white_bg));
            holder.setResNorImg(mContext, R.id.img_type, R.mipmap.item_check);
            holder.setImageColor(mContext, R.id.img_type, bean.getTextColor());
            ((GradientDrawable) holder.getView(R.id.con_connect).getBackground().mutate()).setColor(ContextCompat.getColor(mContext, bean.getTextColor()));
            holder.getTextView(R.id.tv_title).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.getTextView(R.id.tv_num).setTextColor(ContextCompat.getColor(mContext, R.color._fff2f2f2));
        } else {
            // Holders are recycled, so the unchecked branch resets the oval, the tint, the text
            // colours and the icon that a checked binding may have left.
            holder.getView(R.id.img_type).setBackground(null);
            ((GradientDrawable) holder.getView(R.id.con_connect).getBackground().mutate()).setColor(ContextCompat.getColor(mContext, bean.getBackgroundColor()));
            holder.getTextView(R.id.tv_title).setTextColor(ContextCompat.getColor(mContext, bean.getTextColor()));
            holder.getTextView(R.id.tv_num).setTextColor(ContextCompat.getColor(mContext, bean.getTextColor()));
            holder.clearImageColor(R.id.img_type);
            holder.setResNorImg(mContext, R.id.img_type, bean.getTypeImg());
        }
    }
}
