/*
 * Detects the soft keyboard opening or closing by checking the height of the window's visible
 * frame on every global layout pass. The first pass records a baseline. Later passes compare
 * against it, and only a change of more than 200 px fires keyBoardShow or keyBoardHide and moves
 * the baseline. Instances are made only through setListener.
 */
package com.raldaren.module_common.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起（根据可见区域高度的变化判断）
 */
public class SoftKeyBoardListener {

    /**
     * 可见高度变化超过这个值才认为是键盘，避免状态栏等小变化误判
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * The last accepted visible height; 0 means no layout pass has been seen yet.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                SoftKeyBoardListener.this.rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // The first pass only records the baseline, so a keyboard that is already open at
                // that moment counts as the normal state.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                // Example: with a baseline of 1800, a height of 1000 reports keyBoardShow(800) and
                // makes 1000 the baseline, and a later 1800 reports keyBoardHide(800). A change of
                // 200 or less fires nothing and keeps the old baseline for the next comparison.
                if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    // 可见区域变小：键盘弹出
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    // 可见区域变大：键盘收起
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    /**
     * @param rootView 窗口的根 view，一般传 getWindow().getDecorView()
     */
    public static void setListener(View rootView, OnSoftKeyBoardChangeListener listener) {
        // The new instance isn't stored here; it stays reachable through the layout listener it
        // registered on rootView's ViewTreeObserver.
        SoftKeyBoardListener keyBoardListener = new SoftKeyBoardListener(rootView);
        keyBoardListener.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        /**
         * @param height 键盘高度
         */
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
