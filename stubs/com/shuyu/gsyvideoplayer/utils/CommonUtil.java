// Stand-in for GSYVideoPlayer's CommonUtil (not served): only the member the app calls.
package com.shuyu.gsyvideoplayer.utils;

import java.util.Locale;

public class CommonUtil {
    /** Milliseconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String stringForTime(long timeMs) {
        long total = timeMs / 1000;
        long seconds = total % 60, minutes = total / 60 % 60, hours = total / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
