// Stand-in for blankj utilcode's AppUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class d_2 {
    private d_2() {}

    public static String b() {
        return AppUtils.getAppPackageName();
    }

    public static String e() {
        return AppUtils.getAppVersionName();
    }
}
