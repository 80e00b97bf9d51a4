// Stand-in for blankj utilcode's StringUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class n0_2 {
    private n0_2() {}

    public static String b(int resId) {
        return StringUtils.getString(resId);
    }

    public static String c(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }

    public static String[] d(int resId) {
        return StringUtils.getStringArray(resId);
    }
}
