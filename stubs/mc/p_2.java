// Stand-in for RxHttp's JSON-array POST builder under its obfuscated name (not served): keeps the
// URL and the array's elements.
package mc;

import com.google.gson.JsonArray;

public class p_2 {
    protected final String url;
    protected final JsonArray body = new JsonArray();

    p_2(String url) {
        this.url = url;
    }

    public p_2 o(JsonArray elements) {
        body.addAll(elements);
        return this;
    }
}
