/*
 * Point-in-polygon tests using the even-odd ray-casting rule. The LatLng versions project each
 * vertex and the point to screen coordinates through the map's projection, then run the PointF
 * test, so the answer depends on the current screen projection.
 */
package com.didi.common.map;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonUtil {

    public static boolean contains(List<PointF> polygon, PointF point) {
        // A null or empty polygon, or a null point, is never inside.
        if (ContainerUtil.isEmpty(polygon)
                || point == null) {
            return false;
        }
        return contains(polygon.toArray(new PointF[polygon.size()]), point);
    }

    // Ray tracing
    public static boolean contains(PointF[] polygon, PointF point) {
        // 主要思路: 从检测点引出一条射线（水平向右），将射线与多边形每条边相交的个数（奇数为true，偶数false）作为判断依据。
        //注意范围和开闭区间。
        //这里的解释：水平直线上的一点和多边形的关系。
        //多边形由一系列折线组成，而最终的结果只有相交(true)和不相交(false)两种。由此可分解为:
        //1. 无穷远处点(向左，向右均可)不在多边形内;
        //2.在多边形内时，从无穷远处画一根水平向右的线到该点，与该多边形的多条线(即多条连续的折线)相交，交点的个数必为(1,3,5...),
        //即最后达到的点，是一个多边形的最左侧边界点(绕一圈回来)。
        boolean result = false;
        int i, j;
        // j trails i by one and starts at the last vertex, so the first pass tests the closing
        // edge from last to first and every edge is visited once; an empty array skips the loop
        // and returns false.
        for (i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            // An edge counts only if one end is strictly above the point's y and the other is not,
            // which also keeps the divisor nonzero; then the point must lie left of where the edge
            // crosses that line. Example: square (0,0),(4,0),(4,4),(0,4) with point (2,2): only
            // the edges at x=0 and x=4 straddle y=2, and only x=4 is right of 2, so there is one
            // toggle and the result is true.
            if ((polygon[i].y > point.y) != (polygon[j].y > point.y) &&
                    (point.x < (polygon[j].x - polygon[i].x) * (point.y - polygon[i].y) / (polygon[j].y - polygon[i].y) + polygon[i].x)) {
                result = !result;
            }
        }
        return result;
    }

    /**
     * The map's projection is used for the test.
     */
    public static boolean contains(Map map, Polygon polygon, LatLng point) {
        // A null polygon is treated as not containing the point.
        if (polygon == null) {
            return false;
        }
        return contains(map, polygon.getPoints(), point);
    }

    public static boolean contains(Map map, List<LatLng> polygon, LatLng point) {
        if (ContainerUtil.isEmpty(polygon)
                || point == null) {
            return false;
        }
        List<PointF> newPolygon = new ArrayList<PointF>();
        for (LatLng item : polygon) {
            // Null vertices are dropped, so their neighbours join directly in the projected ring.
            if (item != null) {
                newPolygon.add(map.getProjection().toScreenLocation(item));
            }
        }

        // The point goes through the same projection so both sides are compared in screen space.
        return contains(newPolygon, map.getProjection().toScreenLocation(point));
    }
}
