// Stand-in for StarrySky OnPlayerEventListener, written from the app's calls; not the library's code.
package com.lzx.starrysky.manager;

import com.lzx.starrysky.model.SongInfo;

/** Playback events of MusicManager's main player. */
public interface OnPlayerEventListener {
    void onMusicSwitch(SongInfo songInfo);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();

    void onPlayCompletion(SongInfo songInfo);

    void onBuffering();

    void onError(int errorCode, String errorMsg);
}
