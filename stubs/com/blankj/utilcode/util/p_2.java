// Stand-in for blankj utilcode's GsonUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class p_2 {
    private p_2() {}

    public static <T> T d(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    public static String i(Object object) {
        return GsonUtils.toJson(object);
    }
}
