package scanutils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

public final class CameraResolutionUtils {
    private CameraResolutionUtils() {
    }

    /** The analysis resolution: the screen's, capped at 1080p on its shorter side, in portrait. */
    public static Size getTargetResolution(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int shorter = Math.min(m.widthPixels, m.heightPixels);
        int longer = Math.max(m.widthPixels, m.heightPixels);
        if (shorter > 1080) {
            longer = longer * 1080 / shorter;
            shorter = 1080;
        }
        return new Size(shorter, longer);
    }
}
