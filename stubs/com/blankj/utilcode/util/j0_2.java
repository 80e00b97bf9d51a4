// Stand-in for blankj utilcode's ScreenUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class j0_2 {
    private j0_2() {}

    public static int a() {
        return ScreenUtils.getScreenHeight();
    }

    public static int b() {
        return ScreenUtils.getScreenWidth();
    }

    public static int e() {
        return ScreenUtils.getAppScreenWidth();
    }
}
