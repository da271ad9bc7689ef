// Stand-in for youth Banner 1.x BannerConfig, written from the app's calls; not the library's code.
package com.youth.banner;

/** Indicator gravities and defaults used by Banner. */
public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}
