// Stand-in for blankj utilcode's ResourceUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

public final class f0 {
    private f0() {}

    public static Drawable a(int drawableId) {
        return ResourceUtils.getDrawable(drawableId);
    }
}
