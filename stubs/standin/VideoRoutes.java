// Stand-in routes for the video player: play info with episodes (media on this server) for the seed
// shows and every video and clip the home lists offer, danmaku
// lists (a post is stored and listed), blocked words and users, the danmaku name prefix, the
// player's adverts and the advert report, and the one store of VIP orders (an order stays unpaid;
// PayRoutes places, lists and cancels them). Viewers are known by the "token" header; their VIP
// level is state.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoRoutes {
    private final StandInServer s;
    private final List<JSONObject> barrages = new CopyOnWriteArrayList<>();
    private final Map<String, List<String>> words = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> blockedUsers = new ConcurrentHashMap<>();
    private final Map<String, Integer> prefixes = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> viewers = new ConcurrentHashMap<>();
    private final List<Map<String, String>> adReports = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> barrageReports = new CopyOnWriteArrayList<>();
    private final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong();

    private static final Map<StandInServer, VideoRoutes> ROUTES = new ConcurrentHashMap<>();

    private VideoRoutes(StandInServer s) {
        this.s = s;
    }

    /** The routes of the running server, for test code to set and read their state. */
    public static VideoRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    static void register(StandInServer s) {
        VideoRoutes v = new VideoRoutes(s);
        ROUTES.put(s, v);
        v.reset();
        s.api("video/play", v::play);
        s.api("video/advert", req -> Reply.ok(v.adverts()));
        s.api("video/advert/report", req -> {
            v.adReports.add(Map.copyOf(req.params));
            return Reply.ok(new JSONObject());
        });
        s.api("barrage/list", v::list);
        s.api("barrage/send", v::send);
        s.api("barrage/report", req -> {
            if (req.param("id", "").isEmpty()) return Reply.error(1, "no danmaku");
            v.barrageReports.add(Map.copyOf(req.params));
            return Reply.ok(new JSONObject());
        });
        s.api("barrage/blocked", req -> Reply.ok(new JSONObject()
                .put("words", new JSONArray(v.wordsOf(req)))
                .put("users", new JSONArray(v.usersOf(req)))));
        s.api("barrage/word/add", req -> {
            String word = req.param("keyWord", "");
            if (word.isEmpty()) return Reply.error(1, "empty word");
            List<String> list = v.wordsOf(req);
            if (!list.contains(word)) list.add(word);
            return Reply.ok(new JSONObject());
        });
        s.api("barrage/word/delete", req -> {
            v.wordsOf(req).remove(req.param("keyWord", ""));
            return Reply.ok(new JSONObject());
        });
        s.api("barrage/user/block", req -> {
            String uid = req.param("uid", "");
            if (!uid.matches("\\d+")) return Reply.error(1, "bad uid");
            List<JSONObject> users = v.usersOf(req);
            users.removeIf(u -> u.optInt("id") == Integer.parseInt(uid));
            users.add(new JSONObject().put("id", Integer.parseInt(uid)).put("nickName", v.nickNameOf(Integer.parseInt(uid))));
            return Reply.ok(new JSONObject());
        });
        s.api("barrage/user/unblock", req -> {
            String uid = req.param("uid", "");
            v.usersOf(req).removeIf(u -> String.valueOf(u.optInt("id")).equals(uid));
            return Reply.ok(new JSONObject());
        });
        s.api("barrage/prefix", req -> Reply.ok(new JSONObject().put("prefix", v.prefixes.getOrDefault(token(req), 3))));
        s.api("barrage/prefix/update", req -> {
            String prefix = req.param("prefix", "");
            if (!prefix.matches("[0-3]")) return Reply.error(1, "bad prefix");
            v.prefixes.put(token(req), Integer.parseInt(prefix));
            return Reply.ok(new JSONObject());
        });
    }

    /** Back to the seed: seeded danmaku and viewers, no blocked words or users, no reports. */
    public void reset() {
        barrages.clear();
        words.clear();
        blockedUsers.clear();
        prefixes.clear();
        viewers.clear();
        adReports.clear();
        barrageReports.clear();
        orders.clear();
        nextId.set(1000);
        try {
            JSONObject seed = seed();
            JSONArray b = seed.getJSONArray("barrages");
            for (int i = 0; i < b.length(); i++) {
                barrages.add(new JSONObject(b.getJSONObject(i).toString()).put("id", i + 1).put("guid", "g" + (i + 1)));
            }
            JSONArray vs = seed.getJSONArray("viewers");
            for (int i = 0; i < vs.length(); i++) {
                JSONObject viewer = vs.getJSONObject(i);
                viewers.put(viewer.getString("token"), new JSONObject(viewer.toString()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("video seed: " + e, e);
        }
    }

    /** The stored viewer with this token, or null (tests read and set its fields through it). */
    public JSONObject viewer(String token) {
        return viewers.get(token);
    }

    public List<String> storedBarrages(int uniqueId) {
        List<String> out = new ArrayList<>();
        for (JSONObject b : barrages) if (b.optInt("uniqueID") == uniqueId) out.add(b.optString("contxt"));
        return out;
    }

    /** The blocked words of all viewers. */
    public List<String> blockedWords() {
        List<String> out = new ArrayList<>();
        words.values().forEach(out::addAll);
        return out;
    }

    /** The VIP orders made, each with its viewer token, plan and "paid" (never true here). */
    public List<JSONObject> orders() {
        return List.copyOf(orders);
    }

    /** Keeps a new order of plan for the user with this token: unpaid, as no payment is ever taken. */
    JSONObject addOrder(String token, JSONObject plan) throws Exception {
        JSONObject order = new JSONObject().put("orderId", "v" + (orders.size() + 1)).put("token", token)
                .put("packageId", plan.optString("packageId")).put("name", plan.optString("name"))
                .put("price", plan.optString("disprice", plan.optString("price"))).put("priceSymbol", plan.optString("priceSymbol"))
                .put("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
                .put("paid", false).put("status", "unpaid");
        orders.add(order);
        return order;
    }

    /** True for a viewer of the player's seed (known by token). */
    boolean isViewer(String token) {
        return viewers.containsKey(token);
    }

    public List<Map<String, String>> adReports() {
        return List.copyOf(adReports);
    }

    private JSONObject seed() throws Exception {
        return s.seedJson("api/video.json");
    }

    /** The viewer a request's token names, or null. */
    JSONObject viewerOf(Request req) {
        return viewers.get(token(req));
    }

    /** The viewer's token, from the "token" header the app's requests carry. */
    private static String token(Request req) {
        String token = req.header("token");
        return token == null ? "" : token;
    }

    private List<String> wordsOf(Request req) {
        return words.computeIfAbsent(token(req), k -> new CopyOnWriteArrayList<>());
    }

    private List<JSONObject> usersOf(Request req) {
        return blockedUsers.computeIfAbsent(token(req), k -> new CopyOnWriteArrayList<>());
    }

    private String nickNameOf(int uid) {
        for (JSONObject b : barrages) if (b.optInt("uid") == uid) return b.optString("nickName");
        return "User " + uid;
    }

    /**
     * The show with this key: a seed show, or one of the videos and clips the home lists offer
     * (seed/api/home.json), whose episodes all play the seed media: a series as many as its update
     * status names ("Episode 6"), a movie or clip one. Null if nothing has the key.
     */
    JSONObject show(String key) throws Exception {
        JSONArray shows = seed().getJSONArray("shows");
        for (int i = 0; i < shows.length(); i++) {
            if (shows.getJSONObject(i).getString("mediaKey").equals(key)) return shows.getJSONObject(i);
        }
        JSONObject home = s.seedJson("api/home.json");
        String[] lists = {"videos", "shorts"};
        for (int l = 0; l < lists.length; l++) {
            JSONArray items = home.getJSONArray(lists[l]);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (!item.getString("mediaKey").equals(key)) continue;
                int videoType = l == 0 ? item.getInt("videoType") : 3;
                String count = videoType == 1 ? item.optString("updateStatus").replaceAll("\\D", "") : "";
                int n = count.isEmpty() ? 1 : Integer.parseInt(count);
                JSONArray episodes = new JSONArray();
                for (int e = 1; e <= n; e++) {
                    // ids apart from the seed shows': 10000 on for videos, 20000 on for clips
                    episodes.put(new JSONObject().put("uniqueID", 10000 * (l + 1) + 100 * i + e).put("episodeKey", key + "-e" + e)
                            .put("episodeTitle", String.valueOf(e)).put("media", "episode.wav").put("lang", "en")
                            .put("resolution", 720).put("resolutionDes", "720P").put("last", e == n && n > 1));
                }
                return new JSONObject().put("mediaKey", key).put("videoType", videoType).put("title", item.getString("title"))
                        .put("introduce", item.optString("cidMapper")).put("coverImgUrl", "cover.png")
                        .put("episodeType", 1).put("chargeType", 0).put("episodes", episodes);
            }
        }
        return null;
    }

    private Reply play(Request req) throws Exception {
        String key = req.param("mediaKey", "");
        JSONObject show = show(key);
        if (show != null) {
            JSONObject out = new JSONObject(show.toString());
            out.put("coverImgUrl", s.baseUrl() + "static/" + show.optString("coverImgUrl"));
            JSONArray episodes = out.getJSONArray("episodes");
            for (int e = 0; e < episodes.length(); e++) {
                JSONObject ep = episodes.getJSONObject(e);
                ep.put("mediaKey", key).put("videoType", show.optInt("videoType")).put("title", show.optString("title"))
                        .put("mediaUrl", s.baseUrl() + "static/" + ep.remove("media"));
            }
            JSONObject viewer = viewers.get(token(req));
            if (viewer != null) out.put("user", viewer);
            return Reply.ok(out);
        }
        return Reply.error(404, "no such video");
    }

    private JSONObject adverts() throws Exception {
        JSONObject seed = seed().getJSONObject("adverts");
        JSONObject out = new JSONObject();
        for (String kind : new String[] {"preAds", "bannerAds", "barrageAds"}) {
            JSONArray list = new JSONArray();
            JSONArray ads = seed.getJSONArray(kind);
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                int id = ad.getInt("bannerId");
                list.put(new JSONObject()
                        .put("bannerId", id)
                        .put("title", ad.optString("title"))
                        .put("showURL", s.baseUrl() + "static/" + ad.optString("image"))
                        .put("viewURL", "https://api.example/advert/view?id=" + id)
                        .put("piDuration", ad.optInt("piDuration")));
            }
            out.put(kind, list);
        }
        return out;
    }

    private Reply list(Request req) throws Exception {
        String uid = req.param("uniqueID", "");
        JSONArray list = new JSONArray();
        for (JSONObject b : barrages) if (String.valueOf(b.optInt("uniqueID")).equals(uid)) list.put(b);
        return Reply.ok(new JSONObject().put("list", list));
    }

    private Reply send(Request req) throws Exception {
        String text = req.param("contxt", "").trim();
        if (text.isEmpty()) return Reply.error(1, "empty danmaku");
        String uid = req.param("uniqueID", "");
        if (!uid.matches("\\d+")) return Reply.error(1, "no episode");
        JSONObject viewer = viewers.get(token(req));
        long id = nextId.incrementAndGet();
        JSONObject b = new JSONObject()
                .put("id", id)
                .put("guid", "g" + id)
                .put("uniqueID", Integer.parseInt(uid))
                .put("contxt", text)
                .put("second", Double.parseDouble(req.param("second", "0")))
                .put("color", req.param("color", "#ffffff"))
                .put("position", Integer.parseInt(req.param("position", "0")))
                .put("uid", viewer == null ? 0 : viewer.optInt("id"))
                .put("nickName", viewer == null ? "" : viewer.optString("nickName"))
                .put("prefix", viewer == null ? 3 : prefixes.getOrDefault(token(req), 3));
        barrages.add(b);
        return Reply.ok(b);
    }
}
