// Stand-in routes for the home feed and the hot rankings: category tabs, feed sections, category,
// news and ranking lists, paged, all built from seed/api/home.json, each item with the placeholder
// cover static/cover.png; a section's "refresh" hands out the next batch of its category's videos
// after the first (state kept per section).
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves the home feed and hot-ranking routes by reading the home seed on each call and reshaping
 * its videos and clips into JSON replies, with every item given the same placeholder cover URL.
 * The recommend and category routes build their banner and titled sections only on page 1, then
 * page a mixed list of videos and clips 20 at a time. The static batches map is the only state,
 * and reset clears it. Each section refresh adds SECTION_SIZE - 1 to that section's offset and
 * wraps over the videos after the first: with seven such videos, the first refresh returns indices
 * 5, 6, 0, 1 and 2.
 */
public final class HomeRoutes {
    private static final String[] PERIODS = {"week", "month", "year"};
    private static final int SECTION_SIZE = 6;
    /** The next batch offset of each section type. */
    private static final Map<Integer, Integer> batches = new ConcurrentHashMap<>();

    private HomeRoutes() {}

    static void register(StandInServer s) {
        s.api("home/navigation", req -> Reply.ok(seed(s).getJSONObject("navigation")));
        s.api("hot/navigation", req -> Reply.ok(seed(s).getJSONObject("hotNavigation")));

        // ranking of a category by the plays of a period (OrderType 0 week, 1 month, 2 year)
        s.api("hot/list", req -> {
            int order = req.intParam("OrderType", 0);
            if (order < 0 || order > 2) return Reply.error(1, "bad OrderType");
            String period = PERIODS[order];
            List<JSONObject> list = videos(s, req.param("TitleID", ""));
            list.sort(Comparator.comparingInt((JSONObject v) -> v.optInt(period)).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject v : req.page(list, 30)) out.put(movie(s, v, v.getInt(period)));
            return Reply.ok(new JSONObject().put("list", out));
        });

        // recommend page: the header advert, the sections of every category, then recommended videos and clips, paged
        s.api("home/recommend", req -> {
            JSONObject seed = seed(s);
            JSONArray sections = new JSONArray();
            if (req.intParam("page", 1) == 1) {
                List<JSONObject> picks = new ArrayList<>();
                for (JSONObject v : videos(s, null)) if (v.optBoolean("isRecommend")) picks.add(v);
                JSONArray adverts = new JSONArray();
                JSONArray seedAdverts = seed.getJSONArray("headerAdverts");
                for (int i = 0; i < seedAdverts.length(); i++) {
                    JSONObject ad = new JSONObject(seedAdverts.getJSONObject(i).toString());
                    adverts.put(ad.put("showURL", s.baseUrl() + "static/" + ad.remove("image")));
                }
                sections.put(new JSONObject().put("type", -1).put("bannerList", adverts));
                sections.put(banner(s, picks));
                JSONArray today = new JSONArray();
                for (JSONObject v : picks) today.put(movie(s, v, v.getInt("week")).put("type", 1));
                sections.put(new JSONObject().put("type", 1).put("name", "Today's picks").put("list", today));
                JSONArray nav = seed.getJSONObject("navigation").getJSONArray("list");
                for (int i = 0; i < nav.length(); i++) {
                    JSONObject tab = nav.getJSONObject(i);
                    if (tab.getInt("type") == 1) sections.put(categorySection(s, tab));
                }
            }
            List<JSONObject> mix = new ArrayList<>();
            for (JSONObject v : videos(s, null)) mix.add(multi(s, v, 0));
            JSONArray shorts = seed.getJSONArray("shorts");
            for (int i = 0; i < shorts.length(); i += 4) mix.add(multi(s, shorts.getJSONObject(i), 1));
            return Reply.ok(new JSONObject().put("list", sections).put("recommendList", new JSONArray(req.page(mix, 20))));
        });

        // a category page: its banner, latest and popular sections, then its videos, paged
        s.api("home/movie/list", req -> {
            String id = req.param("categoryId", "");
            JSONObject tab = tab(s, id);
            if (tab == null) return Reply.error(1, "no such category");
            List<JSONObject> list = videos(s, id);
            JSONArray sections = new JSONArray();
            if (req.intParam("page", 1) == 1) {
                sections.put(banner(s, list));
                List<JSONObject> latest = new ArrayList<>(list);
                latest.sort(Comparator.comparing((JSONObject v) -> v.optString("publishTime")).reversed());
                JSONArray items = new JSONArray();
                for (JSONObject v : latest.subList(0, Math.min(4, latest.size()))) items.put(movie(s, v, v.getInt("week")));
                sections.put(new JSONObject().put("type", 1).put("name", "Latest " + tab.getString("name")).put("list", items));
                sections.put(categorySection(s, tab));
            }
            List<JSONObject> mix = new ArrayList<>();
            for (JSONObject v : list) mix.add(multi(s, v, 0));
            return Reply.ok(new JSONObject().put("list", sections).put("recommendList", new JSONArray(req.page(mix, 20))));
        });

        // another batch of a section (type = the category id): the next of its videos after the first,
        // which the feed keeps as the section's full-width item, wrapping round
        s.api("home/section", req -> {
            int type = req.intParam("type", -1);
            JSONObject tab = tab(s, String.valueOf(type));
            if (tab == null) return Reply.error(1, "no such section");
            List<JSONObject> others = videos(s, tab.getString("categoryId"));
            others = others.subList(1, others.size());
            int offset = batches.merge(type, SECTION_SIZE - 1, Integer::sum);
            JSONArray items = new JSONArray();
            for (int i = 0; i < Math.min(SECTION_SIZE - 1, others.size()); i++) {
                JSONObject v = others.get((offset + i) % others.size());
                items.put(movie(s, v, v.getInt("month")).put("type", type));
            }
            return Reply.ok(new JSONObject().put("list", items));
        });

        // the series the user follows, with how far they watched, paged
        s.api("home/following", req -> {
            JSONArray following = seed(s).getJSONArray("following");
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < following.length(); i++) {
                JSONObject f = following.getJSONObject(i);
                for (JSONObject v : videos(s, null)) {
                    if (!v.getString("mediaKey").equals(f.getString("mediaKey"))) continue;
                    list.add(movie(s, v, v.getInt("week")).put("seriesWatchProgress", f.getString("progress"))
                            .put("watchingProgress", f.getLong("watched")));
                }
            }
            return Reply.ok(new JSONObject().put("list", new JSONArray(req.page(list, 15))));
        });

