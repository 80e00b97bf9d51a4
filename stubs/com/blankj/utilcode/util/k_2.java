// Stand-in for blankj utilcode's DeviceUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class k_2 {
    private k_2() {}

    public static String i() {
        return DeviceUtils.getManufacturer();
    }

    public static String j() {
        return DeviceUtils.getModel();
    }

    public static String l() {
        return DeviceUtils.getSDKVersionName();
    }

    public static String n() {
        return DeviceUtils.getUniqueDeviceId();
    }
}
