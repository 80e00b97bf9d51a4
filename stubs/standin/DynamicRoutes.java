// Stand-in routes for posts (dynamics) and picture albums: a user's posts, a post's files (one
// multipart request, each file kept and served), publishing (a post with neither text nor picture
// is refused), a post's detail and likes; the one album store (search and user pages list it too):
// an album's detail, pictures (paged), views and likes; the signed-in user's own
// albums (create, list, edit, delete, add an uploaded picture, move or delete pictures); and the place search
// and geocoding that stand for Google's (maps.googleapis.com) over a few seed places. Posts and
// likes are kept per user (the "token" header); the authors are the stored users of AccountRoutes.
package standin;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps posts, albums, likes and seed places in lists shared by all the routes of the one
 * registered instance; a server reset reloads them from the seed. The two map routes answer only
 * from those seed places, unlike Google, which answers from its own map data.
 */
public final class DynamicRoutes {
    private static DynamicRoutes current;

    private final StandInServer s;
    private final List<JSONObject> dynamics = new CopyOnWriteArrayList<>();
    private final List<JSONObject> albums = new CopyOnWriteArrayList<>();
    /** mediaKey -> the user ids who like it (posts and albums). */
    private final Map<String, Set<Integer>> likes = new ConcurrentHashMap<>();
    private final List<JSONObject> places = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong();

