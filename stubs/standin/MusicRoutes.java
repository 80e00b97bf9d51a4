// Stand-in routes for the music part's endpoints (home, rankings, sheets, singers, search): answers built from seed/api/music.json; its pictures are seed files (covers static/cover.png).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves the music endpoints from the seed file api/music.json: each route looks entries up by key
 * with find, reshapes them through song, sheet and singer, and cuts lists with page. Song pictures
 * always point at the one static cover file, and so do singer pictures wherever the singer is
 * found, not at per-item art.
 */
final class MusicRoutes {
    private final StandInServer s;

    MusicRoutes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        MusicRoutes m = new MusicRoutes(s);
        // home
        s.api("music/banner", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject b : m.all("banners")) {
                list.put(new JSONObject(b.toString()).put("image", s.baseUrl() + "static/" + b.optString("image")));
            }
            return Reply.ok(new JSONObject().put("list", list));
        });
        s.api("music/personalized", req -> Reply.ok(new JSONObject().put("list", m.songs(m.seed().getJSONArray("personalized")))));
        s.api("music/recommend/songs", req -> Reply.ok(new JSONObject().put("list", m.songs(m.seed().getJSONArray("recommendSongs")))));
        s.api("music/recommend/sheets", req -> Reply.ok(new JSONObject().put("list", m.sheets(m.seed().getJSONArray("recommendSheets")))));
        // the logged-in account's music VIP state (a guest has none)
        s.api("music/user", req -> {
            JSONObject user = AccountRoutes.current().userOf(req);
            int vipLevel = user == null ? 0 : user.optInt("vipLevel");
            // the end date in the ISO form the app reads; a VIP without a stored end runs a month from today
            String end = user == null ? "" : user.optString("eDate");
            if (vipLevel > 0 && end.isEmpty()) end = java.time.LocalDate.now().plusMonths(1) + " 00:00:00";
            return Reply.ok(new JSONObject().put("vipLevel", vipLevel).put("eDate", end.isEmpty() ? "" : end.replace(' ', 'T') + ".000Z"));
        });
        // rankings: a ranking's top songs are its first category's first three
        s.api("music/rank/list", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : m.all("rankings")) {
                JSONArray categories = new JSONArray();
                for (JSONObject c : objects(r.getJSONArray("category"))) {
                    categories.put(new JSONObject().put("key", c.getString("key")).put("name", c.getString("name")));
                }
                JSONArray top = m.songs(r.getJSONArray("category").getJSONObject(0).getJSONArray("songs"));
                while (top.length() > 3) top.remove(top.length() - 1);
                list.put(new JSONObject().put("id", r.getInt("id")).put("title", r.getString("title"))
                        .put("gradient", r.getJSONArray("gradient")).put("songDetails", top).put("category", categories));
            }
            return Reply.ok(page(list, req));
        });
        s.api("music/rank/songs", req -> {
            for (JSONObject r : m.all("rankings")) {
                for (JSONObject c : objects(r.getJSONArray("category"))) {
                    if (c.getString("key").equals(req.param("key", ""))) return Reply.ok(page(m.songs(c.getJSONArray("songs")), req));
                }
            }
            return Reply.error(1, "no such ranking");
        });
        // sheets
        s.api("music/sheet/sections", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject sec : m.all("sections")) {
                list.put(new JSONObject().put("title", sec.getString("title")).put("showTitle", sec.getBoolean("showTitle"))
                        .put("coordinate", sec.getInt("coordinate")).put("rows", m.sheets(sec.getJSONArray("sheets"))));
            }
            return Reply.ok(new JSONObject().put("list", list));
        });
        s.api("music/sheet/list", req -> {
            JSONArray keys = new JSONArray();
            for (JSONObject sh : m.all("sheets")) keys.put(sh.getString("key"));
            return Reply.ok(new JSONObject().put("list", page(m.sheets(keys), req)));
        });
        s.api("music/sheet/info", req -> {
            JSONObject sheet = m.sheet(req.param("key", ""));
            return sheet == null ? Reply.error(1, "no such sheet") : Reply.ok(sheet);
        });
        s.api("music/sheet/songs", req -> {
            JSONObject sheet = m.find("sheets", "key", req.param("key", ""));
            if (sheet == null) return Reply.error(1, "no such sheet");
            // a sheet's songs carry its key as songKey: a tapped row plays the sheet from it
            JSONArray songs = m.songs(sheet.getJSONArray("songs"));
            for (int i = 0; i < songs.length(); i++) songs.getJSONObject(i).put("songKey", sheet.getString("key"));
            return Reply.ok(page(songs, req));
        });
        // singers
        s.api("music/singer", req -> {
            JSONObject singer = m.singer(req.param("key", ""));
            return singer == null ? Reply.error(1, "no such singer") : Reply.ok(singer);
        });
        s.api("music/singer/songs", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject song : m.all("songs")) {
                if (song.getString("singerKey").equals(req.param("key", ""))) list.put(m.song(song));
            }
            return Reply.ok(page(list, req));
        });
        // search
        // play sources: one standard source per song (the stand-in's tiny WAV) with its lyrics, under the API host the
        // app asked on this server itself (ExoPlayer fetches them directly, past the app's host rewrite)
        s.api("music/song/playable", req -> {
            JSONObject song = m.find("songs", "mediaKey", req.param("mediaKey", ""));
            if (song == null) return Reply.error(1, "no such song");
            String key = song.getString("mediaKey");
            JSONObject source = new JSONObject().put("key", key + "-std").put("mediaKey", key)
                    .put("mediaUrl", s.baseUrl() + req.host + "/music/audio.wav?mediaKey=" + key)
                    .put("lrcUrl", s.baseUrl() + req.host + "/music/lyrics.krc?mediaKey=" + key)
                    .put("type", 0).put("typeName", "Standard").put("isDefault", true).put("songType", song.optInt("type"));
            return Reply.ok(new JSONArray().put(source));
        });
        // The request's mediaKey is ignored here: every song gets the same tenth of a second of 8
        // kHz silence from wav(), not a recording of its own.
        s.api("music/audio.wav", req -> new Reply(200, "audio/wav", wav()));
        // a logged-in user's downloaded or queued songs (a JSON array of media keys): those known, as the lists serve them
        s.api("music/song/sync", req -> {
            String body = new String(req.body, java.nio.charset.StandardCharsets.UTF_8).trim();
            // Any body that does not start with "[" is treated as an empty list. Keys with no seed
            // song are dropped by songs(), and the user is never checked.
            return Reply.ok(m.songs(body.startsWith("[") ? new JSONArray(body) : new JSONArray()));
        });
        // lyrics in the KRC layout the app reads: a 4-byte header, then [start,duration] lines with word timings
        s.api("music/lyrics.krc", req -> {
            // The lyrics are made up from the song's own name rather than read from stored text.
            // There are three lines of 2000 ms each, and every one repeats the name's words at
            // fixed 500 ms steps. For example, "Blue Sky" gives <0,500,0>Blue <500,500,0>Sky on
            // each line.
            JSONObject song = m.find("songs", "mediaKey", req.param("mediaKey", ""));
            if (song == null) return Reply.fail(404, "no lyrics");
            StringBuilder krc = new StringBuilder("[ti:" + song.getString("musicName") + "]\n[ar:" + song.getString("singerName") + "]\n");
            String[] words = song.getString("musicName").split(" ");
            for (int line = 0; line < 3; line++) {
                krc.append('[').append(line * 2000).append(",2000]");
                for (int w = 0; w < words.length; w++) krc.append('<').append(w * 500).append(",500,0>").append(words[w]).append(w < words.length - 1 ? " " : "");
                krc.append(" ").append(line + 1).append('\n');
            }
            byte[] text = krc.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            byte[] body = new byte[text.length + 4];
            System.arraycopy("krc1".getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, body, 0, 4);
            System.arraycopy(text, 0, body, 4, text.length);
            return new Reply(200, "application/octet-stream", body);
        });
        // music VIP: plans and ways to pay from the seed (PayRoutes places the orders, which stay unpaid)
        s.api("music/vip/types", req -> Reply.ok(new JSONObject().put("list", m.seed().getJSONArray("vipPlans")).put("ruleUrl", "")));
        s.api("music/vip/paytypes", req -> Reply.ok(new JSONObject().put("list", m.seed().getJSONArray("vipPayTypes"))));
        s.api("music/search/hot", req -> Reply.ok(new JSONObject().put("list", m.seed().getJSONArray("hotWords"))));
        s.api("music/search/suggest", req -> {
            String word = req.param("KeyWord", "");
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Integer> e : m.matches(word).entrySet()) {
                list.put(new JSONObject().put("name", e.getKey()).put("type", e.getValue()));
            }
            return Reply.ok(new JSONObject().put("list", list));
        });
        // type 1 and 3 songs, 2 singers, 4 sheets; names containing the keyword (any case)
        s.api("music/search", req -> {
            String word = req.param("KeyWord", "").toLowerCase(Locale.ROOT);
            if (word.isEmpty()) return Reply.error(1, "empty keyword");
            JSONArray list = new JSONArray();
            switch (req.param("type", "1")) {
                case "2":
                    for (JSONObject g : m.all("singers")) {
                        if (g.getString("singerName").toLowerCase(Locale.ROOT).contains(word)) list.put(m.singer(g.getString("key")));
                    }
                    break;
                case "4":
                    for (JSONObject sh : m.all("sheets")) {
                        if (sh.getString("name").toLowerCase(Locale.ROOT).contains(word)) list.put(m.sheet(sh.getString("key")));
                    }
                    break;
                default:
                    for (JSONObject song : m.all("songs")) {
                        if (song.getString("musicName").toLowerCase(Locale.ROOT).contains(word)
                                || song.getString("singerName").toLowerCase(Locale.ROOT).contains(word)) list.put(m.song(song));
                    }
            }
            return Reply.ok(page(list, req));
        });
    }

    private JSONObject seed() throws Exception {
        return s.seedJson("api/music.json");
    }

    private List<JSONObject> all(String name) throws Exception {
        return objects(seed().getJSONArray(name));
    }

    /** The seed entry of the list name whose field holds value, or null. */
    JSONObject find(String name, String field, String value) throws Exception {
        for (JSONObject o : all(name)) {
            if (o.optString(field).equals(value)) return o;
        }
        return null;
    }

    /** A seed song as the music lists serve it. */
    JSONObject song(JSONObject seed) throws Exception {
        JSONObject singer = find("singers", "key", seed.getString("singerKey"));
        return new JSONObject(seed.toString()).put("songType", seed.optInt("type")).put("songImage", s.baseUrl() + "static/cover.png")
                .put("singerImage", singer == null ? "" : s.baseUrl() + "static/cover.png");
    }

    private JSONArray songs(JSONArray mediaKeys) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < mediaKeys.length(); i++) {
            JSONObject song = find("songs", "mediaKey", mediaKeys.getString(i));
            if (song != null) out.put(song(song));
        }
        return out;
    }

    /** A sheet as the music lists serve it, or null. */
    JSONObject sheet(String key) throws Exception {
        JSONObject seed = find("sheets", "key", key);
        if (seed == null) return null;
        return new JSONObject().put("key", key).put("name", seed.getString("name")).put("hot", seed.getInt("hot"))
                .put("songNumber", seed.getJSONArray("songs").length()).put("songImage", s.baseUrl() + "static/cover.png");
    }

    private JSONArray sheets(JSONArray keys) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < keys.length(); i++) {
            JSONObject sheet = sheet(keys.getString(i));
            if (sheet != null) out.put(sheet);
        }
        return out;
    }

    private JSONObject singer(String key) throws Exception {
        JSONObject seed = find("singers", "key", key);
        if (seed == null) return null;
        int count = 0;
        for (JSONObject song : all("songs")) {
            if (song.getString("singerKey").equals(key)) count++;
        }
        return new JSONObject(seed.toString()).put("singerMusicNum", count).put("singerImage", s.baseUrl() + "static/cover.png");
    }

    /** Suggestions: song names (type 1), singers (2) and sheets (4) containing the word. */
    private Map<String, Integer> matches(String word) throws Exception {
        Map<String, Integer> out = new LinkedHashMap<>();
        String w = word.toLowerCase(Locale.ROOT);
        if (w.isEmpty()) return out;
        for (JSONObject song : all("songs")) if (song.getString("musicName").toLowerCase(Locale.ROOT).contains(w)) out.put(song.getString("musicName"), 1);
        for (JSONObject g : all("singers")) if (g.getString("singerName").toLowerCase(Locale.ROOT).contains(w)) out.put(g.getString("singerName"), 2);
        for (JSONObject sh : all("sheets")) if (sh.getString("name").toLowerCase(Locale.ROOT).contains(w)) out.put(sh.getString("name"), 4);
        return out;
    }

    /** A tenth of a second of 8 kHz mono silence as a WAV file. */
    static byte[] wav() {
        int samples = 800;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        return b.array();
    }

    /** The page "page" (from 1) of "size" items (default 20). */
    static JSONArray page(JSONArray list, Request req) {
        int size = req.intParam("size", 20);
        int page = Math.max(1, req.intParam("page", 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.length(), page * size); i++) out.put(list.opt(i));
        return out;
    }

    private static List<JSONObject> objects(JSONArray array) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }
}
