// Stand-in for QMUI 1.x QMUIKeyboardHelper, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows and hides the soft keyboard through InputMethodManager. */
public class QMUIKeyboardHelper {

    public static void showKeyboard(final EditText editText, boolean delay) {
        showKeyboard(editText, delay ? 200 : 0);
    }

    public static void showKeyboard(final EditText editText, int delay) {
        if (editText == null) {
            return;
        }
        if (!editText.requestFocus()) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        };
        if (delay > 0) {
            editText.postDelayed(show, delay);
        } else {
            show.run();
        }
    }

    public static boolean hideKeyboard(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return false;
        }
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
