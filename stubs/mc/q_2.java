// Stand-in for RxHttp's JSON-object POST builder under its obfuscated name (not served): keeps the
// URL and the body's fields.
package mc;

import java.util.LinkedHashMap;
import java.util.Map;

public class q_2 {
    protected final String url;
    protected final Map<String, Object> body = new LinkedHashMap<>();

    q_2(String url) {
        this.url = url;
    }

    public q_2 o(String key, Object value) {
        body.put(key, value);
        return this;
    }
}
