// Stand-in routes for the watch history and the favourites, kept per user (the account behind the
// "token" header, or the token itself for a viewer the player knows): a play the app reports puts the
// show's episode at the top of the history, as a post's reported view and an album's view do; lists
// by kind, a check that an item can still be opened, deleting some and clearing a kind; the collect
// request toggles a favourite. The home feed's watching row and the play info read this state too.
// Shows are those the play info knows (VideoRoutes).
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;

public final class RecordRoutes {
    /** Kinds of item: an episode of a show, a short video, a post, an album. */
    static final String EPISODE = "episode", SHORT = "short", POST = "post", ALBUM = "album";

    private final StandInServer s;
    /** History and favourites by user, newest first. */
    private final Map<String, List<JSONObject>> history = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> favourites = new ConcurrentHashMap<>();
    private final AtomicInteger nextPlayId = new AtomicInteger();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<StandInServer, RecordRoutes> ROUTES = new ConcurrentHashMap<>();

    private RecordRoutes(StandInServer s) {
        this.s = s;
    }

    /** The routes of the running server, for test code to read their state. */
    public static RecordRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    static void register(StandInServer s) {
        RecordRoutes r = new RecordRoutes(s);
        ROUTES.put(s, r);
        s.onReset(() -> {
            r.history.clear();
            r.favourites.clear();
        });
        // the player reports the episode it plays
        s.api("record/add", req -> r.withUser(req, user -> {
            JSONObject item = r.item(req);
            if (item == null) return Reply.error(404, "no such video");
            return Reply.ok(new JSONObject().put("playID", r.addToHistory(user, item)));
        }));
        // an album a signed-in user views goes to the top of that user's history too
        Handler albumView = s.apiRoute("album/view");
        s.api("album/view", req -> {
            Reply reply = albumView.handle(req);
            String user = userOf(req);
            // an unknown album has no item
            JSONObject item = user == null ? null : r.item(req, 7);
            if (item != null) r.addToHistory(user, item);
            return reply;
        });
        // isNormalVideo: 1 episodes, 0 short videos, 3 posts, 2 albums
        s.api("record/list", req -> r.withUser(req, user ->
                Reply.ok(new JSONObject().put("list", page(r.ofKind(r.list(r.history, user), historyKind(req.param("isNormalVideo", "1"))), req)))));
        // an item can be opened while the play info knows it (posts and albums are not checked here)
        s.api("record/check", req -> {
            String type = req.param("videoType", "0");
            boolean available = type.equals("8") || type.equals("7") || r.show(req.param("mediaKey", "")) != null;
            return Reply.ok(new JSONObject().put("isUnAvailable", !available));
        });
        // DeleteType names a kind of favourite (2 episodes, 1 short videos, 4 posts, 3 albums); without
        // it the history's kind comes from videoType (episodes and short videos by playID, the rest by
        // mediaKey), and from isNormalVideo when clearing
        s.api("record/delete", req -> r.withUser(req, user -> {
            List<String> keys = Arrays.asList(req.param("mediaKey", "").split(","));
            if (req.param("DeleteType") != null) {
                r.list(r.favourites, user).removeIf(o -> o.optString("kind").equals(collectKind(req.param("DeleteType")))
                        && keys.contains(o.optString("mediaKey")));
            } else {
                String kind = kindOf(Integer.parseInt(req.param("videoType", "0")));
                String id = kind.equals(EPISODE) || kind.equals(SHORT) ? "playID" : "mediaKey";
                r.list(r.history, user).removeIf(o -> o.optString("kind").equals(kind) && keys.contains(o.optString(id)));
            }
            return Reply.ok(new JSONObject());
        }));
        s.api("record/clear", req -> r.withUser(req, user -> {
            if (req.param("DeleteType") != null) {
                String kind = collectKind(req.param("DeleteType"));
                r.list(r.favourites, user).removeIf(o -> o.optString("kind").equals(kind));
            } else {
                String kind = historyKind(req.param("isNormalVideo", "1"));
                r.list(r.history, user).removeIf(o -> o.optString("kind").equals(kind));
            }
            return Reply.ok(new JSONObject());
        }));
        // favourites: collectType as DeleteType above; the collect request toggles an item
        s.api("collect/list", req -> r.withUser(req, user ->
                Reply.ok(new JSONObject().put("list", page(r.ofKind(r.list(r.favourites, user), collectKind(req.param("collectType", "2"))), req)))));
        s.api("collect/list/short", req -> r.withUser(req, user ->
                Reply.ok(new JSONObject().put("list", page(r.ofKind(r.list(r.favourites, user), SHORT), req)))));
        s.api("collect/toggle", req -> r.withUser(req, user -> {
            JSONObject item = r.item(req);
            if (item == null) return Reply.error(404, "no such video");
            List<JSONObject> mine = r.list(r.favourites, user);
            boolean had = mine.removeIf(o -> o.optString("mediaKey").equals(item.optString("mediaKey")));
            if (!had) mine.add(0, item);
            return Reply.ok(new JSONObject().put("isCollect", !had));
        }));
        // the watching row: a user's watched shows once there are any, else the series followed
        Handler following = s.apiRoute("home/following");
        s.api("home/following", req -> {
            String user = userOf(req);
            List<JSONObject> watched = user == null ? List.of() : r.ofKind(r.list(r.history, user), EPISODE);
            return watched.isEmpty() ? following.handle(req) : Reply.ok(new JSONObject().put("list", page(watched, req)));
        });
        // the play info and a post's or album's detail say whether it is among the user's favourites
        for (String route : new String[] {"video/play", "dynamic/detail", "album/detail"}) {
            Handler detail = s.apiRoute(route);
            s.api(route, req -> {
                Reply reply = detail.handle(req);
                String user = userOf(req);
                JSONObject data = reply.data();
                if (data == null) return reply;
                String key = data.optString("mediaKey");
                data.put("isCollect", user != null && r.list(r.favourites, user).stream().anyMatch(o -> o.optString("mediaKey").equals(key)));
                return Reply.ok(data);
            });
        }
    }

