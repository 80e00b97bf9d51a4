// A reply of the stand-in server: status, content type and body, with helpers for JSON and the app API envelope.
package standin;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Any JSON value (JSONObject, JSONArray) as the body. */
    public static Reply json(int status, Object json) {
        return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** App API success: {"code":0,"msg":"ok","data":data}. */
    public static Reply ok(Object data) throws JSONException {
        return json(200, new JSONObject().put("code", 0).put("msg", "ok").put("data", data == null ? JSONObject.NULL : data));
    }

    /** App API error: {"code":code,"msg":msg}, HTTP 200 as the app reads the code. */
    public static Reply error(int code, String msg) throws JSONException {
        return json(200, new JSONObject().put("code", code).put("msg", msg));
    }

    /** Error with the same HTTP status as its code (404, 500). */
    public static Reply fail(int status, String msg) throws JSONException {
        return json(status, new JSONObject().put("code", status).put("msg", msg));
    }

    public static Reply notFound() throws JSONException {
        return fail(404, "not found");
    }

    /** The "data" object of an app API answer, or null (an error, a list). */
    public JSONObject data() throws JSONException {
        return new JSONObject(new String(body, StandardCharsets.UTF_8)).optJSONObject("data");
    }
}
