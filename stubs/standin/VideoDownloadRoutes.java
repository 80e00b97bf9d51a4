// Stand-in routes for video downloads: an episode's download qualities (the play info asked with
// the episode's videoId lists them), the episode file at each quality (the episode media, stored
// the way the app's offline player reads it: its first 512 KiB DES/CBC-encrypted, keyed by the
// file's name), and the report of deleted downloads, kept per viewer ("token" header).
package standin;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoDownloadRoutes {
    private static final String[][] QUALITIES = {{"480", "480P"}, {"720", "720P"}};
    private static final Map<StandInServer, VideoDownloadRoutes> ROUTES = new ConcurrentHashMap<>();

    private final StandInServer s;
    private final Map<String, List<String>> deleted = new ConcurrentHashMap<>();
    /** While set, episode files are answered only once it opens (a download that is under way). */
    private volatile CountDownLatch gate;

    private VideoDownloadRoutes(StandInServer s) {
        this.s = s;
    }

    /** The routes of the running server, for test code to set and read their state. */
    public static VideoDownloadRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    static void register(StandInServer s) {
        VideoDownloadRoutes v = new VideoDownloadRoutes(s);
        ROUTES.put(s, v);
        s.onReset(() -> {
            v.deleted.clear();
            v.release();
        });
        Handler play = s.apiRoute("video/play");
        s.api("video/play", req -> v.withQualities(req, play.handle(req)));
        s.route("episodes/*", v::file);
        s.api("video/media/delete", req -> {
            String token = req.header("token") == null ? "" : req.header("token");
            List<String> keys = v.deleted.computeIfAbsent(token, k -> new CopyOnWriteArrayList<>());
            for (String key : req.param("mediaKey", "").split(";")) if (!key.isEmpty()) keys.add(key);
            return Reply.ok(new JSONObject().put("deleted", new JSONArray(keys)));
        });
    }

    /** Episode files wait until {@link #release}. */
    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        CountDownLatch g = gate;
        gate = null;
        if (g != null) g.countDown();
    }

    public List<String> deletedMedia(String token) {
        return List.copyOf(deleted.getOrDefault(token, List.of()));
    }

    /** The play info, and for the episode named by videoId its download qualities as "list". */
    private Reply withQualities(Request req, Reply reply) throws Exception {
        String videoId = req.param("videoId", "");
        if (videoId.isEmpty() || reply.status != 200) return reply;
        JSONObject show = reply.data();
        if (show == null) return reply;
        JSONArray list = new JSONArray();
        JSONArray episodes = show.getJSONArray("episodes");
        for (int i = 0; i < episodes.length(); i++) {
            JSONObject ep = episodes.getJSONObject(i);
            if (!String.valueOf(ep.optInt("uniqueID")).equals(videoId)) continue;
            for (String[] q : QUALITIES) {
                list.put(new JSONObject().put("mediaKey", show.getString("mediaKey")).put("title", show.optString("title"))
                        .put("videoType", show.optInt("videoType")).put("episodeKey", ep.getString("episodeKey"))
                        .put("episodeTitle", ep.optString("episodeTitle")).put("episodeId", ep.optInt("uniqueID"))
                        .put("lang", ep.optString("lang")).put("resolution", Integer.parseInt(q[0])).put("resolutionDes", q[1])
                        .put("isVip", ep.optBoolean("vip"))
                        .put("mediaUrl", s.baseUrl() + "episodes/" + ep.getString("episodeKey") + "-" + q[0] + ".wav"));
            }
        }
        show.put("list", list);
        return Reply.ok(show);
    }

    /** An episode file, "episodes/<episodeKey>-<resolution>.wav": the episode media, encrypted by its name. */
    private Reply file(Request req) throws Exception {
        String name = req.path;
        String key = name.replaceAll("-\\d+\\.wav$", "");
        if (key.equals(name) || episodeMedia(key) == null) return Reply.notFound();
        CountDownLatch g = gate;
        if (g != null) g.await();
        byte[] media = DownloadRoutes.wholeBlocks(Files.readAllBytes(s.seedFile("static/" + episodeMedia(key))));
        return new Reply(200, "application/octet-stream", DownloadRoutes.encrypt(media, name));
    }

    /** The media file of the episode with this key ("<mediaKey>-e<n>") of a show the play info knows, or null. */
    private String episodeMedia(String episodeKey) throws Exception {
        JSONObject show = VideoRoutes.of(s).show(episodeKey.replaceAll("-e\\d+$", ""));
        if (show == null) return null;
        JSONArray episodes = show.getJSONArray("episodes");
        for (int e = 0; e < episodes.length(); e++) {
            JSONObject ep = episodes.getJSONObject(e);
            if (ep.getString("episodeKey").equals(episodeKey)) return ep.getString("media");
        }
        return null;
    }

    /** The episode media as a download holds it, before encryption (what the offline player hands on). */
    public byte[] episodeAudio() throws Exception {
        return DownloadRoutes.wholeBlocks(Files.readAllBytes(s.seedFile("static/episode.wav")));
    }
}
