/*
 * Binds each music entry to a recycler row: title, detail, cover and duration, a play/pause icon
 * that reflects the global MusicManager state, and a bottom area with order time, expiry time and
 * a pay/delete button. Clicks on the row, the play icon and the button are passed on by position
 * to the listener given to the constructor. Rows are reused, so each branch below sets visibility
 * and text explicitly.
 */
package com.raldaren.module_mine.mymusic.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.mymusic.model.MusicMangerModel;

import java.util.List;

public class MyMusicAdapter extends MyBaseRecyclerAdapter<MusicMangerModel> {
    public MyMusicAdapter(Context context, int resId, List<MusicMangerModel> data, BaseAdapterImpl baseAdapterImpl) {
        super(context, resId, data, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, MusicMangerModel musicMangerModel) {
        viewHolder.setTextView(R.id.tv_title,musicMangerModel.getName());
        viewHolder.setTextView(R.id.tv_detail,musicMangerModel.getContent());
        // The price view is hidden in every row of this list.
        viewHolder.getTextView(R.id.tv_price).setVisibility(View.GONE);
        // Hidden first, then set again below from the order and expiry times.
        viewHolder.getView(R.id.lin_bottom).setVisibility(View.GONE);
        // The pause icon shows only when this row's song is the one now playing and playback is
        // active. Any other row, or the current song while paused, shows the play icon.
        // TextUtils.equals also treats two null ids as equal.
        if(TextUtils.equals(MusicManager.getInstance().getNowPlayingSongId(),musicMangerModel.getMusicId())) {
            if(MusicManager.getInstance().isPlaying())
                ((ImageView)viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.pause);
            else
                ((ImageView)viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.radio_play);

        }else  ((ImageView)viewHolder.getView(R.id.img_play)).setImageResource(R.mipmap.radio_play);
        viewHolder.setNormalImgPath(mContext,R.id.img_music,musicMangerModel.getImg());
        viewHolder.setTextView(R.id.tv_time,musicMangerModel.getVideoDuration());
        // Listeners are set on every bind and ask for the position when clicked, not when bound.
        // The cast to ImplClick throws if the listener passed in does not implement it.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((ImplClick)baseAdapterImpl).ItemClick(getItemPosition(viewHolder),viewHolder.getView(R.id.img_music));

            }
        });
        viewHolder.getView(R.id.img_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImplClick)baseAdapterImpl).ItemPlay(getItemPosition(viewHolder));
            }
        });
        viewHolder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImplClick)baseAdapterImpl).pay(getItemPosition(viewHolder));
            }
        });
        // The bottom area shows when at least one time is non-empty. For example, an order time
        // with no expiry time shows the order line, hides the expiry line and shows the pay
        // button.
        if(TextUtils.isEmpty(musicMangerModel.getOrderTime()) && TextUtils.isEmpty(musicMangerModel.getExpireTime())) {
            viewHolder.getView(R.id.lin_bottom).setVisibility(View.GONE);
        }else {
            viewHolder.getView(R.id.lin_bottom).setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(musicMangerModel.getOrderTime())) {
                viewHolder.getView(R.id.tv_orderTime).setVisibility(View.VISIBLE);
                viewHolder.setTextView(R.id.tv_orderTime,"下单时间："+musicMangerModel.getOrderTime());
            } else
                viewHolder.getView(R.id.tv_orderTime).setVisibility(View.GONE);

            // An expiry time hides the pay button. Without one, the button appears and its label
            // and colors depend on status.
            if(!TextUtils.isEmpty(musicMangerModel.getExpireTime())) {
                viewHolder.getView(R.id.tv_expireTime).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_pay).setVisibility(View.GONE);
                viewHolder.setTextView(R.id.tv_expireTime,"过期时间："+musicMangerModel.getExpireTime());
            }  else {
                viewHolder.getView(R.id.tv_expireTime).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                // Status 1 shows a white "前往支付" button. Any other status, 0 included, shows a gray
                // "删除订单" button.
                if(musicMangerModel.getStatus() == 1) {
                    viewHolder.setTextView(R.id.tv_pay,"前往支付");
                    viewHolder.getTextView(R.id.tv_pay).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    viewHolder.getView(R.id.tv_pay).setBackgroundResource(R.drawable.login_bg);
                }  else {
                    viewHolder.setTextView(R.id.tv_pay,"删除订单");
                    viewHolder.getTextView(R.id.tv_pay).setTextColor(ContextCompat.getColor(mContext,R.color._989898));
                    viewHolder.getView(R.id.tv_pay).setBackgroundResource(R.drawable.login_bg_gray);
                }
            }

        }
    }
    /**
     * Callbacks for the three click targets. Each receives the row's position, and ItemClick also
     * receives the cover image view.
     */
    public interface ImplClick extends BaseAdapterImpl {
        void ItemClick(int position, View view);
        void ItemPlay(int position);
        void pay(int position);
    }

}
