package app.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts sizes in a unit (TypedValue.COMPLEX_UNIT_*, 1 = dp) to pixels of this screen.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float applyDimension(float value, int unit) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp(float value) {
        return (int) applyDimension(value, TypedValue.COMPLEX_UNIT_DIP);
    }
}
