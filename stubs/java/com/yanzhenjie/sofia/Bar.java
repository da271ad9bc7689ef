// Stand-in for Sofia's bar editor (customised API used by the app), written from the app's calls; not the library's code.
package com.yanzhenjie.sofia;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Chainable edits of an activity window: content drawn under the status / navigation bar,
 * light or dark status bar icons, and bar colours (with a separate alpha for the status bar).
 * Calls on a null or released activity do nothing.
 */
public class Bar {

    private Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT;
    private int mStatusBarAlpha = -1;

    Bar(Activity activity) {
        mActivity = activity;
    }

    void release() {
        mActivity = null;
    }

    private Window window() {
        return mActivity == null ? null : mActivity.getWindow();
    }

    private void addUiFlags(int add, int clear) {
        Window window = window();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags |= add;
        flags &= ~clear;
        decor.setSystemUiVisibility(flags);
    }

    private void prepareBarBackgrounds() {
        Window window = window();
        if (window != null && Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /** Lets the content draw under the status bar. */
    public Bar invasionStatusBar() {
        prepareBarBackgrounds();
        addUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, 0);
        return this;
    }

    /** Lets the content draw under the navigation bar. */
    public Bar invasionNavigationBar() {
        prepareBarBackgrounds();
        addUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, 0);
        return this;
    }

    /** Dark status bar icons (for a light background), API 23+. */
    public Bar statusBarDarkFont() {
        if (Build.VERSION.SDK_INT >= 23) {
            addUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, 0);
        }
        return this;
    }

    /** Light status bar icons (for a dark background), API 23+. */
    public Bar statusBarLightFont() {
        if (Build.VERSION.SDK_INT >= 23) {
            addUiFlags(0, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return this;
    }

    public Bar statusBarBackground(int color) {
        mStatusBarColor = color;
        applyStatusBarColor();
        return this;
    }

    /** 0..255, applied on top of the status bar colour. */
    public Bar statusBarBackgroundAlpha(int alpha) {
        mStatusBarAlpha = Math.max(0, Math.min(255, alpha));
        applyStatusBarColor();
        return this;
    }

    public Bar navigationBarBackground(int color) {
        Window window = window();
        if (window != null && Build.VERSION.SDK_INT >= 21) {
            prepareBarBackgrounds();
            window.setNavigationBarColor(color);
        }
        return this;
    }

    private void applyStatusBarColor() {
        Window window = window();
        if (window != null && Build.VERSION.SDK_INT >= 21) {
            prepareBarBackgrounds();
            int color = mStatusBarColor;
            if (mStatusBarAlpha >= 0) {
                color = Color.argb(mStatusBarAlpha, Color.red(color), Color.green(color), Color.blue(color));
            }
            window.setStatusBarColor(color);
        }
    }
}
