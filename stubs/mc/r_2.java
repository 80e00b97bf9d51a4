// Stand-in for RxHttp's GET request builder under its obfuscated name (RxHttp is not served):
// keeps the URL and the query parameters added to it.
package mc;

import java.util.LinkedHashMap;
import java.util.Map;

public class r_2 {
    protected final String url;
    protected final Map<String, Object> params = new LinkedHashMap<>();

    r_2(String url) {
        this.url = url;
    }

    public r_2 o(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public r_2 p(Map<String, ?> all) {
        params.putAll(all);
        return this;
    }
}
