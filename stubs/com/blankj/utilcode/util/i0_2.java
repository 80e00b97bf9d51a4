// Stand-in for blankj utilcode's SPUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class i0_2 {
    private final SPUtils sp;

    private i0_2(SPUtils sp) {
        this.sp = sp;
    }

    public static i0_2 d() {
        return new i0_2(SPUtils.getInstance());
    }

    public boolean a(String key) {
        return sp.getBoolean(key);
    }

    public boolean b(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public String k(String key) {
        return sp.getString(key);
    }

    public void t(String key, String value) {
        sp.put(key, value);
    }
}
