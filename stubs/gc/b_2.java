// Stand-in for the obfuscated OkHttp helper the music HTTP layer logs requests with (not served): h(request) describes a request.
package gc;

import okhttp3.Request;

public final class b_2 {
    private b_2() {
    }

    public static String h(Request request) {
        return request.method() + " " + request.url();
    }
}
