// Stand-in for ExoPlayer's Player interface (ExoPlayer 2.9 is not part of this build), written from the app's calls.
package com.google.android.exoplayer2;

/** A player that plays when it is ready and asked to. */
public interface Player {
    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);
}
