package com.raldaren.module_common.interfaces;

/**
 * Single-method callback that hands a clicked item's position to the implementer.
 */
public interface ItemClickCallBack {
    void itemClick(int position);
}
