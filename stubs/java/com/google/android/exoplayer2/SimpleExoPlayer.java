// Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer 2.9 is not part of this build), written from the app's calls.
package com.google.android.exoplayer2;

/**
 * A player with a volume. Here the players are made by the StarrySky stand-in (MusicManager),
 * one per sound of a mix, each playing through android.media.MediaPlayer.
 */
public abstract class SimpleExoPlayer implements Player {

    /** Volume 0..1 (the value set is kept as given). */
    public abstract void setVolume(float volume);

    public abstract float getVolume();
}
