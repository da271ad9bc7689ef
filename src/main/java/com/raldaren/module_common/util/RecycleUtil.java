/*
 * Adds a light grey 1 px line between the rows of a vertical RecyclerView, drawn from a
 * GradientDrawable instead of the theme's divider.
 */
package com.raldaren.module_common.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 工具
 */
public class RecycleUtil {

    private static final int DIVIDER_COLOR = 0xFFF0F0F0;

    private RecycleUtil() {
    }

    /**
     * 竖向列表的浅灰色分割线（1px）
     */
    public static void addItemDecoration(Context context, RecyclerView recyclerView) {
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(DIVIDER_COLOR);
        // The divider's thickness is the drawable's intrinsic height, so a height of 1 gives a 1
        // px line.
        divider.setSize(0, 1);
        decoration.setDrawable(divider);
        recyclerView.addItemDecoration(decoration);
    }
}
