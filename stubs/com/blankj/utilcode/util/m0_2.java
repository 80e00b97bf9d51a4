// Stand-in for blankj utilcode's SizeUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class m0_2 {
    private m0_2() {}

    /** dp to px. */
    public static int a(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    /** px to sp; float because the Kotlin callers pass the result on as a Float text size. */
    public static float b(float pxValue) {
        return SizeUtils.px2sp(pxValue);
    }

    /** sp to px. */
    public static int c(float spValue) {
        return SizeUtils.sp2px(spValue);
    }
}
