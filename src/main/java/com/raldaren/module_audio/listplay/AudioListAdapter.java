/*
 * Binds each audio row of a two-column staggered list from an AudioListModel, and reports clicks
 * through the Impl callbacks that the host screen implements. setConvert runs on every bind. It
 * sets visibility, text, tag colours, image height and play icon explicitly for each row. Whether
 * a row shows the pause icon depends on the MusicManager singleton's stored music id and play
 * flags, so the host must redraw the list whenever playback changes.
 */
package com.raldaren.module_audio.listplay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzx.starrysky.manager.MusicManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

public class AudioListAdapter extends MyBaseRecyclerAdapter<AudioListModel> {

    public AudioListAdapter(Context mContext, int layoutId, List<AudioListModel> dataList, Impl baseAdapterImpl) {
        super(mContext,layoutId,dataList,baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder,AudioListModel itemBean) {
        TextView textView=(TextView)viewHolder.getTextView(R.id.tv_type);
        // Rows whose musicTypeId is 7 get no play button at all.
        if (itemBean.getMusicTypeId() == 7){
            viewHolder.getView(R.id.img_play).setVisibility(View.GONE);
        }else {
            viewHolder.getView(R.id.img_play).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(itemBean.getTagName())){
            textView.setVisibility(View.GONE);
        }else {
            textView.setText(itemBean.getTagName());
            // Color.parseColor throws IllegalArgumentException if the font or background colour
            // string is not a valid colour, so a tagged row needs both strings to parse.
            textView.setTextColor(Color.parseColor(itemBean.getFontColor()));
            // mutate() gives this row its own drawable state, so setting the colour does not
            // recolour other views that load the same test_bg resource.
            GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.test_bg).mutate();
            gradientDrawable.setColor(Color.parseColor(itemBean.getBackColor()));
            textView.setBackground(gradientDrawable);
            textView.setVisibility(View.VISIBLE);
        }
        // A row shows pause when its musicId matches the id stored in MusicManager and either
        // single playback is running or multiple playback is active. Every other row shows
        // radio_play.
        if (TextUtils.equals(getMuipleMusicId(),itemBean.getMusicId())) {
            if (MusicManager.getInstance().isPlaying()) {
                ((ImageView) viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.pause);
            }else {
                if (isMutiplePlay()) {
                    ((ImageView) viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.pause);
                }else {
                    ((ImageView) viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.radio_play);
                }
            }
        }else {
            ((ImageView) viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.radio_play);
        }
        if (TextUtils.isEmpty(itemBean.getName())){
            viewHolder.getView(R.id.tv_title).setVisibility(View.GONE);
        }else {
            viewHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            viewHolder.setTextView(R.id.tv_title, itemBean.getName());
        }
        ImageView imageView=(ImageView) viewHolder.getView(R.id.img_view);
        // Alternate image heights for the staggered grid
        if (getItemPosition(viewHolder)%2==0){
            imageView.getLayoutParams().height= (int) (QMUIDisplayHelper.getScreenHeight(mContext)/4.5);
        }else {
            imageView.getLayoutParams().height= QMUIDisplayHelper.getScreenHeight(mContext)/6;
        }
        viewHolder.setNormalImgPath(mContext,R.id.img_view,itemBean.getImg());
        if (TextUtils.isEmpty(itemBean.getContent())){
            viewHolder.getView(R.id.tv_detail).setVisibility(View.GONE);
        }else {
            viewHolder.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            viewHolder.setTextView(R.id.tv_detail,itemBean.getContent());
        }
        // The position is looked up when the click happens, not when the row is bound, so the
        // callback gets the row's current index after items move.
        viewHolder.getConvertView().setOnClickListener(v -> ((Impl)baseAdapterImpl).onItemClick(AudioListAdapter.this.getItemPosition(viewHolder),(ImageView) viewHolder.getView(R.id.img_view)));
        viewHolder.getView(R.id.img_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Impl)baseAdapterImpl).onPlayClick(AudioListAdapter.this.getItemPosition(viewHolder));
            }
        });
    }

    /**
     * Returns the music id stored in MusicManager, which the play button checks against each row's
     * musicId.
     */
    private String getMuipleMusicId() {
        return MusicManager.getInstance().getmMusicId();
    }

    private boolean isMutiplePlay() {
        return MusicManager.getInstance().isMutiplePlay();
    }

    /**
     * Callbacks the host implements: row clicks pass the row's image view along for the
     * transition, and play-button clicks pass only the position.
     */
    public interface Impl extends BaseAdapterImpl {
        @Override
        void footShow();
        void onItemClick(int position, ImageView view);
        void onPlayClick(int position);
    }
}
