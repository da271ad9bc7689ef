/*
 * Holds one circle of a bubble animation: five path points fixed at construction, a current
 * position p, radius and rotation, and alpha, colours and two flags that callers change while
 * animating. Only p, alpha, colors, show and withIn have setters. The getters hand out the stored
 * PointF objects themselves, so changing one changes the bean.
 */
package com.raldaren.module_common.View;

import android.graphics.PointF;

/**
 * 气泡动画中的一个圆：p0→p1→p2 为进入的贝塞尔路径，p2→p3→p4 为离开的路径，p 为当前位置
 */
public class CircleBean {
    private PointF p0;//起点
    private PointF p1;//进入控制点
    private PointF p2;//停留点
    private PointF p3;//离开控制点
    private PointF p4;//终点
    private PointF p;//当前位置
    private float radius;
    private int rotate;
    private int alpha;
    /**
     * Stays null until setColors is called, so readers must handle the null case.
     */
    private int[] colors;
    private boolean show;
    private boolean withIn;

    /**
     * p gets its own copy of p0, so moving the circle later never shifts the start point.
     */
    public CircleBean(PointF p0, PointF p1, PointF p2, PointF p3, PointF p4, float radius, int rotate) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.radius = radius;
        this.rotate = rotate;
        // 动画开始前就会绘制，先放在起点
        this.p = new PointF(p0.x, p0.y);
    }

    public PointF getP0() {
        return p0;
    }

    public PointF getP1() {
        return p1;
    }

    public PointF getP2() {
        return p2;
    }

    public PointF getP3() {
        return p3;
    }

    public PointF getP4() {
        return p4;
    }

    public PointF getP() {
        return p;
    }

    /**
     * Keeps the passed object itself, so later edits to that PointF move the circle too.
     */
    public void setP(PointF p) {
        this.p = p;
    }

    public float getRadius() {
        return radius;
    }

    public int getRotate() {
        return rotate;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isWithIn() {
        return withIn;
    }

    public void setWithIn(boolean withIn) {
        this.withIn = withIn;
    }
}
