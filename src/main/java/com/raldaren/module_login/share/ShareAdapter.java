/*
 * Renders ShareItemModel rows in the share grid, setting each item's icon and name and forwarding
 * taps to the Impl callback passed to the constructor. The owner decides what a tap does.
 */
package com.raldaren.module_login.share;

import android.content.Context;
import android.view.View;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.model.ShareItemModel;
import com.raldaren.module_login.R;

import java.util.List;

public class ShareAdapter extends MyBaseRecyclerAdapter<ShareItemModel> {

    /**
     * Receives each row's click; it is called without a null check.
     */
    Impl impl;

    public ShareAdapter(Context context, int layoutId, List<ShareItemModel> list, Impl impl) {
        super(context, layoutId, list);
        this.impl = impl;
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, ShareItemModel shareItemModel) {
        holder.setResNorImg(mContext, R.id.img_share, shareItemModel.getImgId());
        holder.setTextView(R.id.tv_name, shareItemModel.getName());

        // A new listener is set on every bind, so a recycled row always reports the model it
        // currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.itemClick(shareItemModel);
            }
        });
    }

    /**
     * Callback that the owning screen implements to react to a tapped channel.
     */
    public interface Impl {
        //ON ITEM CLICK
        void itemClick(ShareItemModel shareItemModel);
    }


}
