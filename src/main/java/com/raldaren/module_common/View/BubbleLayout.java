/*
 * Draws a white rounded box with a downward triangle under its centre, behind whatever the
 * FrameLayout holds. The arrow and corner sizes are fixed in dp at construction. The padding keeps
 * children inside the box and clear of the arrow strip. onDraw rebuilds the path from the current
 * size on every pass, so the bubble follows any layout change.
 */
package com.raldaren.module_common.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A speech bubble around its content: a rounded white box with a small arrow at the bottom
 * centre, pointing at the view below it.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrow;
    private final float radius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example at density 2: the arrow is 16 px and the radius 24 px, so the padding is 24, 12,
        // 24, 28.
        float density = getResources().getDisplayMetrics().density;
        arrow = 8 * density;
        radius = 12 * density;
        paint.setColor(Color.WHITE);
        // A FrameLayout skips onDraw unless this flag is cleared, and without it no bubble would
        // be drawn.
        setWillNotDraw(false);
        setPadding((int) radius, (int) (radius / 2), (int) radius, (int) (radius / 2 + arrow));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // The box ends one arrow height above the bottom, and the triangle fills that last strip.
        float h = getHeight() - arrow;
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        // The triangle base is 2 × arrow wide and centred, and its tip touches the view's bottom
        // edge.
        path.moveTo(w / 2 - arrow, h);
        path.lineTo(w / 2, h + arrow);
        path.lineTo(w / 2 + arrow, h);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
