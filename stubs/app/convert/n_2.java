// Stand-in for the obfuscated logger the music HTTP layer reports failed requests with (not served): j(message, error) logs both.
package app.convert;

import android.util.Log;

public final class n_2 {
    private n_2() {
    }

    public static void j(String message, Throwable error) {
        Log.w("RequestExecutor", message, error);
    }
}
