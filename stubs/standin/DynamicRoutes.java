// Stand-in routes for posts (dynamics) and picture albums: a post's detail and likes, an album's
// detail, pictures (paged), views and likes. Likes are kept per user (the "token" header); the
// authors are the stored users of AccountRoutes.
package standin;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DynamicRoutes {
    private final StandInServer s;
    private final List<JSONObject> dynamics = new CopyOnWriteArrayList<>();
    private final List<JSONObject> albums = new CopyOnWriteArrayList<>();
    /** mediaKey -> the user ids who like it (posts and albums). */
    private final Map<String, Set<Integer>> likes = new ConcurrentHashMap<>();

    private DynamicRoutes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        DynamicRoutes d = new DynamicRoutes(s);
        s.onReset(d::reset);
        d.reset();
        s.api("dynamic/detail", req -> {
            JSONObject post = find(d.dynamics, req.param("mediaKey", ""));
            return post == null ? Reply.error(1, "No such post") : Reply.ok(d.dynamicJson(post, req));
        });
        s.api("dynamic/like", req -> d.like(req, d.dynamics));
        s.api("album/detail", req -> {
            JSONObject album = find(d.albums, req.param("mediaKey", ""));
            return album == null ? Reply.error(1, "No such album") : Reply.ok(d.albumJson(album, req));
        });
        s.api("album/view", req -> {
            JSONObject album = find(d.albums, req.param("mediaKey", ""));
            if (album == null) return Reply.error(1, "No such album");
            album.put("viewCount", album.optInt("viewCount") + 1);
            return Reply.ok(new JSONObject());
        });
        s.api("album/like", req -> d.like(req, d.albums));
        s.api("album/pictures", req -> {
            JSONObject album = find(d.albums, req.param("mediaKey", ""));
            if (album == null) return Reply.error(1, "No such album");
            int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
            int size = Math.max(1, Integer.parseInt(req.param("size", "20")));
            return Reply.ok(new JSONObject().put("list", pictures(album, (page - 1) * size, size)));
        });
    }

    private void reset() {
        dynamics.clear();
        albums.clear();
        likes.clear();
        try {
            JSONObject seed = s.seedJson("api/dynamic.json");
            JSONArray posts = seed.getJSONArray("dynamics");
            for (int i = 0; i < posts.length(); i++) dynamics.add(new JSONObject(posts.getJSONObject(i).toString()));
            JSONArray as = seed.getJSONArray("albums");
            for (int i = 0; i < as.length(); i++) albums.add(new JSONObject(as.getJSONObject(i).toString()));
        } catch (Exception e) {
            throw new IllegalStateException("dynamic seed: " + e, e);
        }
    }

    private static JSONObject find(List<JSONObject> items, String mediaKey) {
        for (JSONObject item : items) if (item.optString("mediaKey").equals(mediaKey)) return item;
        return null;
    }

    private Integer userId(Request req) {
        JSONObject u = AccountRoutes.current().userOf(req);
        return u == null ? null : u.optInt("id");
    }

    private Reply like(Request req, List<JSONObject> items) throws Exception {
        Integer uid = userId(req);
        if (uid == null) return Reply.error(401, "Please log in first");
        String key = req.param("mediaKey", "");
        JSONObject item = find(items, key);
        if (item == null) return Reply.error(1, "Not found");
        Set<Integer> who = likes.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
        if (!who.remove(uid)) who.add(uid);
        return Reply.ok(new JSONObject().put("isLike", who.contains(uid)).put("likeCount", likeCount(item)));
    }

    private int likeCount(JSONObject item) {
        return item.optInt("likeCount") + likes.getOrDefault(item.optString("mediaKey"), Set.of()).size();
    }

    /** The author's name and avatar, and this user's like, added to a copy of the item. */
    private JSONObject withAuthor(JSONObject item, Request req) throws Exception {
        JSONObject out = new JSONObject(item.toString());
        JSONObject author = AccountRoutes.current().userById(item.optInt("uid"));
        if (author != null) {
            out.put("upperName", author.optString("nickName")).put("headImg", author.optString("avatar", ""))
                    .put("vipLevel", author.optInt("vipLevel")).put("bigV", author.optBoolean("bigV"));
        }
        Integer uid = userId(req);
        out.put("likeCount", likeCount(item))
                .put("isLike", uid != null && likes.getOrDefault(item.optString("mediaKey"), Set.of()).contains(uid));
        return out;
    }

    private JSONObject dynamicJson(JSONObject post, Request req) throws Exception {
        JSONObject out = withAuthor(post, req);
        JSONArray images = post.optJSONArray("trendsDetails");
        out.put("photoCount", images == null ? 0 : images.length());
        return out;
    }

    private JSONObject albumJson(JSONObject album, Request req) throws Exception {
        JSONObject out = withAuthor(album, req);
        out.remove("pictures");
        out.put("photoCount", album.getJSONArray("pictures").length());
        out.put("details", pictures(album, 0, 20));
        return out;
    }

    private static JSONArray pictures(JSONObject album, int from, int size) throws Exception {
        JSONArray all = album.getJSONArray("pictures");
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + size); i++) {
            out.put(new JSONObject().put("mediaKey", album.getString("mediaKey") + "-" + (i + 1)).put("imgPath", all.getString(i)));
        }
        return out;
    }
}
