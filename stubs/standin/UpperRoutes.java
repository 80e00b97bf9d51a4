// Stand-in routes for follows and user pages: users and their items, who follows whom per logged-in user, fans and follows, recommended users, the follow feed, likes, the blacklist.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Users and their items come from seed/api/upper.json (the account users of account.json can be
 * looked at and followed too); follows and the blacklist are state kept per logged-in user, an
 * item's like is its own like route's (a video's the player's, a post's or album's DynamicRoutes').
 */
public final class UpperRoutes {
    private static UpperRoutes current;

    private final StandInServer s;
    private final Map<Integer, JSONObject> users = new ConcurrentHashMap<>();
    private final List<JSONObject> items = new ArrayList<>();
    /** viewer id -> ids they follow */
    private final Map<Integer, Set<Integer>> follows = new ConcurrentHashMap<>();
    /** viewer id -> ids on their blacklist */
    private final Map<Integer, Set<Integer>> blacklists = new ConcurrentHashMap<>();

    private UpperRoutes(StandInServer s) {
        this.s = s;
    }

    /** The routes of the last started server (tests read follows and the blacklist through it). */
    public static UpperRoutes current() {
        return current;
    }

    static void register(StandInServer s) {
        UpperRoutes u = new UpperRoutes(s);
        current = u;
        s.onReset(u::reset);
        s.api("upper/info", req -> {
            JSONObject user = u.users.get(req.intParam("userId", 0));
            JSONObject out = user == null ? u.accountUser(req.intParam("userId", 0), u.viewerId(req)) : u.card(user, u.viewerId(req));
            return out == null ? Reply.error(1, "No such user") : Reply.ok(out);
        });
        s.api("upper/follow", req -> u.withViewer(req, viewer -> u.follow(viewer, req.intParam("userId", 0))));
        s.api("upper/recommend", req -> u.recommend(req));
        s.api("upper/fans", req -> u.fans(req));
        s.api("upper/focus", req -> u.focus(req));
        s.api("upper/attention/list", req -> u.withViewer(req, viewer -> u.feed(req, viewer)));
        s.api("upper/resource", req -> u.itemsOf(req, -1));
        s.api("upper/episode", req -> u.itemsOf(req, 0));
        s.api("upper/short", req -> u.itemsOf(req, 1));
        s.api("upper/like", req -> u.withViewer(req, viewer -> u.like(viewer, req)));
        // with a uid, the search's and the fans' unblock (status true) sent to the list's address
        s.api("blacklist/list", req -> req.param("uid") != null ? s.apiRoute("blacklist/remove").handle(req)
                : u.withViewer(req, viewer -> Reply.ok(new JSONObject().put("list",
                MusicRoutes.page(u.cards(u.set(u.blacklists, viewer), viewer), req)))));
        s.api("blacklist/remove", req -> u.withViewer(req, viewer -> {
            u.set(u.blacklists, viewer).remove(req.intParam("uid", 0));
            return Reply.ok(new JSONObject().put("status", u.set(u.blacklists, viewer).contains(req.intParam("uid", 0))));
        }));
    }

    private void reset() {
        users.clear();
        items.clear();
        follows.clear();
        blacklists.clear();
        try {
            JSONObject seed = s.seedJson("api/upper.json");
            JSONArray list = seed.getJSONArray("users");
            for (int i = 0; i < list.length(); i++) {
                JSONObject user = new JSONObject(list.getJSONObject(i).toString());
                users.put(user.getInt("id"), user);
            }
            JSONArray all = seed.getJSONArray("items");
            for (int i = 0; i < all.length(); i++) items.add(new JSONObject(all.getJSONObject(i).toString()));
            JSONObject blocked = seed.getJSONObject("blacklist");
            for (String viewer : blocked.keySet()) {
                JSONArray ids = blocked.getJSONArray(viewer);
                for (int i = 0; i < ids.length(); i++) set(blacklists, Integer.parseInt(viewer)).add(ids.getInt(i));
            }
        } catch (Exception e) {
            throw new IllegalStateException("upper seed: " + e, e);
        }
    }

    // ---- test access ----

    /** Whom a logged-in user follows. */
    public Set<Integer> follows(int viewerId) {
        return Set.copyOf(set(follows, viewerId));
    }

    // ---- users ----

    /** A seed user (upper.json), or null. */
    JSONObject user(int id) {
        return users.get(id);
    }

    private interface ViewerHandler {
        Reply handle(int viewerId) throws Exception;
    }

    private Reply withViewer(Request req, ViewerHandler h) throws Exception {
        Integer viewer = viewerId(req);
        if (viewer == null) return Reply.error(401, "Please log in first");
        return h.handle(viewer);
    }

    private Integer viewerId(Request req) {
        JSONObject viewer = AccountRoutes.current().userOf(req);
        return viewer == null ? null : viewer.optInt("id");
    }

    private <T> Set<T> set(Map<Integer, Set<T>> map, Integer viewer) {
        return map.computeIfAbsent(viewer, k -> ConcurrentHashMap.newKeySet());
    }


    /** An account user (account.json) as the viewer (may be null) sees their page: their follows are the ones they made here. */
    private JSONObject accountUser(int id, Integer viewer) throws Exception {
        JSONObject account = AccountRoutes.current().user(id);
        if (account == null) return null;
        JSONObject out = new JSONObject();
        for (String k : new String[] {"id", "nickName", "avatar", "introduce", "sex", "bigV", "vipLevel", "level"}) {
            if (account.has(k)) out.put(k, account.get(k));
        }
        return out.put("fansCount", fansOf(id).size()).put("attentionCount", set(follows, id).size()).put("likeCount", 0)
                .put("totalVideo", 0).put("focusStatus", viewer != null && set(follows, viewer).contains(id));
    }

    /** A user as the viewer (may be null) sees them: counts that include the follows made here. */
    private JSONObject card(JSONObject user, Integer viewer) throws Exception {
        int id = user.getInt("id");
        JSONObject out = new JSONObject(user.toString());
        out.remove("follows");
        out.put("fansCount", user.getInt("fansCount") + fansOf(id).size());
        out.put("totalVideo", items.stream().filter(i -> i.optInt("userId") == id).count());
        out.put("focusStatus", viewer != null && set(follows, viewer).contains(id));
        out.put("isBlackList", viewer != null && set(blacklists, viewer).contains(id));
        return out;
    }

    JSONArray cards(Iterable<Integer> ids, Integer viewer) throws Exception {
        JSONArray out = new JSONArray();
        for (int id : ids) {
            JSONObject user = users.get(id);
            JSONObject card = user == null ? accountUser(id, viewer) : card(user, viewer);
            if (card == null) continue;
            out.put(card);
        }
        return out;
    }

    /** The logged-in users who follow id. */
    List<Integer> fansOf(int id) {
        List<Integer> out = new ArrayList<>();
        follows.forEach((viewer, ids) -> {
            if (ids.contains(id)) out.add(viewer);
        });
        out.sort(Comparator.naturalOrder());
        return out;
    }

    private Reply follow(int viewer, int id) throws Exception {
        if (id == viewer || (users.get(id) == null && AccountRoutes.current().user(id) == null)) {
            return Reply.error(1, "This user cannot be followed");
        }
        Set<Integer> mine = set(follows, viewer);
        boolean selected = mine.add(id) || !mine.remove(id);
        JSONObject user = users.get(id);
        JSONObject card = user == null ? accountUser(id, viewer) : card(user, viewer);
        return Reply.ok(new JSONObject().put("selected", selected).put("fansCount", card.getInt("fansCount")));
    }

    /** Users the viewer does not follow yet (all of them when logged out), not on their blacklist. */
    private Reply recommend(Request req) throws Exception {
        Integer viewer = viewerId(req);
        List<Integer> ids = new ArrayList<>();
        for (int id : new java.util.TreeSet<>(users.keySet())) {
            if (viewer != null && (set(follows, viewer).contains(id) || set(blacklists, viewer).contains(id))) continue;
            ids.add(id);
        }
        return Reply.ok(new JSONObject().put("list", MusicRoutes.page(cards(ids, viewer), req)));
    }

    /** The fans of userId, or of the viewer when no userId is sent. */
    private Reply fans(Request req) throws Exception {
        Integer viewer = viewerId(req);
        int id = req.intParam("userId", 0);
        if (id == 0) {
            if (viewer == null) return Reply.error(401, "Please log in first");
            id = viewer;
        }
        return Reply.ok(new JSONObject().put("list", MusicRoutes.page(cards(fansOf(id), viewer), req)));
    }

    /** Whom userId follows (a seed user's seed follows, an account user's follows made here), or the viewer's. */
    private Reply focus(Request req) throws Exception {
        Integer viewer = viewerId(req);
        int id = req.intParam("userId", 0);
        if (id == 0) {
            if (viewer == null) return Reply.error(401, "Please log in first");
            id = viewer;
        }
        List<Integer> ids = new ArrayList<>();
        JSONObject user = users.get(id);
        if (user != null) {
            JSONArray seeded = user.getJSONArray("follows");
            for (int i = 0; i < seeded.length(); i++) ids.add(seeded.getInt(i));
        } else {
            ids.addAll(new java.util.TreeSet<>(set(follows, id)));
        }
        return Reply.ok(new JSONObject().put("list", MusicRoutes.page(cards(ids, viewer), req)));
    }

    /** An item with its author and the viewer's like; a post's or album's text, counts, pictures, cover and likes are the post or album store's. */
    private JSONObject item(JSONObject item, Integer viewer, Request req) throws Exception {
        JSONObject out = new JSONObject(item.toString());
        int type = item.getInt("itemType");
        JSONObject view = type >= 2 ? DynamicRoutes.view(type == 3, item.getString("mediaKey"), req) : null;
        if (view != null) {
            for (String k : new String[] {"title", "description", "address", "photoType", "photoCount", "imageRatioValue", "viewCount", "comments", "likeCount"}) out.put(k, view.opt(k));
            out.put("coverImgUrl", view.opt(type == 2 ? "cover" : "coverPath")).put("details", view.opt("trendsDetails"));
        }
        JSONObject author = users.get(item.getInt("userId"));
        out.put("upperName", author.getString("nickName")).put("bigV", author.getBoolean("bigV"))
                .put("vipLevel", author.getInt("vipLevel"));
        if (viewer != null) {
            out.put("like", view != null ? view.getBoolean("isLike") : CommentRoutes.of(s).likesVideo(viewer, item.getString("mediaKey")));
            out.put("focusStatus", set(follows, viewer).contains(item.getInt("userId")));
            out.put("isBlackList", set(blacklists, viewer).contains(item.getInt("userId")));
        }
        return out;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort(Comparator.comparing((JSONObject i) -> i.optString("date")).reversed());
        return list;
    }

    /** userId's items of one kind (0 videos, 1 shorts; -1 all), newest first. */
    private Reply itemsOf(Request req, int kind) throws Exception {
        int id = req.intParam("userId", 0);
        Integer viewer = viewerId(req);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject i : items) {
            if (i.getInt("userId") == id && (kind < 0 || i.getInt("itemType") == kind)) mine.add(item(i, viewer, req));
        }
        JSONArray out = new JSONArray();
        for (JSONObject i : newestFirst(mine)) {
            if (kind == 1) i.put("playCount", i.getInt("viewCount"));
            if (kind == 0) i.put("playCount", i.getInt("viewCount"));
            out.put(i);
        }
        return Reply.ok(new JSONObject().put("list", MusicRoutes.page(out, req)));
    }

    /** The items of the users the viewer follows, newest first, typed as the feed shows them (1 video, 2 post, 3 pictures). */
    private Reply feed(Request req, int viewer) throws Exception {
        Set<Integer> followed = set(follows, viewer);
        List<JSONObject> feed = new ArrayList<>();
        for (JSONObject i : items) {
            if (!followed.contains(i.getInt("userId"))) continue;
            JSONObject out = item(i, viewer, req);
            out.put("itemType", Math.max(1, i.getInt("itemType")));
            out.put("headImg", users.get(i.getInt("userId")).optString("avatar"));
            feed.add(out);
        }
        JSONArray out = new JSONArray();
        for (JSONObject i : newestFirst(feed)) out.put(i);
        return Reply.ok(new JSONObject().put("list", MusicRoutes.page(out, req)));
    }

    /** Toggles the viewer's like of an item through its own like route (a video's is the player's); the answer's "like" is the like as a JSON string. */
    private Reply like(int viewer, Request req) throws Exception {
        String mediaKey = req.param("mediaKey", "");
        JSONObject item = items.stream().filter(i -> i.optString("mediaKey").equals(mediaKey)).findFirst().orElse(null);
        if (item == null) return Reply.error(1, "No such item");
        int type = item.getInt("itemType");
        JSONObject liked = s.apiRoute(type == 2 ? "dynamic/like" : type == 3 ? "album/like" : "video/like").handle(req).data();
        if (type < 2) return Reply.ok(new JSONObject().put("like", liked.getJSONObject("like").toString()));
        return Reply.ok(new JSONObject().put("like", new JSONObject().put("selected", liked.getBoolean("isLike")).put("count", liked.getInt("likeCount")).toString()));
    }
}
