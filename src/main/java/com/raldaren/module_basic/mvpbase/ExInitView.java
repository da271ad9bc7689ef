/*
 * Package-private contract that supplies the layout resource for a screen.
 */
package com.raldaren.module_basic.mvpbase;

import android.support.annotation.LayoutRes;

interface ExInitView {

    /**
     * layout resource id
     */
    @LayoutRes
    int getLayoutId();

}
