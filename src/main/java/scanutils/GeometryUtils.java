/*
 * Euclidean distance between two integer points, as a float, via Math.hypot.
 */
package scanutils;

import android.graphics.Point;

public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static float distance(Point a, Point b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