    /** The mediaKeys in every user's history, for test code. */
    public List<String> history() {
        return keys(history);
    }

    /** The mediaKeys in every user's favourites, for test code. */
    public List<String> favourites() {
        return keys(favourites);
    }

    private static List<String> keys(Map<String, List<JSONObject>> lists) {
        List<String> out = new ArrayList<>();
        lists.values().forEach(list -> list.forEach(o -> out.add(o.optString("mediaKey"))));
        return out;
    }

    private interface UserHandler {
        Reply handle(String user) throws Exception;
    }

    /** The user a request speaks for: its account, or the token a viewer plays with; null for a guest. */
    private static String userOf(Request req) {
        JSONObject account = AccountRoutes.current() == null ? null : AccountRoutes.current().userOf(req);
        if (account != null) return "u" + account.optInt("id");
        String token = req.header("token");
        return token == null || token.isEmpty() ? null : "t" + token;
    }

    private Reply withUser(Request req, UserHandler h) throws Exception {
        String user = userOf(req);
        return user == null ? Reply.error(401, "Please log in first") : h.handle(user);
    }

    private List<JSONObject> list(Map<String, List<JSONObject>> lists, String user) {
        return lists.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>());
    }

    private List<JSONObject> ofKind(List<JSONObject> list, String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) if (o.optString("kind").equals(kind)) out.add(o);
        return out;
    }

    private static String kindOf(int videoType) {
        return videoType == 3 ? SHORT : videoType == 8 ? POST : videoType == 7 ? ALBUM : EPISODE;
    }

    private static String historyKind(String isNormalVideo) {
        switch (isNormalVideo) {
            case "0": return SHORT;
            case "3": return POST;
            case "2": return ALBUM;
            default: return EPISODE;
        }
    }

    private static String collectKind(String type) {
        switch (type) {
            case "1": return SHORT;
            case "4": return POST;
            case "3": return ALBUM;
            default: return EPISODE;
        }
    }

    /** The show the play info knows by this key (a seed show, or a video or clip of the home lists). */
    private JSONObject show(String mediaKey) throws Exception {
        return VideoRoutes.of(s).show(mediaKey);
    }

    /**
     * The item a request names (mediaKey, videoType, and for an episode its uniqueID): a show of the
     * play info's with that episode, or a post or album of the stores; null for an unknown one.
     */
    private JSONObject item(Request req) throws Exception {
        return item(req, Integer.parseInt(req.param("videoType", "0")));
    }

    /** The item of the request's mediaKey (and uniqueID) as the kind videoType names. */
    private JSONObject item(Request req, int videoType) throws Exception {
        String key = req.param("mediaKey", "");
        String kind = kindOf(videoType);
        String now = LocalDateTime.now().format(TIME);
        JSONObject item = new JSONObject().put("mediaKey", key).put("videoType", videoType).put("kind", kind)
                .put("date", now).put("publishTime", now).put("createTime", now);
        if (kind.equals(POST) || kind.equals(ALBUM)) {
            // a post or album of the stores, with what a favourites row shows of it
            JSONObject known = DynamicRoutes.view(kind.equals(ALBUM), key, req);
            if (known == null) return null;
            for (String f : new String[] {"title", "description", "cover", "coverPath", "photoCount", "upperName", "headImg", "uid"}) item.put(f, known.opt(f));
            return item;
        }
        JSONObject show = show(key);
        if (show == null) return null;
        item.put("title", show.optString("title")).put("coverImgUrl", s.baseUrl() + "static/" + show.optString("coverImgUrl"));
        JSONArray episodes = show.getJSONArray("episodes");
        String uniqueID = req.param("uniqueID", "");
        for (int i = 0; i < episodes.length(); i++) {
            JSONObject ep = episodes.getJSONObject(i);
            if (i == 0 || String.valueOf(ep.optInt("uniqueID")).equals(uniqueID)) {
                item.put("uniqueID", ep.optInt("uniqueID")).put("episodeKey", ep.optString("episodeKey"))
                        .put("episodeTitle", ep.optString("episodeTitle"))
                        .put("seriesWatchProgress", "Episode " + ep.optString("episodeTitle"));
            }
        }
        return item;
    }

    /** item at the top of user's history in place of an earlier record of it; its new playID. */
    private int addToHistory(String user, JSONObject item) throws Exception {
        List<JSONObject> mine = list(history, user);
        mine.removeIf(o -> o.optString("mediaKey").equals(item.optString("mediaKey")));
        mine.add(0, item.put("playID", nextPlayId.incrementAndGet()));
        return item.getInt("playID");
    }

    private static JSONArray page(List<JSONObject> list, Request req) {
        return new JSONArray(req.page(list, 30));
    }
}
