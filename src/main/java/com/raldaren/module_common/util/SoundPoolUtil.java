/*
 * Plays short raw-resource sounds through one shared SoundPool, created on first use. The first
 * play of a resource starts an asynchronous load and marks its sound id pending. The load-complete
 * callback marks the id loaded and plays it if it is pending; later plays go straight to the pool.
 * play, soundCancel and the callback all lock the class. soundCancel releases the pool and clears
 * every map, so the next play starts over.
 */
package com.raldaren.module_common.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * 短音效播放（点击泡泡、完成事项等）。音效第一次播放时加载，加载完成后立即播放。
 */
public class SoundPoolUtil {

    private static final int MAX_STREAMS = 5;

    private static SoundPool soundPool;
    /** raw 资源id → SoundPool 的 soundId */
    private static final SparseIntArray soundIds = new SparseIntArray();
    /** 已加载完成的 soundId */
    private static final SparseBooleanArray loaded = new SparseBooleanArray();
    /** 加载完成后需要播放的 soundId */
    private static final SparseBooleanArray pending = new SparseBooleanArray();

    private SoundPoolUtil() {
    }

    /**
     * 播放 raw 音效
     */
    public static synchronized void play(Context context, int rawId) {
        if (soundPool == null) {
            soundPool = createSoundPool();
        }
        // 0 is the lookup's default and means the resource has no sound id in the current pool
        // yet. soundIds is cleared together with the pool because ids belong to one pool.
        int soundId = soundIds.get(rawId, 0);
        if (soundId == 0) {
            soundId = soundPool.load(context.getApplicationContext(), rawId, 1);
            soundIds.put(rawId, soundId);
        }
        // Several plays before the load finishes set the same pending flag, so they end in one
        // playback when loading completes.
        if (loaded.get(soundId)) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        } else {
            pending.put(soundId, true);
        }
    }

    /**
     * 停止并释放所有音效，页面销毁时调用
     */
    public static synchronized void soundCancel() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
        loaded.clear();
        pending.clear();
    }

    @SuppressWarnings("deprecation")
    private static SoundPool createSoundPool() {
        SoundPool pool;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pool = new SoundPool.Builder()
                    .setMaxStreams(MAX_STREAMS)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
        } else {
            // Before Lollipop the deprecated constructor is used, with the music stream and
            // quality 0.
            pool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        pool.setOnLoadCompleteListener((source, sampleId, status) -> {
            synchronized (SoundPoolUtil.class) {
                // a pool released by soundCancel may still report
                if (status != 0 || source != soundPool) {
                    return;
                }
                // loaded is set even when nothing is pending, so later plays of this id go
                // straight to soundPool.play.
                loaded.put(sampleId, true);
                if (pending.get(sampleId)) {
                    pending.delete(sampleId);
                    source.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            }
        });
        return pool;
    }
}