    private DynamicRoutes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        DynamicRoutes d = new DynamicRoutes(s);
        current = d;
        s.onReset(d::reset);
        d.reset();
        s.api("dynamic/detail", req -> {
            JSONObject post = find(d.dynamics, req.param("mediaKey", ""));
            return post == null ? Reply.error(1, "No such post") : Reply.ok(d.dynamicJson(post, req));
        });
        s.api("dynamic/like", req -> d.like(req, d.dynamics));
        s.api("dynamic/list", d::list);
        s.api("dynamic/upload", d::upload);
        s.api("dynamic/release", d::release);
        // the owner's edit (text, place, labels; a picture post's pictures) and delete of a post
        s.api("dynamic/edit", req -> d.withOwnPost(req, post -> {
            String text = req.param("description", "").trim();
            JSONArray details = new JSONArray();
            for (String path : req.param("images", "").split(",")) if (!path.isEmpty()) details.put(new JSONObject().put("imgPath", path));
            if (post.optInt("photoType") != 2 && text.isEmpty() && details.length() == 0) return Reply.error(1, "Write something or add a picture");
            post.put("description", text).put("address", req.param("address", "")).put("label", req.param("label", "").replace("·", ","));
            if (post.optInt("photoType") != 2) post.put("trendsDetails", details).put("cover", details.length() == 0 ? "" : details.getJSONObject(0).getString("imgPath"));
            return Reply.ok(d.dynamicJson(post, req));
        }));
        s.api("dynamic/delete", req -> d.withOwnPost(req, post -> {
            d.dynamics.remove(post);
            return Reply.ok(new JSONObject());
        }));
        // Neither map route reads a "key" parameter, so any request is answered, unlike Google,
        // which refuses a request without a valid API key with REQUEST_DENIED.
        s.route("maps.googleapis.com/maps/api/place/autocomplete/json", d::autocomplete);
        s.route("maps.googleapis.com/maps/api/geocode/json", d::geocode);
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
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, req.intParam("size", 20));
            return Reply.ok(new JSONObject().put("list", d.pictures(album, (page - 1) * size, size)));
        });
        s.api("album/create", d::createAlbum);
        s.api("album/list", d::albumList);
        s.api("album/save", req -> d.withOwnAlbum(req, "mediaKey", album -> {
            String title = req.param("title", "").trim();
            if (title.isEmpty()) return Reply.error(1, "Please enter a title");
            album.put("title", title).put("description", req.param("description", "")).put("coverPath", req.param("coverPath", album.optString("coverPath")));
            return Reply.ok(d.albumJson(album, req));
        }));
        s.api("album/delete", req -> d.withOwnAlbum(req, "mediaKey", album -> {
            d.albums.remove(album);
            return Reply.ok(new JSONObject());
        }));
        s.api("album/media/list", req -> {
            JSONObject album = find(d.albums, req.param("mediaKey", ""));
            if (album == null) return Reply.error(1, "No such album");
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, req.intParam("size", 30));
            JSONArray all = d.pictures(album, 0, Integer.MAX_VALUE);
            JSONArray out = new JSONArray();
            // sort 1: newest first
            boolean newest = "1".equals(req.param("sort", "1"));
            for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) out.put(all.get(newest ? all.length() - 1 - i : i));
            return Reply.ok(new JSONObject().put("list", out));
        });
        s.api("album/media/add", req -> d.withOwnAlbum(req, "mediaKey", album -> {
            String path = req.param("imgPath", "");
            if (path.isEmpty()) return Reply.error(1, "No picture");
            long id = d.nextId.incrementAndGet();
            album.getJSONArray("pictures").put(new JSONObject().put("id", id).put("imgPath", path));
            if (album.optString("coverPath").isEmpty()) album.put("coverPath", path);
            return Reply.ok(new JSONObject().put("id", id).put("mediaKey", album.getString("mediaKey")).put("imgPath", path));
        }));
        s.api("album/media/delete", req -> d.withOwnAlbum(req, "mediaKey", album -> {
            takePictures(album, req.param("ids", ""));
            return Reply.ok(new JSONObject());
        }));
        s.api("album/media/transfer", req -> d.withOwnAlbum(req, "oldMediaKey", from -> d.withOwnAlbum(req, "mediaKey", to -> {
            if (from == to) return Reply.error(1, "Choose another album");
            for (JSONObject picture : takePictures(from, req.param("ids", ""))) to.getJSONArray("pictures").put(picture);
            if (to.optString("coverPath").isEmpty() && to.getJSONArray("pictures").length() > 0) {
                to.put("coverPath", to.getJSONArray("pictures").getJSONObject(0).getString("imgPath"));
            }
            return Reply.ok(new JSONObject());
        })));
    }

    /** The stored album of mediaKey (the store every album route reads), or null. */
    static JSONObject album(String mediaKey) {
        return find(current.albums, mediaKey);
    }

    /** Every stored album, in the order kept. */
    static List<JSONObject> albums() {
        return current.albums;
    }

    /** An album as the album routes answer it: author, counts, first pictures, full addresses. */
    static JSONObject albumView(JSONObject album, Request req) throws Exception {
        return current.albumJson(album, req);
    }

    /** The stored post of mediaKey (the store every post route reads), or null. */
    static JSONObject post(String mediaKey) {
        return find(current.dynamics, mediaKey);
    }

    /** Every stored post, in the order kept. */
    static List<JSONObject> posts() {
        return current.dynamics;
    }

    /** A post as the post routes answer it: author, counts, like, full addresses. */
    static JSONObject postView(JSONObject post, Request req) throws Exception {
        return current.dynamicJson(post, req);
    }

    /** The stored album or post of mediaKey as its detail answers it, or null for an unknown one. */
    static JSONObject view(boolean album, String mediaKey, Request req) throws Exception {
        JSONObject stored = album ? album(mediaKey) : post(mediaKey);
        return stored == null ? null : album ? albumView(stored, req) : postView(stored, req);
    }

    interface AlbumAction {
        Reply apply(JSONObject album) throws Exception;
    }

    /** Runs action on the signed-in user's album named by the parameter; refused for a guest or another user's album. */
    private Reply withOwnAlbum(Request req, String param, AlbumAction action) throws Exception {
        Integer uid = userId(req);
        if (uid == null) return Reply.error(401, "Please log in first");
        JSONObject album = find(albums, req.param(param, ""));
        if (album == null || album.optInt("uid") != uid) return Reply.error(1, "No such album");
        return action.apply(album);
    }

    /** Runs action on the signed-in user's post ("mediaKey"); refused for a guest or another user's post. */
    private Reply withOwnPost(Request req, AlbumAction action) throws Exception {
        Integer uid = userId(req);
        if (uid == null) return Reply.error(401, "Please log in first");
        JSONObject post = find(dynamics, req.param("mediaKey", ""));
        if (post == null || post.optInt("uid") != uid) return Reply.error(1, "No such post");
        return action.apply(post);
    }

    /** Removes the pictures whose ids are in the comma-separated list from the album; the removed ones. */
    private static List<JSONObject> takePictures(JSONObject album, String ids) throws Exception {
        Set<String> wanted = Set.of(ids.split(","));
        JSONArray kept = new JSONArray();
        List<JSONObject> taken = new ArrayList<>();
        JSONArray all = album.getJSONArray("pictures");
        for (int i = 0; i < all.length(); i++) {
            JSONObject picture = all.getJSONObject(i);
            if (wanted.contains(String.valueOf(picture.getLong("id")))) taken.add(picture); else kept.put(picture);
        }
        album.put("pictures", kept);
        return taken;
    }

    private Reply createAlbum(Request req) throws Exception {
        Integer uid = userId(req);
        if (uid == null) return Reply.error(401, "Please log in first");
        String title = req.param("title", "").trim();
        if (title.isEmpty()) return Reply.error(1, "Please enter the album name");
        JSONObject album = new JSONObject()
                .put("mediaKey", "a" + nextId.incrementAndGet())
                .put("uid", uid)
                .put("title", title)
                .put("description", req.param("description", ""))
                .put("label", "")
                .put("coverPath", "")
                .put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                .put("pictures", new JSONArray())
                .put("viewCount", 0).put("comments", 0).put("likeCount", 0);
        albums.add(album);
        return Reply.ok(albumJson(album, req));
    }

    /** The signed-in user's albums, newest first, a page ("page", "size") at a time. */
    private Reply albumList(Request req) throws Exception {
        Integer uid = userId(req);
        if (uid == null) return Reply.error(401, "Please log in first");
        List<JSONObject> own = new ArrayList<>();
        for (int i = albums.size() - 1; i >= 0; i--) if (albums.get(i).optInt("uid") == uid) own.add(albums.get(i));
        JSONArray out = new JSONArray();
        for (JSONObject album : req.page(own, 30)) out.put(albumJson(album, req));
        return Reply.ok(new JSONObject().put("list", out));
    }

    private void reset() {
        dynamics.clear();
        albums.clear();
        likes.clear();
        places.clear();
        nextId.set(100);
        try {
            JSONObject seed = s.seedJson("api/dynamic.json");
            JSONArray posts = seed.getJSONArray("dynamics");
            for (int i = 0; i < posts.length(); i++) dynamics.add(new JSONObject(posts.getJSONObject(i).toString()));
            JSONArray as = seed.getJSONArray("albums");
            for (int i = 0; i < as.length(); i++) {
                JSONObject album = new JSONObject(as.getJSONObject(i).toString());
                // each picture gets an id, which moving and deleting pictures name
                JSONArray paths = album.getJSONArray("pictures"), pictures = new JSONArray();
                for (int j = 0; j < paths.length(); j++) pictures.put(new JSONObject().put("id", nextId.incrementAndGet()).put("imgPath", paths.getString(j)));
                albums.add(album.put("pictures", pictures));
            }
            JSONArray ps = seed.getJSONArray("places");
            for (int i = 0; i < ps.length(); i++) places.add(ps.getJSONObject(i));
        } catch (Exception e) {
            throw new IllegalStateException("dynamic seed: " + e, e);
        }
    }

    /** The posts of the user asked for ("uid"; the signed-in user without one), newest first. */
    private Reply list(Request req) throws Exception {
        Integer self = userId(req);
        String uid = req.param("uid", "");
        int owner = uid.matches("\\d+") && !uid.equals("0") ? Integer.parseInt(uid) : self == null ? -1 : self;
        JSONArray out = new JSONArray();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            JSONObject post = dynamics.get(i);
            if (post.optInt("uid") == owner) out.put(dynamicJson(post, req));
        }
        return Reply.ok(new JSONObject().put("list", out));
    }

    /** The files of a post (multipart): each kept, and its address on this server, in the order sent. */
    private Reply upload(Request req) throws Exception {
        Integer uid = userId(req);
        if (uid == null) return Reply.error(401, "Please log in first");
        if (req.files.isEmpty()) return Reply.error(1, "No file");
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
            paths.add(AccountRoutes.current().keep("upload/" + uid + "-" + nextId.incrementAndGet(), req.param(file.getKey()), file.getValue()));
        }
        return Reply.ok(new JSONObject().put("filepath", String.join(",", paths)));
    }

    private Reply release(Request req) throws Exception {
        Integer uid = userId(req);
        if (uid == null) return Reply.error(401, "Please log in first");
        String text = req.param("description", "").trim();
        boolean video = "2".equals(req.param("photoType", "1"));
        List<String> images = new ArrayList<>();
        for (String path : req.param("images", "").split(",")) if (!path.isEmpty()) images.add(path);
        if (video ? req.param("videoUrl", "").isEmpty() : text.isEmpty() && images.isEmpty()) {
            return Reply.error(1, "Write something or add a picture");
        }
        JSONArray details = new JSONArray();
        for (String path : images) details.put(new JSONObject().put("imgPath", path));
        JSONObject post = new JSONObject()
                .put("mediaKey", "d" + nextId.incrementAndGet())
                .put("uid", uid)
                .put("description", text)
                .put("address", req.param("address", ""))
                .put("label", req.param("label", "").replace("·", ","))
                .put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                .put("photoType", video ? 2 : 1)
                .put("trendsDetails", details)
                .put("cover", video ? req.param("cover", "") : images.isEmpty() ? "" : images.get(0))
                .put("videoUrl", req.param("videoUrl", ""))
                .put("viewCount", 0).put("comments", 0).put("likeCount", 0);
        dynamics.add(post);
        return Reply.ok(new JSONObject().put("mediaKey", post.getString("mediaKey")));
    }

    /** The seed places whose name or address holds the typed text, as Google's autocomplete answers. */
    private Reply autocomplete(Request req) throws Exception {
        String input = req.param("input", "").trim().toLowerCase(Locale.ROOT);
        JSONArray predictions = new JSONArray();
        for (JSONObject place : places) {
            if (input.isEmpty() || !(place.getString("name") + " " + place.getString("address")).toLowerCase(Locale.ROOT).contains(input)) continue;
            JSONArray terms = new JSONArray();
            for (String part : place.getString("address").split(",\\s*")) terms.put(new JSONObject().put("value", part));
            // Each prediction carries the place's lat and lng but no place_id. Google's
            // autocomplete predictions give a place_id and no coordinates, so a client there needs
            // a Place Details request to get the location.
            predictions.put(new JSONObject().put("description", place.getString("address")).put("terms", terms)
                    .put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng")));
        }
        return Reply.json(200, new JSONObject().put("predictions", predictions).put("status", predictions.length() == 0 ? "ZERO_RESULTS" : "OK"));
    }

    /** The seed places nearest first to "latlng", as Google's reverse geocoding answers. */
    private Reply geocode(Request req) throws Exception {
        // A missing latlng is read as 0,0 here, where Google answers INVALID_REQUEST. A value that
        // is not a number throws NumberFormatException instead of giving an error status.
        String[] latlng = req.param("latlng", "0,0").split(",");
        double lat = Double.parseDouble(latlng[0]);
        double lng = Double.parseDouble(latlng.length > 1 ? latlng[1] : "0");
        List<JSONObject> nearest = new ArrayList<>(places);
        nearest.sort(Comparator.comparingDouble(p -> Math.hypot(p.optDouble("lat") - lat, p.optDouble("lng") - lng)));
        JSONArray results = new JSONArray();
        // Every seed place is returned, sorted by straight-line distance in degrees, however far
        // it is from the point. Google's reverse geocoding gives only the addresses found at that
        // location. Each component also lacks the short_name that Google's address components
        // carry.
        for (JSONObject place : nearest) {
            results.put(new JSONObject().put("formatted_address", place.getString("address"))
                    .put("types", new JSONArray().put("point_of_interest"))
                    .put("address_components", new JSONArray()
                            .put(new JSONObject().put("long_name", place.getString("city")).put("types", new JSONArray().put("locality")))
                            .put(new JSONObject().put("long_name", place.getString("country")).put("types", new JSONArray().put("country"))))
                    .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng")))));
        }
        // The status is OK even when there are no seed places and the results are empty, where
        // Google answers ZERO_RESULTS.
        return Reply.json(200, new JSONObject().put("results", results).put("status", "OK"));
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

    /** The author's name and avatar (an account user or a seed user page's), and this user's like, added to a copy of the item. */
    private JSONObject withAuthor(JSONObject item, Request req) throws Exception {
        JSONObject out = new JSONObject(item.toString());
        JSONObject author = AccountRoutes.current().user(item.optInt("uid"));
        if (author == null) author = UpperRoutes.current().user(item.optInt("uid"));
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
        JSONArray images = out.optJSONArray("trendsDetails");
        out.put("photoCount", images == null ? 0 : images.length());
        for (int i = 0; images != null && i < images.length(); i++) images.getJSONObject(i).put("imgPath", s.address(images.getJSONObject(i).optString("imgPath")));
        for (String k : new String[] {"videoUrl", "cover"}) if (post.has(k)) out.put(k, s.address(post.getString(k)));
        return out;
    }

    private JSONObject albumJson(JSONObject album, Request req) throws Exception {
        JSONObject out = withAuthor(album, req);
        out.remove("pictures");
        out.put("photoCount", album.getJSONArray("pictures").length());
        out.put("coverPath", s.address(album.optString("coverPath")));
        out.put("details", pictures(album, 0, 20));
        return out;
    }

    private JSONArray pictures(JSONObject album, int from, int size) throws Exception {
        JSONArray all = album.getJSONArray("pictures");
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + size); i++) {
            JSONObject picture = all.getJSONObject(i);
            out.put(new JSONObject().put("id", picture.getLong("id")).put("mediaKey", album.getString("mediaKey") + "-" + (i + 1)).put("imgPath", s.address(picture.getString("imgPath"))));
        }
        return out;
    }
}
