/*
 * Extends the adapter callback with per-position add and delete actions.
 */
package com.raldaren.module_order.mainorder.order_create;

import com.raldaren.module_basic.BaseAdapterImpl;

interface Impl extends BaseAdapterImpl {
    void itemAdd(int position);
    void itemDel(int position);
}
