// Stand-in for blankj utilcode's TimeUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

import java.util.Date;

public final class q0_2 {
    private q0_2() {}

    public static String b(Date date, String pattern) {
        return TimeUtils.date2String(date, pattern);
    }

    public static long h(long millis, int unit) {
        return TimeUtils.getTimeSpanByNow(millis, unit);
    }

    public static Date o(String time, String pattern) {
        return TimeUtils.string2Date(time, pattern);
    }
}