        // news page: one titled group of clips per sub-category
        s.api("home/news/list", req -> {
            String titleId = req.param("titleId", "");
            JSONArray subs = seed(s).getJSONArray("newsSubs");
            JSONArray sections = new JSONArray();
            for (int i = 0; i < subs.length(); i++) {
                JSONObject sub = subs.getJSONObject(i);
                if (!sub.getString("titleId").equals(titleId)) continue;
                JSONArray items = new JSONArray();
                for (JSONObject c : clips(s, titleId, sub.getString("subId"))) if (items.length() < 4) items.put(clip(s, c));
                sections.put(new JSONObject().put("type", 1).put("subID", sub.getString("subId"))
                        .put("name", sub.getString("name")).put("list", items));
            }
            return Reply.ok(new JSONObject().put("list", sections));
        });

        // the clips of a news category, or of one of its sub-categories, paged
        s.api("home/news/sub", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : req.page(clips(s, req.param("titleId", ""), req.param("subId", "")), 20)) out.put(clip(s, c));
            return Reply.ok(new JSONObject().put("list", out));
        });
    }

    /** Back to the first batch of every section. */
    public static void reset() {
        batches.clear();
    }

    private static JSONObject seed(StandInServer s) throws Exception {
        return s.seedJson("api/home.json");
    }


    private static JSONObject tab(StandInServer s, String categoryId) throws Exception {
        JSONArray nav = seed(s).getJSONObject("navigation").getJSONArray("list");
        for (int i = 0; i < nav.length(); i++) {
            JSONObject tab = nav.getJSONObject(i);
            if (tab.getString("categoryId").equals(categoryId) && tab.getInt("type") == 1) return tab;
        }
        return null;
    }

    /** The seed videos of a category (all when categoryId is null), in seed order. */
    private static List<JSONObject> videos(StandInServer s, String categoryId) throws Exception {
        JSONArray all = seed(s).getJSONArray("videos");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject v = all.getJSONObject(i);
            if (categoryId == null || v.getString("categoryId").equals(categoryId)) out.add(v);
        }
        return out;
    }

    private static List<JSONObject> clips(StandInServer s, String titleId, String subId) throws Exception {
        JSONArray all = seed(s).getJSONArray("shorts");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("titleId").equals(titleId) && (subId.isEmpty() || c.getString("subId").equals(subId))) out.add(c);
        }
        return out;
    }


    /** A banner section of the first three videos. */
    private static JSONObject banner(StandInServer s, List<JSONObject> videos) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject v : videos.subList(0, Math.min(3, videos.size()))) items.put(movie(s, v, v.getInt("week")));
        return new JSONObject().put("type", 0).put("subID", "banner").put("list", items);
    }

    /** A category's titled section (type = its id): its first videos, with more and refresh. */
    private static JSONObject categorySection(StandInServer s, JSONObject tab) throws Exception {
        int type = Integer.parseInt(tab.getString("categoryId"));
        List<JSONObject> list = videos(s, tab.getString("categoryId"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < Math.min(SECTION_SIZE, list.size()); i++) {
            JSONObject v = list.get(i);
            items.put(movie(s, v, v.getInt("month")).put("type", type));
        }
        return new JSONObject().put("type", type).put("name", tab.getString("name")).put("list", items)
                .put("isMore", true).put("needRefresh", true);
    }

    /** The placeholder cover every listed item has, served by this server. */
    private static String cover(StandInServer s) {
        return s.baseUrl() + "static/cover.png";
    }

    private static JSONObject movie(StandInServer s, JSONObject v, int plays) throws Exception {
        return new JSONObject()
                .put("mediaKey", v.getString("mediaKey"))
                .put("title", v.getString("title"))
                .put("coverImgUrl", cover(s))
                .put("cidMapper", v.getString("cidMapper"))
                .put("score", v.getString("score"))
                .put("publishTime", v.getString("publishTime"))
                .put("videoType", v.getInt("videoType"))
                .put("updateStatus", v.getString("updateStatus"))
                .put("updateCount", v.getInt("updateCount"))
                .put("isRecommend", v.getBoolean("isRecommend"))
                .put("duration", v.getString("duration"))
                .put("playCount", plays);
    }

    private static JSONObject clip(StandInServer s, JSONObject c) throws Exception {
        return new JSONObject()
                .put("mediaKey", c.getString("mediaKey"))
                .put("title", c.getString("title"))
                .put("coverImgUrl", cover(s))
                .put("duration", c.getString("duration"))
                .put("playCount", c.getInt("playCount"))
                .put("isHot", c.getBoolean("isHot"))
                .put("maintainStatus", c.getBoolean("maintainStatus"))
                .put("videoType", 3);
    }

    /** A recommended item: itemType 0 a video, 1 a clip. */
    private static JSONObject multi(StandInServer s, JSONObject v, int itemType) throws Exception {
        boolean clip = itemType == 1;
        return new JSONObject()
                .put("itemType", itemType)
                .put("mediaKey", v.getString("mediaKey"))
                .put("title", v.getString("title"))
                .put("coverImgUrl", cover(s))
                .put("duration", v.getString("duration"))
                .put("viewCount", clip ? v.getInt("playCount") : v.getInt("year"))
                .put("videoType", clip ? 3 : v.getInt("videoType"))
                .put("score", clip ? "" : v.getString("score"))
                .put("cidMapper", clip ? "" : v.getString("cidMapper"))
                .put("isHot", clip && v.getBoolean("isHot"))
                .put("upperName", clip ? "Clips desk" : "");
    }
}
