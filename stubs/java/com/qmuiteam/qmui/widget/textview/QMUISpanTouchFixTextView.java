// Stand-in for QMUI 1.x QMUISpanTouchFixTextView, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;

/**
 * A TextView whose ClickableSpans (QMUITouchableSpan included) react to taps once
 * setMovementMethodDefault() is called. With setNeedForceEventToParent(true), a touch that is not
 * on a span is left to the parent view.
 */
public class QMUISpanTouchFixTextView extends TextView {

    private boolean mNeedForceEventToParent = false;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovementMethodDefault() {
        setMovementMethod(TouchSpanMovementMethod.getInstance());
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        mNeedForceEventToParent = needForceEventToParent;
        setFocusable(!needForceEventToParent);
        setClickable(!needForceEventToParent);
        setLongClickable(!needForceEventToParent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mNeedForceEventToParent && findSpan(this, event) == null) {
            // Not on a span: release any pressed span and let the parent handle the touch.
            TouchSpanMovementMethod.releasePressed(this);
            return false;
        }
        return super.onTouchEvent(event);
    }

    static ClickableSpan findSpan(TextView widget, MotionEvent event) {
        CharSequence text = widget.getText();
        if (!(text instanceof Spannable)) {
            return null;
        }
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spannable) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    /** LinkMovementMethod that also shows the pressed colours of a QMUITouchableSpan. */
    static class TouchSpanMovementMethod extends LinkMovementMethod {
        private static TouchSpanMovementMethod sInstance;

        public static TouchSpanMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new TouchSpanMovementMethod();
            }
            return sInstance;
        }

        static void releasePressed(TextView widget) {
            CharSequence text = widget.getText();
            if (text instanceof Spannable) {
                Spannable s = (Spannable) text;
                for (QMUITouchableSpan span : s.getSpans(0, s.length(), QMUITouchableSpan.class)) {
                    if (span.isPressed()) {
                        span.setPressed(false);
                        widget.invalidate();
                    }
                }
            }
        }

        /**
         * Only DOWN, UP and CANCEL change the pressed state in this stub, so a span pressed on
         * DOWN keeps its pressed colours while the finger slides off it, until the gesture ends.
         * QMUI's own movement method releases the pressed span on a move that leaves it.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                ClickableSpan span = findSpan(widget, event);
                if (span instanceof QMUITouchableSpan) {
                    ((QMUITouchableSpan) span).setPressed(true);
                    widget.invalidate();
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                releasePressed(widget);
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
