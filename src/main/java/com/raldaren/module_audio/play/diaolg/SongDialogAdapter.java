/*
 * Binds each song row in the dialog list. It looks up the player that MusicManager holds for the
 * song's id, shows the cover, and ties the row's SeekBar to that player's volume. A row whose
 * player exists and is set to play gets an untinted cover and a live volume slider. Any other row
 * gets a grey tint and a disabled slider. setSeekBarClickable runs before a listener is attached,
 * so the progress it sets is not written back into a player.
 */
package com.raldaren.module_audio.play.diaolg;

import android.content.Context;
import android.widget.SeekBar;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_audio.R;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

public class SongDialogAdapter extends MyBaseRecyclerAdapter<SongInfo> {
    public SongDialogAdapter(Context context, int layoutID, List<SongInfo> list) {
        super(context, layoutID, list);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder helper, SongInfo item) {
        // getExoPlayer may return null for a song that has no player, and both uses below check
        // for that.
        SimpleExoPlayer exoPlayer = getExoPlayer(item.getSongId());
        helper.setNormalImgPath(mContext,R.id.img_song,item.getSongCover());
        SeekBar seekBar = (SeekBar) helper.getView(R.id.seek_song);
        setSeekBar(seekBar, exoPlayer);
        if(exoPlayer!=null && exoPlayer.getPlayWhenReady()){
            helper.clearImageColor(R.id.img_song);
        }else {
            helper.setImageColor(mContext,R.id.img_song,R.color._656565);
        }
    }

    public void setSeekBar(SeekBar seekBar, final SimpleExoPlayer simpleExoPlayer) {
        if (simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady()) {
            // Volume is a float from 0 to 1, scaled to the slider's 0 to 100 range and truncated,
            // so a volume of 0.555 shows as 55.
            setSeekBarClickable(seekBar, (int) (simpleExoPlayer.getVolume() * 100), true);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // The flag for user changes is ignored, so any setProgress while this listener
                    // is attached also changes the volume; progress 30 sets volume 0.3.
                    simpleExoPlayer.setVolume(i / 100f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else {
            if (simpleExoPlayer != null) {
                setSeekBarClickable(seekBar, (int) (simpleExoPlayer.getVolume() * 100), false);
            } else {
                setSeekBarClickable(seekBar, 0, false);
            }
        }
    }

    private SimpleExoPlayer getExoPlayer(String songId) {
        return MusicManager.getInstance().getExoPlayerForId(songId);
    }

    private void setSeekBarClickable(SeekBar seekBar, int progress, boolean clickable) {
        // A recycled row still carries the previous row's listener, which points at another
        // player. Clearing it first stops the setProgress below from changing that player's
        // volume.
        seekBar.setOnSeekBarChangeListener(null);
        if (clickable) {
            seekBar.setClickable(true);
            seekBar.setEnabled(true);
            seekBar.setSelected(true);
            seekBar.setFocusable(true);
            seekBar.setProgress(progress);
        } else {
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            seekBar.setSelected(false);
            seekBar.setFocusable(false);
            seekBar.setProgress(progress);
        }
    }
}
