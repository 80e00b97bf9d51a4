// Stand-in routes for browsing by category and for the video search: the category guide and its
// filters, short videos of a category by sort, hot words, suggestions for a prefix, search over the
// seed videos, clips, users, posts and albums (an item matches when its title or name holds the
// keyword), and wanted-video requests kept per user. Built from seed/api/home.json, video.json,
// account.json and search.json; posts and albums from the post and album stores (DynamicRoutes).
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchRoutes {
    private static SearchRoutes current;

    private final StandInServer s;
    /** user id -> the videos they asked for */
    private final Map<Integer, List<JSONObject>> wanted = new ConcurrentHashMap<>();

    private SearchRoutes(StandInServer s) {
        this.s = s;
    }

    /** The routes of the last started server (tests read the wanted requests through it). */
    public static SearchRoutes current() {
        return current;
    }

    /** The wanted-video requests of a user, oldest first. */
    public List<JSONObject> wanted(int userId) {
        return wanted.getOrDefault(userId, new ArrayList<>());
    }

    static void register(StandInServer s) {
        SearchRoutes r = new SearchRoutes(s);
        current = r;
        s.onReset(r.wanted::clear);

        s.api("category/list", req -> Reply.ok(new JSONObject().put("list", r.categories())));
        s.api("category/filter", req -> r.filters(req.param("categoryId", "")));
        s.api("category/filter/list", r::filterList);
        s.api("short/filter", r::shortFilter);
        s.api("search/hot", req -> r.hotWords());
        s.api("search/suggest", req -> r.suggest(req.param("keyword", "")));
        s.api("search/video", r::searchVideos);
        s.api("search/short", r::searchShorts);
        s.api("search/user", r::searchUsers);
        s.api("search/dynamic", r::searchPosts);
        s.api("search/album", r::searchAlbums);
        s.api("video/wanted", r::addWanted);
    }

    // ---- category guide and filters ----

    /** Video categories offer their genres (filter row 0) and regions (row 1); clip categories their sub-categories. */
    private JSONArray categories() throws Exception {
        JSONArray nav = home().getJSONObject("navigation").getJSONArray("list");
        JSONArray out = new JSONArray();
        for (int i = 0; i < nav.length(); i++) {
            JSONObject tab = nav.getJSONObject(i);
            String id = tab.getString("categoryId");
            JSONArray subs = new JSONArray();
            if (tab.getInt("type") == 1) {
                for (String g : genres(id)) subs.put(sub(g, 1, 0));
                for (String a : regions(id)) subs.put(sub(a, 1, 1));
            } else if (tab.getInt("type") == 2) {
                JSONArray news = home().getJSONArray("newsSubs");
                for (int j = 0; j < news.length(); j++) {
                    JSONObject n = news.getJSONObject(j);
                    if (n.getString("titleId").equals(id)) subs.put(sub(n.getString("name"), 2, 0).put("subID", n.getString("subId")));
                }
            }
            out.put(new JSONObject().put("categoryId", id).put("name", tab.getString("name")).put("list", subs));
        }
        return out;
    }

    private static JSONObject sub(String name, int classType, int index) throws Exception {
        return new JSONObject().put("classifyId", name).put("classifyName", name).put("classType", classType).put("index", index);
    }

    /** The filter rows of a category: genre, region, year (categoryId the parameter each sets), each led by "All" (id ""). */
    private Reply filters(String categoryId) throws Exception {
        if (videos(categoryId).isEmpty()) return Reply.error(1, "no such category");
        List<String> years = new ArrayList<>();
        for (JSONObject v : videos(categoryId)) {
            String y = v.getString("publishTime").substring(0, 4);
            if (!years.contains(y)) years.add(y);
        }
        years.sort(Comparator.reverseOrder());
        JSONArray rows = new JSONArray()
                .put(row("genre", "Genre", genres(categoryId)))
                .put(row("region", "Region", regions(categoryId)))
                .put(row("year", "Year", years));
        return Reply.ok(new JSONObject().put("list", rows));
    }

    private static JSONObject row(String key, String name, List<String> choices) throws Exception {
        JSONArray list = new JSONArray().put(new JSONObject().put("classifyId", "").put("classifyName", "All"));
        for (String c : choices) list.put(new JSONObject().put("classifyId", c).put("classifyName", c));
        return new JSONObject().put("categoryId", key).put("name", name).put("list", list);
    }

    /** A category's videos of the chosen genre, region and year (an empty choice takes all), paged. */
    private Reply filterList(Request req) throws Exception {
        String genre = req.param("genre", ""), region = req.param("region", ""), year = req.param("year", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : videos(req.param("categoryId", ""))) {
            String[] parts = v.getString("cidMapper").split("·");
            boolean genreOk = genre.isEmpty();
            for (int i = 0; i < parts.length - 1; i++) genreOk |= parts[i].equals(genre);
            if (!genreOk) continue;
            if (!region.isEmpty() && !parts[parts.length - 1].equals(region)) continue;
            if (!year.isEmpty() && !v.getString("publishTime").startsWith(year)) continue;
            out.add(movie(v));
        }
        return Reply.ok(new JSONObject().put("list", new JSONArray(req.page(out, 30))));
    }

    /** Clips of a category (and sub-category): ids 0 hot first, 1 most played, 2 newest; paged. */
    private Reply shortFilter(Request req) throws Exception {
        String titleId = req.param("titleId", ""), subId = req.param("name", "");
        int sort = req.intParam("ids", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : shorts()) {
            if (c.getString("titleId").equals(titleId) && (subId.isEmpty() || c.getString("subId").equals(subId))) list.add(clip(c));
        }
        if (sort == 0) list.sort(Comparator.comparing((JSONObject c) -> !c.optBoolean("isHot")));
        if (sort == 1) list.sort(Comparator.comparingInt((JSONObject c) -> c.optInt("playCount")).reversed());
        if (sort == 2) list.sort(Comparator.comparing((JSONObject c) -> c.optString("date")).reversed());
        return Reply.ok(new JSONObject().put("list", new JSONArray(req.page(list, 30))));
    }

    // ---- search ----

    /** The eight videos most played this week. */
    private Reply hotWords() throws Exception {
        List<JSONObject> list = videos(null);
        list.sort(Comparator.comparingInt((JSONObject v) -> v.optInt("week")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject v : list.subList(0, Math.min(8, list.size()))) out.put(new JSONObject().put("title", v.getString("title")));
        return Reply.ok(new JSONObject().put("list", out));
    }

    /** Titles with a word starting with the prefix, at most ten. */
    private Reply suggest(String prefix) throws Exception {
        String p = prefix.trim().toLowerCase(Locale.ROOT);
        List<String> titles = new ArrayList<>();
        for (JSONObject v : videos(null)) titles.add(v.getString("title"));
        for (JSONObject c : shorts()) titles.add(c.getString("title"));
        JSONArray out = new JSONArray();
        if (p.isEmpty()) return Reply.ok(new JSONObject().put("list", out));
        for (String t : titles) {
            boolean hit = false;
            for (String w : t.toLowerCase(Locale.ROOT).split(" ")) hit |= w.startsWith(p);
            if ((hit || t.toLowerCase(Locale.ROOT).startsWith(p)) && out.length() < 10) out.put(new JSONObject().put("name", t));
        }
        return Reply.ok(new JSONObject().put("list", out));
    }

    /** The player's shows and the feed's videos whose title holds the keyword. */
    private Reply searchVideos(Request req) throws Exception {
        String k = req.param("keyword", "");
        List<JSONObject> out = new ArrayList<>();
        JSONArray shows = s.seedJson("api/video.json").getJSONArray("shows");
        for (int i = 0; i < shows.length(); i++) {
            JSONObject show = shows.getJSONObject(i);
            if (!holds(show.getString("title"), k)) continue;
            JSONArray episodes = new JSONArray();
            JSONArray eps = show.getJSONArray("episodes");
            for (int e = 0; e < eps.length(); e++) {
                JSONObject ep = eps.getJSONObject(e);
                episodes.put(new JSONObject().put("mediaKey", show.getString("mediaKey")).put("episodeKey", ep.getString("episodeKey"))
                        .put("uniqueID", ep.getInt("uniqueID")).put("episodeId", e + 1).put("title", ep.getString("episodeTitle"))
                        .put("episodeTitle", ep.getString("episodeTitle")).put("last", e == eps.length() - 1));
            }
            out.add(new JSONObject().put("mediaKey", show.getString("mediaKey")).put("title", show.getString("title"))
                    .put("videoType", show.getInt("videoType")).put("mediaType", "Series").put("contentType", "Drama")
                    .put("postTime", "2026").put("updateCount", eps.length()).put("episodes", episodes)
                    .put("coverImgUrl", s.baseUrl() + "static/" + show.optString("coverImgUrl")));
        }
        for (JSONObject v : videos(null)) {
            if (!holds(v.getString("title"), k)) continue;
            String[] parts = v.getString("cidMapper").split("·");
            out.add(new JSONObject().put("mediaKey", v.getString("mediaKey")).put("title", v.getString("title"))
                    .put("videoType", v.getInt("videoType")).put("mediaType", v.getInt("videoType") == 0 ? "Movie" : "Series")
                    .put("contentType", String.join(",", java.util.Arrays.copyOf(parts, parts.length - 1)))
                    .put("regional", parts[parts.length - 1]).put("postTime", v.getString("publishTime"))
                    .put("updateCount", v.getInt("updateCount")));
        }
        return Reply.ok(new JSONObject().put("list", new JSONArray(req.page(out, 30))));
    }

    private Reply searchShorts(Request req) throws Exception {
        String k = req.param("keyword", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : shorts()) if (holds(c.getString("title"), k)) out.add(clip(c));
        return Reply.ok(new JSONObject().put("list", new JSONArray(req.page(out, 4))));
    }

    private Reply searchUsers(Request req) throws Exception {
        String k = req.param("keyword", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : users()) {
            if (!holds(u.getString("nickName"), k)) continue;
            out.add(new JSONObject().put("id", u.getInt("id")).put("nickName", u.getString("nickName"))
                    .put("introduce", u.optString("introduce")).put("sex", u.optInt("sex")).put("fansCount", u.optInt("fansCount"))
                    .put("vipLevel", u.optInt("vipLevel")).put("bigV", u.optBoolean("bigV")).put("totalVideo", postsOf(u.getInt("id"))));
        }
        return Reply.ok(new JSONObject().put("list", new JSONArray(req.page(out, 30))));
    }

    private Reply searchPosts(Request req) throws Exception {
        String k = req.param("title", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : DynamicRoutes.posts()) if (holds(p.getString("description"), k)) out.add(DynamicRoutes.postView(p, req));
        return Reply.ok(new JSONObject().put("list", new JSONArray(req.page(out, 30))));
    }

    private Reply searchAlbums(Request req) throws Exception {
        String k = req.param("title", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : DynamicRoutes.albums()) if (holds(a.getString("title"), k)) out.add(DynamicRoutes.albumView(a, req));
        return Reply.ok(new JSONObject().put("list", new JSONArray(req.page(out, 30))));
    }

    // ---- wanted videos ----

    private Reply addWanted(Request req) throws Exception {
        JSONObject user = AccountRoutes.current().userOf(req);
        if (user == null) return Reply.error(401, "Please log in first");
        String name = req.param("name", "").trim();
        if (name.isEmpty()) return Reply.error(1, "Name the video");
        JSONObject request = new JSONObject().put("name", name).put("actor", req.param("actor", ""))
                .put("director", req.param("director", "")).put("year", req.param("year", ""))
                .put("type", req.param("type", "")).put("area", req.param("area", ""));
        wanted.computeIfAbsent(user.getInt("id"), id -> new CopyOnWriteArrayList<>()).add(request);
        return Reply.ok(new JSONObject().put("count", wanted.get(user.getInt("id")).size()));
    }

    // ---- seed ----

    private JSONObject home() throws Exception {
        return s.seedJson("api/home.json");
    }

    private JSONObject seed() throws Exception {
        return s.seedJson("api/search.json");
    }

    private List<JSONObject> users() throws Exception {
        JSONArray all = s.seedJson("api/account.json").getJSONArray("users");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) out.add(all.getJSONObject(i));
        return out;
    }

    private int postsOf(int uid) {
        return (int) DynamicRoutes.posts().stream().filter(p -> p.optInt("uid") == uid).count();
    }

    /** The feed's videos of a category (all when categoryId is null). */
    private List<JSONObject> videos(String categoryId) throws Exception {
        JSONArray all = home().getJSONArray("videos");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject v = all.getJSONObject(i);
            if (categoryId == null || v.getString("categoryId").equals(categoryId)) out.add(v);
        }
        return out;
    }

    private List<JSONObject> shorts() throws Exception {
        JSONArray all = home().getJSONArray("shorts");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) out.add(all.getJSONObject(i));
        return out;
    }

    /** The genres (all parts of cidMapper but the last) of a category's videos, in seed order. */
    private List<String> genres(String categoryId) throws Exception {
        List<String> out = new ArrayList<>();
        for (JSONObject v : videos(categoryId)) {
            String[] parts = v.getString("cidMapper").split("·");
            for (int i = 0; i < parts.length - 1; i++) if (!out.contains(parts[i])) out.add(parts[i]);
        }
        return out;
    }

    /** The regions (the last part of cidMapper) of a category's videos. */
    private List<String> regions(String categoryId) throws Exception {
        List<String> out = new ArrayList<>();
        for (JSONObject v : videos(categoryId)) {
            String[] parts = v.getString("cidMapper").split("·");
            if (!out.contains(parts[parts.length - 1])) out.add(parts[parts.length - 1]);
        }
        return out;
    }

    private static JSONObject movie(JSONObject v) throws Exception {
        return new JSONObject().put("mediaKey", v.getString("mediaKey")).put("title", v.getString("title"))
                .put("cidMapper", v.getString("cidMapper")).put("score", v.getString("score"))
                .put("videoType", v.getInt("videoType")).put("updateCount", v.getInt("updateCount"))
                .put("isRecommend", v.getBoolean("isRecommend")).put("playCount", v.getInt("year"));
    }

    private JSONObject clip(JSONObject c) throws Exception {
        return new JSONObject().put("mediaKey", c.getString("mediaKey")).put("title", c.getString("title"))
                .put("duration", c.getString("duration")).put("playCount", c.getInt("playCount"))
                .put("isHot", c.getBoolean("isHot")).put("videoType", 3).put("upperName", "Clips desk")
                .put("date", seed().getJSONObject("shortDates").optString(c.getString("mediaKey")));
    }

    private static boolean holds(String text, String keyword) {
        return !keyword.isEmpty() && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }


}
