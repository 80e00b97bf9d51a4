/*
 * Converts arbitrary objects to numbers or strings without throwing. Each method parses the
 * trimmed result of toString. Null input and any parse failure return the default value instead.
 * The int and long variants drop everything from the last dot onward before parsing, which
 * truncates decimals toward zero.
 */
package app.parse;

/**
 * 提供安全的字符串转数字方法，避免异常
 */
public abstract class SafeParser {

    /**
     * 安全地将对象转换为 double，如果失败则返回默认值 0d。
     */
    public static double toDouble(Object obj) {
        return toDoubleOrDefault(obj, 0);
    }

    /**
     * 安全地将对象转换为 double，如果失败则返回指定默认值。
     */
    public static double toDoubleOrDefault(Object obj, int defaultValue) {
        // The default is an int widened to double, so fractional defaults cannot be passed.
        if (obj == null) {
            return defaultValue;
        }
        try {
            // Trimming lets input such as " 3.5 " parse as 3.5.
            return Double.parseDouble(obj.toString().trim());
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * 安全地将对象转换为 int，默认值为 0。
     */
    public static int toInt(Object obj) {
        return toIntOrDefault(obj, 0);
    }

    /**
     * 安全地将对象转换为 int，失败时返回指定默认值。
     */
    public static int toIntOrDefault(Object obj, int defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        try {
            String str = obj.toString().trim();
            // Cutting at the last dot turns "12.7" into 12 and "-3.9" into -3. "1.2.3" becomes
            // "1.2", which fails to parse, and ".5" becomes empty; both return the default.
            if (str.contains(".")) {
                int idx = str.lastIndexOf(".");
                str = str.substring(0, idx);
            }
            return Integer.parseInt(str);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * 安全地将对象转换为 long，默认值为 0L。
     */
    public static long toLong(Object obj) {
        return toLongOrDefault(obj, 0L);
    }

    /**
     * 安全地将对象转换为 long，失败时返回指定默认值。
     */
    public static long toLongOrDefault(Object obj, long defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        try {
            String str = obj.toString().trim();
            if (str.contains(".")) {
                int idx = str.lastIndexOf(".");
                str = str.substring(0, idx);
            }
            // Values outside the long range fail to parse and return the default.
            return Long.parseLong(str);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * 安全地将对象转换为字符串，失败时返回空字符串。
     */
    public static String toStringSafe(Object obj) {
        try {
            // A null obj throws NullPointerException here, which the catch turns into an empty
            // string.
            return obj.toString();
        } catch (Exception ignored) {
            return "";
        }
    }
}
