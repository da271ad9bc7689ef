/*
 * A two-state switch drawn in onDraw from the view's height: a pill-shaped frame, an inset track
 * coloured by state, and a knob at the left or right end. A click is the only path that notifies
 * the listener: the handler flips checked, redraws, then calls back with the new value. setChecked
 * and setBigCircleModel only store values and redraw, so changing state in code sends no callback.
 */
package com.raldaren.module_common.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob. A tap flips it and tells the listener;
 * setChecked only sets the state.
 */
public class SlideButton extends View {

    public interface SlideButtonOnCheckedListener {
        void onCheckedChangeListener(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int frameColor = 0xFFFFFFFF;
    private int checkedColor = 0xFF00A9FF;
    private int uncheckedColor = 0xFFECECEC;
    private int knobCheckedColor = 0xFFFFFFFF;
    private int knobUncheckedColor = 0xFFFFFFFF;
    private boolean checked;
    private SlideButtonOnCheckedListener listener;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // If setOnClickListener is called on this view later, it replaces this handler and the
        // switch no longer toggles.
        setOnClickListener(v -> {
            checked = !checked;
            invalidate();
            if (listener != null) {
                listener.onCheckedChangeListener(checked);
            }
        });
    }

    /** Colours of the frame, the track on and off, and the knob on and off. */
    public void setBigCircleModel(int frameColor, int checkedColor, int uncheckedColor, int knobCheckedColor, int knobUncheckedColor) {
        this.frameColor = frameColor;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.knobCheckedColor = knobCheckedColor;
        this.knobUncheckedColor = knobUncheckedColor;
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnCheckedListener(SlideButtonOnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 48 dp wide and half as tall; resolveSize lets an exact or smaller
        // size from the parent win.
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(w / 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example with h = 24 px: r = 12 and gap = 2, so the track corner is 10 and the knob
        // radius 8, leaving a 2 px band of track around the knob.
        float h = getHeight(), w = getWidth(), r = h / 2f, gap = h / 12f;
        rect.set(0, 0, w, h);
        paint.setColor(frameColor);
        canvas.drawRoundRect(rect, r, r, paint);
        rect.inset(gap, gap);
        paint.setColor(checked ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(rect, r - gap, r - gap, paint);
        paint.setColor(checked ? knobCheckedColor : knobUncheckedColor);
        // The knob centre sits r in from the chosen end, so the knob lines up with the frame's
        // rounded end.
        canvas.drawCircle(checked ? w - r : r, r, r - 2 * gap, paint);
    }
}
