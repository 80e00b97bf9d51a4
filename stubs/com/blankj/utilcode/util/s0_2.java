// Stand-in for blankj utilcode's Utils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

import android.app.Application;

public final class s0_2 {
    private s0_2() {}

    public static Application a() {
        return Utils.getApp();
    }
}
