// Stand-in for blankj utilcode's FileUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class o_2 {
    private o_2() {}

    public static boolean f(String filePath) {
        return FileUtils.delete(filePath);
    }

    public static boolean u(String filePath) {
        return FileUtils.isFileExists(filePath);
    }
}
