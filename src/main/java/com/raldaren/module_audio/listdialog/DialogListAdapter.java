/*
 * Binds each audio item to a row showing its name, either an animated playing indicator or its
 * 1-based position, and a collect icon that reflects isCollect. Collect taps go to the Impl passed
 * in as the BaseAdapterImpl, so the owner must supply a DialogListAdapter.Impl or the cast throws
 * a ClassCastException.
 */
package com.raldaren.module_audio.listdialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

public class DialogListAdapter extends MyBaseRecyclerAdapter<AudioListModel> {

    public DialogListAdapter(Context mContext, int mLayoutId, List<AudioListModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, mLayoutId, list, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, AudioListModel audioListModel) {
        //播放布局
        viewHolder.setTextView(R.id.tv_name,audioListModel.getName());
        // The row whose music id MusicManager reports as current shows the GIF in place of its
        // number. The indicator only moves to another row when the adapter is redrawn.
        if (MusicManager.getInstance().isCurrMusicIsPlayingMusic(audioListModel.getMusicId())){
            viewHolder.getView(R.id.img_play).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_id).setVisibility(View.GONE);
            Glide.with(mContext).asGif().load(R.mipmap.playgif).into((ImageView)viewHolder.getView(R.id.img_play));
        }else {
            viewHolder.getView(R.id.img_play).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_id).setVisibility(View.VISIBLE);

            // The number comes from the holder's current position, so, for example, the third row
            // reads 3 even after more items are appended.
            viewHolder.setTextView(R.id.tv_id, (getItemPosition(viewHolder) + 1)+"");

        }

        // Only the value 1 shows the filled icon; any other value shows the plain one.
        if (audioListModel.getIsCollect() == 1) {
            viewHolder.setResNorImg(mContext, R.id.img_collect, R.mipmap.collection_true);

        } else {
            viewHolder.setResNorImg(mContext, R.id.img_collect, R.mipmap.collection);
        }
        //列表布局
        viewHolder.setTextView(R.id.tv_name,audioListModel.getName());
        // The position is looked up at click time, so it matches the row's current place in the
        // list rather than its place at bind time.
        viewHolder.getView(R.id.img_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Impl) baseAdapterImpl).onCollect(getItemPosition(viewHolder));
            }
        });

    }

    public interface Impl extends BaseAdapterImpl {

        void onCollect(int poistion);

    }

}
