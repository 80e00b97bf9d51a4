// Stand-in routes for the music library of a logged-in user (known by the "token" header): recent plays
// (songs recorded by each play, sheets recorded by opening one) and favourites (toggled by the collect
// request), kept per user and changed only by the app's calls; songs and sheets come from seed/api/music.json.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

final class MusicLibraryRoutes {
    private final StandInServer s;
    private final MusicRoutes music;
    /** Recent songs and sheets by user id, most recent first. */
    private final Map<Integer, List<String>> recentSongs = new ConcurrentHashMap<>();
    private final Map<Integer, List<String>> recentSheets = new ConcurrentHashMap<>();
    /** When each user last opened each sheet ("user/sheet"). */
    private final Map<String, Long> openedAt = new ConcurrentHashMap<>();
    private static final java.time.format.DateTimeFormatter TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);
    /** Favourites by user id: mediaKey to when it was collected (a running count). */
    private final Map<Integer, Map<String, Long>> favourites = new ConcurrentHashMap<>();
    /** Plays recorded per song, all users: a song's "hot". */
    private final Map<String, Integer> plays = new ConcurrentHashMap<>();
    private final AtomicLong clock = new AtomicLong();

    private MusicLibraryRoutes(StandInServer s) {
        this.s = s;
        this.music = new MusicRoutes(s);
    }

    static void register(StandInServer s) {
        MusicLibraryRoutes m = new MusicLibraryRoutes(s);
        s.onReset(() -> {
            m.recentSongs.clear();
            m.recentSheets.clear();
            m.openedAt.clear();
            m.favourites.clear();
            m.plays.clear();
        });
        // recent plays: a play moves the song to the top; remove takes a JSON array of keys, an empty one clears
        s.api("music/recent/add", req -> m.withUser(req, id -> {
            String key = req.param("mediaKey", "");
            if (m.music.find("songs", "mediaKey", key) == null) return Reply.error(1, "no such song");
            m.toTop(m.recentSongs, id, key);
            m.plays.merge(key, 1, Integer::sum);
            return Reply.ok(new JSONObject().put("mediaKey", key));
        }));
        s.api("music/recent/list", req -> m.withUser(req, id -> Reply.ok(MusicRoutes.page(m.songs(id, m.list(m.recentSongs, id)), req))));
        s.api("music/recent/remove", req -> m.withUser(req, id -> Reply.ok(m.remove(m.recentSongs, id, req))));
        s.api("music/recent/sheets", req -> m.withUser(req, id -> {
            JSONArray out = new JSONArray();
            for (String key : m.list(m.recentSheets, id)) {
                out.put(m.music.sheet(key).put("addTime", TIME.format(java.time.Instant.ofEpochMilli(m.openedAt.getOrDefault(id + "/" + key, 0L)))));
            }
            return Reply.ok(MusicRoutes.page(out, req));
        }));
        s.api("music/sheet/remove", req -> m.withUser(req, id -> Reply.ok(m.remove(m.recentSheets, id, req))));
        // opening a sheet's page (its info) records it among a logged-in user's recent sheets
        Handler info = s.apiRoute("music/sheet/info");
        s.api("music/sheet/info", req -> {
            Integer id = userId(req);
            if (id != null && m.music.sheet(req.param("key", "")) != null) {
                m.toTop(m.recentSheets, id, req.param("key"));
                m.openedAt.put(id + "/" + req.param("key"), System.currentTimeMillis());
            }
            return info.handle(req);
        });
        // favourites: the collect request toggles a song; lists sort by sortType (the order dialog's
        // 0 time collected, newest first, 1 song name, 2 singer, 3 most played) and search by keyWord
        s.api("music/song/collect", req -> m.withUser(req, id -> {
            String key = req.param("mediaKey", "");
            if (m.music.find("songs", "mediaKey", key) == null) return Reply.error(1, "no such song");
            Map<String, Long> mine = m.favourites.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
            boolean collected = mine.remove(key) == null;
            if (collected) mine.put(key, m.clock.incrementAndGet());
            return Reply.ok(new JSONObject().put("mediaKey", key).put("collected", collected));
        }));
        s.api("music/collect/list", req -> m.withUser(req, id -> Reply.ok(MusicRoutes.page(m.favourites(id, req, ""), req))));
        s.api("music/collect/search", req -> m.withUser(req, id -> {
            String word = req.param("keyWord", "").trim().toLowerCase(Locale.ROOT);
            return word.isEmpty() ? Reply.error(1, "empty keyword") : Reply.ok(MusicRoutes.page(m.favourites(id, req, word), req));
        }));
    }

    private interface UserHandler {
        Reply handle(int userId) throws Exception;
    }

    private static Integer userId(Request req) {
        JSONObject user = AccountRoutes.current() == null ? null : AccountRoutes.current().userOf(req);
        return user == null ? null : user.optInt("id");
    }

    private Reply withUser(Request req, UserHandler h) throws Exception {
        Integer id = userId(req);
        return id == null ? Reply.error(401, "Please log in first") : h.handle(id);
    }

    private List<String> list(Map<Integer, List<String>> lists, int id) {
        return lists.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
    }

    private synchronized void toTop(Map<Integer, List<String>> lists, int id, String key) {
        List<String> l = list(lists, id);
        l.remove(key);
        l.add(0, key);
    }

    /** Removes the keys of the posted JSON array; an empty array clears the list. */
    private JSONObject remove(Map<Integer, List<String>> lists, int id, Request req) throws Exception {
        String body = new String(req.body, java.nio.charset.StandardCharsets.UTF_8).trim();
        JSONArray keys = body.startsWith("[") ? new JSONArray(body) : new JSONArray();
        List<String> l = list(lists, id);
        if (keys.length() == 0) l.clear();
        for (int i = 0; i < keys.length(); i++) l.remove(keys.getString(i));
        return new JSONObject().put("removed", keys).put("left", l.size());
    }

    private JSONArray favourites(int id, Request req, String word) throws Exception {
        Map<String, Long> mine = favourites.getOrDefault(id, Map.of());
        List<JSONObject> found = new ArrayList<>();
        for (String key : mine.keySet()) {
            JSONObject song = song(id, key);
            if (song.getString("musicName").toLowerCase(Locale.ROOT).contains(word)
                    || song.getString("singerName").toLowerCase(Locale.ROOT).contains(word)) found.add(song);
        }
        Comparator<JSONObject> order;
        switch (req.param("sortType", "0")) {
            case "1": order = Comparator.comparing(o -> o.optString("musicName").toLowerCase(Locale.ROOT)); break;
            case "2": order = Comparator.comparing(o -> o.optString("singerName").toLowerCase(Locale.ROOT)); break;
            case "3": order = Comparator.comparingInt((JSONObject o) -> o.optInt("hot")).reversed(); break;
            default: order = Comparator.comparingLong((JSONObject o) -> mine.getOrDefault(o.optString("mediaKey"), 0L)).reversed();
        }
        found.sort(order);
        return new JSONArray(found);
    }

    private JSONArray songs(int id, List<String> keys) throws Exception {
        JSONArray out = new JSONArray();
        for (String key : keys) out.put(song(id, key));
        return out;
    }

    /** A seed song as the music lists serve it, with this user's collected flag and its play count. */
    private JSONObject song(int id, String mediaKey) throws Exception {
        return music.song(music.find("songs", "mediaKey", mediaKey))
                .put("isCollected", favourites.getOrDefault(id, Map.of()).containsKey(mediaKey))
                .put("hot", plays.getOrDefault(mediaKey, 0));
    }
}
