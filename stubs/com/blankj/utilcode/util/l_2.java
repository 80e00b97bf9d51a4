// Stand-in for blankj utilcode's EncodeUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

public final class l_2 {
    private l_2() {}

    public static String b(byte[] input) {
        return EncodeUtils.base64Encode2String(input);
    }
}
