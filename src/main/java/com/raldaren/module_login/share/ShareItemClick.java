/*
 * Callback that reports a tapped share item by its list position.
 */
package com.raldaren.module_login.share;

public interface ShareItemClick {
    void itemClick(int position);
}
