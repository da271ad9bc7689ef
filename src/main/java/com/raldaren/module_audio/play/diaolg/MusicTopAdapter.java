/*
 * Adapter for the horizontal row of selected sounds; each item shows only the sound's icon, while
 * clicks are handled by the listener the picker supplies.
 */
package com.raldaren.module_audio.play.diaolg;

import android.content.Context;

import com.raldaren.module_audio.R;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.model.MusicListBean;

import java.util.List;

public class MusicTopAdapter extends MyBaseRecyclerAdapter<MusicListBean> {

    public MusicTopAdapter(Context mContext, int mLayoutItemId, List<MusicListBean> mData, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, mLayoutItemId, mData, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, MusicListBean item) {
        // No name is shown, so the row item needs only an image view.
        holder.setNormalImgPath(mContext, R.id.image_view, item.getIcon());
    }

}
