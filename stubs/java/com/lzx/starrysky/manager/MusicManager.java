// Stand-in for StarrySky MusicManager (the app's customised API), written from the app's calls; not the library's code.
package com.lzx.starrysky.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.notification.NotificationConstructor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Music playback through android.media.MediaPlayer:
 * - a main player with a playlist (playMusic / pauseMusic / stopMusic, repeat mode 1 = repeat the
 *   song, 2 = loop the list) whose events go to the OnPlayerEventListeners;
 * - "multiple" players, one looping player per song id, played together (playMutiplePlayer,
 *   pauseOrPlay, pauseAll / playAll, stopMuiplePlayer / stopAllMuiplePlayer);
 * - one looping "sleep" player (playSleepPlayer / stopSleepPlayer).
 * Play state is what was asked for (a song being prepared counts as playing); a source that fails
 * to load stops its player and reports onError.
 */
public class MusicManager {

    public static final int REPEAT_MODE_ONE = 1;
    public static final int REPEAT_MODE_ALL = 2;

    private static volatile MusicManager sInstance;
    private static Context sContext;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> mListeners = new CopyOnWriteArrayList<>();
    private NotificationConstructor mNotificationConstructor;

    // main player
    private final ArrayList<SongInfo> mPlayList = new ArrayList<>();
    private int mCurrentIndex = -1;
    private Player mMainPlayer;
    private int mRepeatMode = REPEAT_MODE_ONE;

    // multiple players, in the order they were added
    private final LinkedHashMap<String, Player> mMultiplePlayers = new LinkedHashMap<>();
    private Player mSleepPlayer;

    // app bookkeeping of what is shown as "current"
    private String mMusicId = "";
    private String mMusicImg = "";
    private String mMusicName = "";

    private MusicManager() {
    }

