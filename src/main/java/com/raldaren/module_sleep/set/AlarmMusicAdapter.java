/*
 * Shows each track as a row with its icon, name and a check mark, and keeps one selected track id.
 * Tapping a row that is not selected stores that row's id and passes the row's adapter position to
 * the BaseAdapterImpl callback. It then redraws every row so that only the row with the matching
 * id shows the blue check.
 */
package com.raldaren.module_sleep.set;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.model.MusicListBean;
import com.raldaren.module_sleep.R;

import java.util.List;

public class AlarmMusicAdapter extends MyBaseRecyclerAdapter<MusicListBean> {

    /**
     * Starts empty, so no row is checked until setCheckMusicId is called; TextUtils.equals treats
     * two nulls as equal, so a null id here matches entries whose id is also null.
     */
    String checkMusicId = "";

    public AlarmMusicAdapter(Context mContext, int mLayoutId, List<MusicListBean> mDatas, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, mLayoutId, mDatas, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, MusicListBean musicListBean) {
        holder.setNormalImgPath(mContext, R.id.img_sleep,musicListBean.getIcon());
        holder.setTextView(R.id.tv_name,musicListBean.getName());
        // Every bind first resets the check to gray because holders are recycled; without this a
        // reused row could keep the blue check of an earlier item.
        holder.setResNorImg(mContext,R.id.img_select,R.mipmap.check_gray);
        if (TextUtils.equals(checkMusicId,musicListBean.getId()))
            holder.setResNorImg(mContext,R.id.img_select,R.mipmap.check_blue);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the callback does not
                // fire a second time.
                if (TextUtils.equals(checkMusicId,musicListBean.getId())){
                    return;
                }
                checkMusicId = musicListBean.getId();
                baseAdapterImpl.ItemClick(getItemPosition(holder));

                // A full refresh is used so that the row checked before also turns gray.
                notifyDataSetChanged();
            }
        });
    }

    public void setCheckMusicId(String checkMusicId) {
        this.checkMusicId = checkMusicId;
    }

    public String getCheckMusicId() {
        return checkMusicId;
    }
}
