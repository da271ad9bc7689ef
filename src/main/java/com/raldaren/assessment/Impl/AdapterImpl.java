/*
 * Lets an adapter report an item click with its position and view.
 */
package com.raldaren.assessment.Impl;

import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;

public interface AdapterImpl extends BaseAdapterImpl {
    void ItemClick(int postion, View view);
}
