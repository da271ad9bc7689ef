package com.raldaren.module_common.util;

import android.graphics.PointF;

/**
 * 贝塞尔曲线计算
 */
public class BezierUtil {

    private BezierUtil() {
    }

    /**
     * 二阶贝塞尔曲线上的点：B(t) = (1-t)²P0 + 2t(1-t)P1 + t²P2
     *
     * @param t  进度 0-1
     * @param p0 起点
     * @param p1 控制点
     * @param p2 终点
     */
    public static PointF CalculateBezierPointForQuadratic(float t, PointF p0, PointF p1, PointF p2) {
        float temp = 1 - t;
        PointF point = new PointF();
        point.x = temp * temp * p0.x + 2 * t * temp * p1.x + t * t * p2.x;
        point.y = temp * temp * p0.y + 2 * t * temp * p1.y + t * t * p2.y;
        return point;
    }
}
