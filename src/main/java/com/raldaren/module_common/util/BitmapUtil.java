/*
 * Turns views into bitmaps and stacks bitmaps for share images. A view that was never attached is
 * sized with layoutView, then createBitmap draws it onto a white ARGB_8888 canvas, and newBitmap
 * joins two such bitmaps vertically. A new bitmap is returned in every case except when newBitmap
 * gets a null input; then it returns the other bitmap itself.
 */
package com.raldaren.module_common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * 截图与图片拼接
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 给没有添加到界面上的 view（如 inflate 出来的分享布局）测量和布局，之后才能截图
     *
     * @param width  宽度（精确值）
     * @param height 最大高度
     */
    public static void layoutView(View view, int width, int height) {
        // A first layout to the full box; the last line of this method replaces it with the
        // measured size.
        view.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // AT_MOST lets shorter content keep its own height. For example, width 720 and height 5000
        // with 1200 px of content lays out as 720×1200.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 把 view 当前的内容画成图片（白色底）
     */
    public static Bitmap createBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            // 还没有布局过：按内容大小测量
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // Math.max(1, …) covers a view that measures 0 wide or high, because
            // Bitmap.createBitmap rejects a zero size.
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent parts of the view come out white. Otherwise
        // they would turn black once the bitmap is saved as JPEG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接两张图片，宽度取较宽者，空白处为白色
     */
    public static Bitmap newBitmap(Bitmap top, Bitmap bottom) {
        if (top == null) {
            return bottom;
        }
        if (bottom == null) {
            return top;
        }
        int width = Math.max(top.getWidth(), bottom.getWidth());
        // Example: a 720×400 top and a 600×300 bottom give a 720×700 bitmap, and the 120 px to the
        // right of the bottom image stay white.
        int height = top.getHeight() + bottom.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        // The bottom image is drawn at the top image's height, so it starts directly below it and
        // is aligned left.
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return bitmap;
    }
}
