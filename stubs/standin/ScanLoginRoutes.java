// Stand-in route for the web login by QR code: the logged-in user (by the "token" header) approves
// the key the web page showed; each key can be approved once, and the approval is kept.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public final class ScanLoginRoutes {
    private static ScanLoginRoutes current;

    /** key -> id of the user who approved it */
    private final Map<String, Integer> approvals = new ConcurrentHashMap<>();

    /** The routes of the last started server (tests read the approvals through it). */
    public static ScanLoginRoutes current() {
        return current;
    }

    static void register(StandInServer s) {
        ScanLoginRoutes r = new ScanLoginRoutes();
        current = r;
        s.onReset(r.approvals::clear);
        s.api("scan/login", req -> {
            JSONObject user = AccountRoutes.current().userOf(req);
            if (user == null) return Reply.error(401, "Please log in first");
            String key = req.param("authKey", "");
            if (key.isEmpty()) return Reply.error(1, "No login code");
            if (r.approvals.putIfAbsent(key, user.optInt("id")) != null) return Reply.error(2, "This login code was already used");
            return Reply.ok(new JSONObject().put("authKey", key).put("status", "approved"));
        });
    }

    /** The id of the user who approved key, or null. */
    public Integer approvedBy(String key) {
        return approvals.get(key);
    }
}
