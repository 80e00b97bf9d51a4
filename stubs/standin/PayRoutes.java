// Stand-in routes for VIP purchase and billing (the billing service is not rebuilt): the VIP
// categories with their plans and ways to pay, orders placed for a plan (kept in VideoRoutes' one
// order store, per user; every order stays unpaid, as no payment is ever taken), the user's order
// list, cancelling an unpaid order with a reason, redeem codes (none is valid: no key is made for
// VIP), finding the friend to pay for, the filtered-advert count of a VIP.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

final class PayRoutes {
    private final StandInServer s;

    private PayRoutes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        PayRoutes p = new PayRoutes(s);
        s.api("vip/categories", req -> Reply.ok(new JSONObject().put("list", p.categories())));
        s.api("vip/pay/order", p::order);
        s.api("vip/pay/order/status", req -> {
            JSONObject order = p.orderOf(req, req.param("orderId", ""));
            return order == null ? Reply.error(1, "No such order") : Reply.ok(order);
        });
        s.api("vip/orders", req -> {
            if (!p.signedIn(req)) return Reply.error(401, "Please log in first");
            // newest first
            java.util.List<JSONObject> mine = new java.util.ArrayList<>();
            for (JSONObject o : VideoRoutes.of(s).orders()) if (o.optString("token").equals(token(req))) mine.add(0, o);
            return Reply.ok(new JSONObject().put("list", MusicRoutes.page(new JSONArray(mine), req)));
        });
        s.api("vip/order/cancel", req -> {
            JSONObject order = p.orderOf(req, req.param("order", ""));
            if (order == null) return Reply.error(1, "No such order");
            if (!"unpaid".equals(order.optString("status"))) return Reply.error(1, "Only an unpaid order can be cancelled");
            order.put("status", "cancelled").put("cancelReason", req.param("status", ""));
            return Reply.ok(order);
        });
        s.api("vip/exchange", req -> {
            JSONObject user = AccountRoutes.current().userOf(req);
            if (user == null) return Reply.error(1, "Please log in first");
            if (req.param("code", "").trim().isEmpty()) return Reply.error(1, "Enter a redeem code");
            // 401: the account has no phone number bound, which redeeming asks for
            if (user.optInt("regType") != 2) return Reply.error(401, "Bind a phone number before redeeming a code");
            return Reply.error(1, "This redeem code is not valid");
        });
        s.api("vip/help-friend", req -> {
            if (AccountRoutes.current().userOf(req) == null) return Reply.error(401, "Please log in first");
            return Reply.ok(new JSONObject().put("region", req.param("region", "")));
        });
        s.api("vip/friend", req -> {
            if (AccountRoutes.current().userOf(req) == null) return Reply.error(401, "Please log in first");
            JSONObject friend = AccountRoutes.current().find(req.param("regType", ""), req.param("areaCode", ""), req.param("account", ""));
            if (friend == null) return Reply.error(1, "No user with this account");
            return Reply.ok(new JSONObject().put("id", friend.getInt("id")).put("nickName", friend.optString("nickName")));
        });
        // the adverts a VIP is spared: those the player would show
        s.api("vip/filter-ad-count", req -> {
            JSONObject ads = s.seedJson("api/video.json").getJSONObject("adverts");
            int count = 0;
            for (java.util.Iterator<String> kinds = ads.keys(); kinds.hasNext(); ) count += ads.getJSONArray(kinds.next()).length();
            return Reply.ok(String.valueOf(count));
        });
    }

    private static String token(Request req) {
        String token = req.header("token");
        return token == null ? "" : token;
    }

    /** A logged-in account or a viewer of the player's seed. */
    private boolean signedIn(Request req) {
        return AccountRoutes.current().userOf(req) != null || VideoRoutes.of(s).isViewer(token(req));
    }

    /** The categories of the seed, each with its plans and the ways to pay. */
    private JSONArray categories() throws Exception {
        JSONObject video = s.seedJson("api/video.json");
        JSONArray payTypes = s.seedJson("api/music.json").getJSONArray("vipPayTypes");
        JSONArray out = new JSONArray();
        JSONArray categories = video.getJSONArray("vipCategories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = new JSONObject(categories.getJSONObject(i).toString());
            JSONArray ids = (JSONArray) c.remove("plans");
            JSONArray data = new JSONArray();
            for (int k = 0; k < ids.length(); k++) data.put(plan(ids.getString(k)));
            out.put(c.put("data", data).put("payTypes", payTypes));
        }
        return out;
    }

    /** A video or music VIP plan by its package id, or null. */
    private JSONObject plan(String packageId) throws Exception {
        for (String seed : new String[] {"api/video.json", "api/music.json"}) {
            JSONArray plans = s.seedJson(seed).getJSONArray("vipPlans");
            for (int i = 0; i < plans.length(); i++) {
                if (plans.getJSONObject(i).optString("packageId").equals(packageId)) return plans.getJSONObject(i);
            }
        }
        return null;
    }

    /** An order of a plan with a way to pay, for the user or for the friend they name; it stays unpaid. */
    private Reply order(Request req) throws Exception {
        if (!signedIn(req)) return Reply.error(401, "Please log in first");
        JSONObject plan = plan(req.param("ProductID", ""));
        if (plan == null) return Reply.error(1, "No such plan");
        String friendId = req.param("targetUid", "");
        JSONObject friend = friendId.matches("\\d+") ? AccountRoutes.current().user(Integer.parseInt(friendId)) : null;
        if (!friendId.isEmpty() && friend == null) return Reply.error(1, "No such user");
        String payType = req.param("SysName", "");
        JSONObject order = VideoRoutes.of(s).addOrder(token(req), plan)
                .put("sysName", payType).put("payTitle", payTitle(payType)).put("promotions", req.param("Promotions", ""))
                .put("account", "stand-in pay account");
        if (friend != null) order.put("targetUid", friend.getInt("id")).put("targetName", friend.optString("nickName"));
        return Reply.ok(order);
    }

    /** The name of a way to pay by its pay type. */
    private String payTitle(String payType) throws Exception {
        JSONArray payTypes = s.seedJson("api/music.json").getJSONArray("vipPayTypes");
        for (int i = 0; i < payTypes.length(); i++) {
            if (String.valueOf(payTypes.getJSONObject(i).optInt("payType")).equals(payType)) return payTypes.getJSONObject(i).optString("title");
        }
        return payType;
    }

    /** The request's user's order with this id, or null. */
    private JSONObject orderOf(Request req, String orderId) {
        for (JSONObject o : VideoRoutes.of(s).orders()) {
            if (o.optString("orderId").equals(orderId) && o.optString("token").equals(token(req))) return o;
        }
        return null;
    }
}
