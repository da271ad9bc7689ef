package com.raldaren.module_mine.collect.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.collect.model.CollectMusicModel;

import java.util.List;

public class CollectMusicAdapter extends MyBaseRecyclerAdapter<CollectMusicModel> {
    public CollectMusicAdapter(Context mContext, int layoutId, List<CollectMusicModel> mList, LongClick baseAdapterImpl) {
        super(mContext, layoutId, mList, baseAdapterImpl);
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, final CollectMusicModel model) {
        viewHolder.setTextView(R.id.tv_title, model.getName());
        viewHolder.setTextView(R.id.tv_detail, model.getContent());
        viewHolder.getTextView(R.id.tv_price);
        viewHolder.setNormalImgPath(mContext, R.id.img_music, model.getImg());
        LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.lin_img);
        // Any value of getIsGroupMusic other than 1 counts as a single track, which hides the icon
        // strip and shows the detail text and duration row; 1 does the opposite.
        if (model.getIsGroupMusic() != 1) {
            linearLayout.setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.lin_duration).setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_detail).setVisibility(View.GONE);
            viewHolder.getView(R.id.lin_duration).setVisibility(View.GONE);
            // Icons are added in code, so old children are cleared first; otherwise a recycled row
            // would keep the icons of the item it showed before.
            linearLayout.removeAllViews();
            for (String url : model.getImgList()) {
                ImageView img = new ImageView(mContext);
                GlideUtil.load(mContext, ServerUrl.getImageUrl(url), img);
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                img.setColorFilter(ContextCompat.getColor(mContext, R.color._656565));
                // Each icon is 25dp square with a 15dp right margin, converted by
                // ScreenUtil.dip2px; three urls therefore take 3×(25+15)=120dp of width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(25)
                        , ScreenUtil.dip2px(25));
                params.rightMargin = ScreenUtil.dip2px(15);
                linearLayout.addView(img, params);
            }
        }

        View.OnClickListener playListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LongClick) baseAdapterImpl).ItemPlay(getItemPosition(viewHolder));
            }
        };

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LongClick) baseAdapterImpl).ItemClick(getItemPosition(viewHolder), viewHolder.getView(R.id.img_music));
            }
        };

        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((LongClick) baseAdapterImpl).onLongClick(getItemPosition(viewHolder));
                return true;
            }
        };

        viewHolder.getView(R.id.img_play).setOnClickListener(playListener);
        viewHolder.getConvertView().setOnClickListener(clickListener);
        viewHolder.getConvertView().setOnLongClickListener(longClickListener);

        // Only the row whose music id matches the manager's current id can show pause. It does so
        // while playing, or while not playing if isMutiplePlay is true. Every other row gets
        // radio_play, which also resets recycled rows.
        if (TextUtils.equals(getMuipleMusicId(), model.getMusicId())) {
            if (MusicManager.getInstance().isPlaying()) {
                ((ImageView) viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.pause);
            } else {
                if (isMutiplePlay()) {
                    ((ImageView) viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.pause);
                } else {
                    ((ImageView) viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.radio_play);
                }
            }
        } else {
            ((ImageView) viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.radio_play);
        }

        viewHolder.setTextView(R.id.tv_time, model.getVideoDuration());
    }

    private String getMuipleMusicId() {
        return MusicManager.getInstance().getmMusicId();
    }

    private boolean isMutiplePlay() {
        return MusicManager.getInstance().isMutiplePlay();
    }

    /**
     * Callback supplied by the host; all three events pass the row index, and ItemClick also
     * passes the img_music view.
     */
    public interface LongClick extends BaseAdapterImpl {
        void onLongClick(int position);

        void ItemPlay(int position);

        void ItemClick(int position, View view);
    }
}
