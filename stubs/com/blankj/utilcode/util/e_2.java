// Stand-in for blankj utilcode's BarUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class e_2 {
    private e_2() {}

    public static int c() {
        return BarUtils.getStatusBarHeight();
    }

    public static void d(Activity activity, boolean isVisible) {
        BarUtils.setStatusBarVisibility(activity, isVisible);
    }

    public static void g(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }
}
