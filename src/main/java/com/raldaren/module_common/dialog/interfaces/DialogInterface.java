/*
 * Callback for a tapped dialog item, giving its position and text.
 */
package com.raldaren.module_common.dialog.interfaces;

public interface DialogInterface {

    void onItemClick(int position, String text);
}
