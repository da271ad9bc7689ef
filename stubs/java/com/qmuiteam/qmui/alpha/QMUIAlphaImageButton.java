// Stand-in for QMUI 1.x QMUIAlphaImageButton, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** An ImageButton that turns half transparent while pressed and when disabled. */
public class QMUIAlphaImageButton extends ImageButton {

    private static final float PRESSED_ALPHA = 0.5f;
    private static final float DISABLED_ALPHA = 0.5f;

    public QMUIAlphaImageButton(Context context) {
        super(context);
    }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        if (!isEnabled()) {
            setAlpha(DISABLED_ALPHA);
        } else {
            setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
        }
    }
}
