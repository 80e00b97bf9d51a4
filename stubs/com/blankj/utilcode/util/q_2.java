// Stand-in for blankj utilcode's ImageUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class q_2 {
    private q_2() {}

    public static Bitmap c(Drawable drawable) {
        return ImageUtils.drawable2Bitmap(drawable);
    }

    public static Bitmap d(Bitmap src, float scale, float radius) {
        return ImageUtils.fastBlur(src, scale, radius);
    }
}
