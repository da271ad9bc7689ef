// Stand-in for haibin CalendarView CalendarLayout, written from the app's calls; not the library's code.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container for a CalendarView and the content below it. The stand-in keeps the month
 * view always expanded (no collapse-to-week gesture).
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return true;
    }

    public boolean expand() {
        return true;
    }

    public boolean shrink() {
        return false;
    }
}
