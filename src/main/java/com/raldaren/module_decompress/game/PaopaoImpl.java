/*
 * Callbacks that a bubble cell's touch handling sends to its owner: the press with position and
 * views, the release, and the touch point.
 */
package com.raldaren.module_decompress.game;

import android.view.View;
import android.widget.ImageView;

import com.raldaren.module_basic.BaseAdapterImpl;

public interface PaopaoImpl extends BaseAdapterImpl {
    //点击
    void ItemDown(int position, View view, ImageView img);

    //松开
    void ItemUp(int position, View view);

    //移动view
    void Move(float x,float y);

}
