// Stand-in for XPopup BottomPopupView, written from the app's calls; not the library's code.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;

/** A BasePopupView whose content sits at the bottom of the window. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int contentGravity() {
        return Gravity.BOTTOM;
    }
}
