/*
 * Lets an adapter report two kinds of click, an item click and reTextClick, each with the position
 * and view.
 */
package com.raldaren.assessment.Impl;

import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;

public interface ManagerAdapterImpl extends BaseAdapterImpl {
    void ItemClick(int postion, View view);
    void reTextClick(int postion, View view);
}