    /**
     * Called once by the application. A new application (a new process; under Robolectric a new
     * test) starts with no players, playlist or listeners.
     */
    public static void initMusicManager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (MusicManager.class) {
            if (sContext != null && sContext != app && sInstance != null) {
                sInstance.stopMusic();
                sInstance.stopAllMuiplePlayer();
                sInstance.stopSleepPlayer();
                sInstance = null;
            }
            sContext = app;
        }
    }

    public static MusicManager getInstance() {
        if (sInstance == null) {
            synchronized (MusicManager.class) {
                if (sInstance == null) {
                    sInstance = new MusicManager();
                }
            }
        }
        return sInstance;
    }

    public static Context getContext() {
        return sContext;
    }

    // ==================================================================== listeners, settings

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    public void clearPlayerEventListener() {
        mListeners.clear();
    }

    public List<OnPlayerEventListener> getPlayerEventListeners() {
        return mListeners;
    }

    public void setNotificationConstructor(NotificationConstructor constructor) {
        // The constructor is only stored, and no playback notification is ever shown here, whereas
        // StarrySky's playback service builds its media notification from it.
        mNotificationConstructor = constructor;
    }

    public NotificationConstructor getNotificationConstructor() {
        return mNotificationConstructor;
    }

    public String getmMusicId() {
        return mMusicId;
    }

    public void setmMusicId(String musicId) {
        mMusicId = musicId;
    }

    public String getmMusicImg() {
        return mMusicImg;
    }

    public void setmMusicImg(String musicImg) {
        mMusicImg = musicImg;
    }

    public String getmMusicName() {
        return mMusicName;
    }

    public void setmMusicName(String musicName) {
        mMusicName = musicName;
    }

    // ==================================================================== main player

    /** Replaces the playlist and plays the song at index. */
    public void playMusic(List<SongInfo> songInfos, int index) {
        mPlayList.clear();
        if (songInfos != null) {
            mPlayList.addAll(songInfos);
        }
        if (index < 0 || index >= mPlayList.size()) {
            return;
        }
        playIndex(index);
    }

    /** Resumes the current song (or starts it again after stopMusic). */
    public void playMusic() {
        if (mMainPlayer != null) {
            if (!mMainPlayer.isPlaying()) {
                mMainPlayer.play();
                if (mMainPlayer.isPrepared()) {
                    notifyStart();
                }
            }
        } else if (mCurrentIndex >= 0 && mCurrentIndex < mPlayList.size()) {
            playIndex(mCurrentIndex);
        }
    }

    public void pauseMusic() {
        if (mMainPlayer != null && mMainPlayer.isPlaying()) {
            mMainPlayer.pause();
            // Listeners hear the pause within this call, whereas in StarrySky these events arrive
            // later, from the playback service's state changes.
            for (OnPlayerEventListener l : mListeners) {
                l.onPlayerPause();
            }
        }
    }

    public void stopMusic() {
        if (mMainPlayer != null) {
            mMainPlayer.release();
            mMainPlayer = null;
            for (OnPlayerEventListener l : mListeners) {
                l.onPlayerStop();
            }
        }
    }

    public boolean isPlaying() {
        // This answers from the requested state, whereas StarrySky answers from the media
        // session's playback state.
        return mMainPlayer != null && mMainPlayer.isPlaying();
    }

    /** True when songId is the main player's song and it is playing. */
    public boolean isCurrMusicIsPlaying(String songId) {
        SongInfo now = getNowPlayingSongInfo();
        return now != null && TextUtils.equals(now.getSongId(), songId) && isPlaying();
    }

    /** True when musicId is the id recorded with setmMusicId and the main player is playing. */
    public boolean isCurrMusicIsPlayingMusic(String musicId) {
        return !TextUtils.isEmpty(musicId) && TextUtils.equals(mMusicId, musicId) && isPlaying();
    }

    public SongInfo getNowPlayingSongInfo() {
        if (mCurrentIndex >= 0 && mCurrentIndex < mPlayList.size()) {
            return mPlayList.get(mCurrentIndex);
        }
        return null;
    }

    public String getNowPlayingSongId() {
        SongInfo now = getNowPlayingSongInfo();
        return now == null ? "" : now.getSongId();
    }

    public List<SongInfo> getPlayList() {
        return new ArrayList<>(mPlayList);
    }

    /** Duration of the main player's song in ms, -1 while unknown. */
    public long getDuration() {
        return mMainPlayer == null ? -1 : mMainPlayer.getDuration();
    }

    /** Position of the main player in ms. */
    public long getPlayingPosition() {
        return mMainPlayer == null ? 0 : mMainPlayer.getPosition();
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
    }

    private void playIndex(int index) {
        if (mMainPlayer != null) {
            mMainPlayer.release();
            mMainPlayer = null;
        }
        mCurrentIndex = index;
        final SongInfo song = mPlayList.get(index);
        for (OnPlayerEventListener l : mListeners) {
            l.onMusicSwitch(song);
        }
        for (OnPlayerEventListener l : mListeners) {
            l.onBuffering();
        }
        mMainPlayer = new Player(song, false, new PlayerCallback() {
            @Override
            public void onStarted(Player player) {
                if (player == mMainPlayer) {
                    notifyStart();
                }
            }

            @Override
            public void onCompleted(Player player) {
                if (player != mMainPlayer) {
                    return;
                }
                for (OnPlayerEventListener l : mListeners) {
                    l.onPlayCompletion(song);
                }
                if (mRepeatMode == REPEAT_MODE_ALL && !mPlayList.isEmpty()) {
                    playIndex((mCurrentIndex + 1) % mPlayList.size());
                } else {
                    player.restart();
                }
            }

            @Override
            public void onFailed(Player player, int what, String message) {
                if (player != mMainPlayer) {
                    return;
                }
                mMainPlayer = null;
                for (OnPlayerEventListener l : mListeners) {
                    l.onError(what, message);
                }
            }
        });
        mMainPlayer.play();
    }

    private void notifyStart() {
        for (OnPlayerEventListener l : mListeners) {
            l.onPlayerStart();
        }
    }

    // ==================================================================== multiple players

    /** Plays songInfo on its own looping player; a paused player of the same id resumes. */
    public void playMutiplePlayer(SongInfo songInfo) {
        if (songInfo == null) {
            return;
        }
        String id = songInfo.getSongId();
        Player player = mMultiplePlayers.get(id);
        if (player == null) {
            player = new Player(songInfo, true, new PlayerCallback() {
                @Override
                public void onFailed(Player failed, int what, String message) {
                    removeMultiple(failed);
                    for (OnPlayerEventListener l : mListeners) {
                        l.onError(what, message);
                    }
                }
            });
            mMultiplePlayers.put(id, player);
        }
        player.play();
    }

    /** Toggles the multiple player of this song id. */
    public void pauseOrPlay(String songId) {
        Player player = mMultiplePlayers.get(songId);
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }
    }

    public void stopMuiplePlayer(String songId) {
        Player player = mMultiplePlayers.remove(songId);
        if (player != null) {
            player.release();
        }
    }

    public void stopAllMuiplePlayer() {
        for (Player player : mMultiplePlayers.values()) {
            player.release();
        }
        mMultiplePlayers.clear();
    }

    /** Pauses every multiple player (they stay loaded). */
    public void pauseAll() {
        for (Player player : mMultiplePlayers.values()) {
            player.pause();
        }
    }

    /** Resumes every multiple player. */
    public void playAll() {
        for (Player player : mMultiplePlayers.values()) {
            player.play();
        }
    }

    /** True when at least one multiple player is playing. */
    public boolean isMutiplePlay() {
        for (Player player : mMultiplePlayers.values()) {
            if (player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    /** True when no multiple player is loaded at all (stopped, as opposed to paused). */
    public boolean isMutipleStop() {
        return mMultiplePlayers.isEmpty();
    }

    /** Songs of the multiple players, in the order they were added (a copy). */
    public ArrayList<SongInfo> getSongList() {
        ArrayList<SongInfo> list = new ArrayList<>();
        for (Player player : mMultiplePlayers.values()) {
            list.add(player.getSongInfo());
        }
        return list;
    }

    public boolean isMutiplePlaying(String songId) {
        Player player = mMultiplePlayers.get(songId);
        return player != null && player.isPlaying();
    }

    /** The multiple player of this song id (its play state and volume), or null. */
    public SimpleExoPlayer getExoPlayerForId(String songId) {
        return mMultiplePlayers.get(songId);
    }

    /** The multiple players, in the order they were added. */
    public Set<SimpleExoPlayer> getExoPlayers() {
        return new LinkedHashSet<SimpleExoPlayer>(mMultiplePlayers.values());
    }

    private void removeMultiple(Player player) {
        for (Map.Entry<String, Player> entry : new ArrayList<>(mMultiplePlayers.entrySet())) {
            if (entry.getValue() == player) {
                mMultiplePlayers.remove(entry.getKey());
            }
        }
    }

    // ==================================================================== sleep player

    public void playSleepPlayer(SongInfo songInfo) {
        stopSleepPlayer();
        if (songInfo == null) {
            return;
        }
        mSleepPlayer = new Player(songInfo, true, new PlayerCallback() {
            @Override
            public void onFailed(Player player, int what, String message) {
                if (player == mSleepPlayer) {
                    mSleepPlayer = null;
                }
            }
        });
        mSleepPlayer.play();
    }

    public void stopSleepPlayer() {
        if (mSleepPlayer != null) {
            mSleepPlayer.release();
            mSleepPlayer = null;
        }
    }

    public boolean isSleepPlaying() {
        return mSleepPlayer != null && mSleepPlayer.isPlaying();
    }

    // ==================================================================== one MediaPlayer

    private abstract static class PlayerCallback {
        void onStarted(Player player) {
        }

        void onCompleted(Player player) {
        }

        abstract void onFailed(Player player, int what, String message);
    }

    /**
     * One MediaPlayer for one song, prepared asynchronously; calls come on the main thread. It is
     * also the SimpleExoPlayer the app gets for a sound of a mix: play state and volume.
     */
    private final class Player extends SimpleExoPlayer {
        private final SongInfo mSongInfo;
        private final boolean mLooping;
        private final PlayerCallback mCallback;
        private MediaPlayer mMediaPlayer;
        private boolean mPrepared;
        private boolean mPlayWhenReady;
        private boolean mReleased;
        private float mVolume = 1f;

        Player(SongInfo songInfo, boolean looping, PlayerCallback callback) {
            mSongInfo = songInfo;
            mLooping = looping;
            mCallback = callback;
        }

        SongInfo getSongInfo() {
            return mSongInfo;
        }

        boolean isPlaying() {
            return !mReleased && mPlayWhenReady;
        }

        @Override
        public boolean getPlayWhenReady() {
            return isPlaying();
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            if (playWhenReady) {
                play();
            } else {
                pause();
            }
        }

        @Override
        public void setVolume(float volume) {
            mVolume = volume;
            applyVolume();
        }

        @Override
        public float getVolume() {
            return mVolume;
        }

        private void applyVolume() {
            if (mMediaPlayer != null) {
                float v = Math.max(0f, Math.min(1f, mVolume));
                mMediaPlayer.setVolume(v, v);
            }
        }

        boolean isPrepared() {
            return mPrepared;
        }

        long getDuration() {
            if (mPrepared && mMediaPlayer != null) {
                return mMediaPlayer.getDuration();
            }
            return mSongInfo.getDuration();
        }

        long getPosition() {
            if (mPrepared && mMediaPlayer != null) {
                return mMediaPlayer.getCurrentPosition();
            }
            return 0;
        }

        void play() {
            if (mReleased) {
                return;
            }
            mPlayWhenReady = true;
            if (mMediaPlayer == null) {
                load();
            } else if (mPrepared && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        }

        void pause() {
            mPlayWhenReady = false;
            if (mPrepared && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }

        void restart() {
            if (mPrepared && mMediaPlayer != null && !mReleased) {
                mMediaPlayer.seekTo(0);
                mMediaPlayer.start();
                mPlayWhenReady = true;
            }
        }

        void release() {
            mReleased = true;
            mPlayWhenReady = false;
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.release();
                } catch (RuntimeException ignored) {
                    // already released
                }
                mMediaPlayer = null;
            }
        }

        private void load() {
            String url = mSongInfo.getSongUrl();
            if (TextUtils.isEmpty(url)) {
                fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, "song has no url");
                return;
            }
            // Each song gets a MediaPlayer in the app's own process, whereas StarrySky plays
            // through ExoPlayer inside its separate playback service.
            MediaPlayer mp = new MediaPlayer();
            mMediaPlayer = mp;
            try {
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                applyVolume();
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        if (mReleased || player != mMediaPlayer) {
                            return;
                        }
                        mPrepared = true;
                        if (mPlayWhenReady) {
                            player.start();
                            mCallback.onStarted(Player.this);
                        }
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (mReleased || player != mMediaPlayer) {
                            return;
                        }
                        if (!mLooping) {
                            mCallback.onCompleted(Player.this);
                            return;
                        }
                        // A looping song starts again from its beginning on the next turn.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mPlayWhenReady) {
                                    restart();
                                }
                            }
                        });
                    }
                });
                mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer player, int what, int extra) {
                        if (!mReleased && player == mMediaPlayer) {
                            fail(what, "MediaPlayer error " + what + "/" + extra);
                        }
                        return true;
                    }
                });
                if (sContext != null && (url.startsWith("content:") || url.startsWith("android.resource:")
                        || url.startsWith("file:"))) {
                    mp.setDataSource(sContext, android.net.Uri.parse(url));
                } else {
                    mp.setDataSource(url);
                }
                mp.prepareAsync();
            } catch (IOException | RuntimeException e) {
                final String message = e.getMessage() == null ? e.toString() : e.getMessage();
                // Reported on the next turn, like an asynchronous load failure.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mReleased) {
                            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, message);
                        }
                    }
                });
            }
        }

        private void fail(int what, String message) {
            release();
            mCallback.onFailed(this, what, message);
        }
    }
}
