/*
 * Contract for adapter callbacks: reaching the list bottom, and item clicks.
 */
package com.raldaren.module_basic;

public interface BaseAdapterImpl {

    void footShow();//上拉到最底部

    void ItemClick(int index);

}
