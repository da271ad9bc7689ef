/*
 * List adapter for the sound picker's grid: each row shows a sound's icon and name, plus a check
 * mark when that sound is in the selection list. The selection list is held by reference, so
 * changes the picker makes to it show after a refresh.
 */
package com.raldaren.module_audio.play.diaolg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.raldaren.module_audio.R;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.model.MusicListBean;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends MyBaseRecyclerAdapter<MusicListBean> {

    /**
     * Shared with the picker dialog, not copied; it must be set with setTopList before any row
     * binds.
     */
    ArrayList<MusicListBean> topList;

    public MusicAdapter(Context mContext, int mLayoutId, List<MusicListBean> mData, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, mLayoutId, mData, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, MusicListBean item) {
        holder.setNormalImgPath(mContext, R.id.image_view, item.getIcon());
        holder.setTextView(R.id.tv_name, item.getName());
        // Membership is decided by id, so two different objects with the same id count as the same
        // sound.
        if (isIncloud(item.getId())) {
            holder.getView(R.id.view_check).setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unselected row leaves no space for the mark.
            holder.getView(R.id.view_check).setVisibility(View.GONE);
        }
    }

    public void setTopList(ArrayList<MusicListBean> topList) {
        this.topList = topList;
    }

    /**
     * Linear scan of the selection, which holds at most three sounds when filled through the
     * picker.
     */
    private boolean isIncloud(String id) {
        for (MusicListBean musicListBean : topList) {
            if (TextUtils.equals(id, musicListBean.getId())) {
                return true;
            }
        }
        return false;
    }
}
