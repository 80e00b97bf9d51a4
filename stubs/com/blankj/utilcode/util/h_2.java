// Stand-in for blankj utilcode's ColorUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class h_2 {
    private h_2() {}

    public static int a(int colorResId) {
        return ColorUtils.getColor(colorResId);
    }

    /** Color int to "#rrggbb"; the app stores it and reads it back with Color.parseColor. */
    public static String b(int colorInt) {
        return ColorUtils.int2RgbString(colorInt);
    }
}
