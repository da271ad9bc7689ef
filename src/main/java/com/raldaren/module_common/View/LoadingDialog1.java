/*
 * Progress-only dialog: the empty message hides the text, and touching outside closes it.
 */
package com.raldaren.module_common.View;

import android.content.Context;

/**
 * 网页加载用的进度弹窗：只有进度，没有文字，点击外部可关闭
 */
public class LoadingDialog1 extends LoadingDialog {

    public LoadingDialog1(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }
}
