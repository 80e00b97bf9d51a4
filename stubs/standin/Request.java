// A request as the stand-in server sees it: original host, path under it, one params map (query + form, multipart or JSON body) and a multipart body's files.
package standin;

import java.util.List;
import java.util.Map;

public final class Request {
    public final String method;
    /** The original host: the first path segment, e.g. "api.example". */
    public final String host;
    /** The path under the host, without leading slash or query, e.g. "config/global" ("" for the host root). */
    public final String path;
    public final Map<String, String> params;
    public final byte[] body;
    /** Request headers, names in lower case. */
    public final Map<String, String> headers;
    /** The file parts of a multipart body by part name, their bytes as sent. */
    public final Map<String, byte[]> files;

    Request(String method, String host, String path, Map<String, String> params, byte[] body) {
        this(method, host, path, params, body, Map.of(), Map.of());
    }

    Request(String method, String host, String path, Map<String, String> params, byte[] body, Map<String, String> headers,
            Map<String, byte[]> files) {
        this.files = files;
        this.headers = headers;
        this.method = method;
        this.host = host;
        this.path = path;
        this.params = params;
        this.body = body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null ? fallback : v;
    }

    /** The parameter as a whole number; fallback when it is missing or not one. */
    public int intParam(String name, int fallback) {
        String v = params.get(name);
        return v != null && v.matches("-?\\d+") ? Integer.parseInt(v) : fallback;
    }

    /** The page of list that "page" (from 1) and "size" (pageSize when not sent) name. */
    public <T> List<T> page(List<T> list, int pageSize) {
        int page = Math.max(1, intParam("page", 1));
        int size = Math.max(1, intParam("size", pageSize));
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }
}
