// Stand-in routes for a user's uploaded short videos: the list (by channel, review status and
// page, newest first), delete, mark hot (only for a user whose group "gid" is above 100), edit
// the title, a new upload (multipart; it waits for review) and the upload centre's counts. The
// uploads are kept per user (the "token" header), seeded from seed/api/dynamic.json "uploads".
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

public final class UploadRoutes {
    private static UploadRoutes current;

    private final StandInServer s;
    private final List<JSONObject> uploads = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong();

    private UploadRoutes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        UploadRoutes u = new UploadRoutes(s);
        current = u;
        s.onReset(u::reset);
        u.reset();
        s.api("upload/video/list", req -> u.withUser(req, uid -> u.list(req, uid)));
        s.api("upload/video/delete", req -> u.withUser(req, uid -> {
            JSONObject video = u.own(uid, req.param("mediaKey", ""));
            if (video == null) return Reply.error(1, "No such video");
            u.uploads.remove(video);
            return Reply.ok(new JSONObject());
        }));
        s.api("upload/video/hot", req -> u.withUser(req, uid -> {
            JSONObject user = AccountRoutes.current().user(uid);
            if (user == null || user.optInt("gid") <= 100) return Reply.error(403, "Not allowed");
            JSONObject video = u.own(uid, req.param("mediaKey", ""));
            if (video == null) return Reply.error(1, "No such video");
            video.put("isHot", Boolean.parseBoolean(req.param("isHot", "false")));
            return Reply.ok(new JSONObject().put("isHot", video.getBoolean("isHot")));
        }));
        s.api("upload/video/edit", req -> u.withUser(req, uid -> {
            JSONObject video = u.own(uid, req.param("mediaKey", ""));
            if (video == null) return Reply.error(1, "No such video");
            String title = req.param("title", "").trim();
            if (title.isEmpty()) return Reply.error(1, "Give the video a title");
            video.put("title", title).put("statusId", "2");
            if (req.files.containsKey("cover")) video.put("coverImgUrl", kept(req, "cover", video.getString("mediaKey")));
            return Reply.ok(new JSONObject());
        }));
        s.api("upload/video/add", req -> u.withUser(req, uid -> u.add(req, uid)));
        s.api("upload/center", req -> u.withUser(req, uid -> u.center(uid)));
    }

    private interface UserReply {
        Reply handle(int uid) throws Exception;
    }

    private Reply withUser(Request req, UserReply h) throws Exception {
        JSONObject user = AccountRoutes.current().userOf(req);
        return user == null ? Reply.error(401, "Please log in first") : h.handle(user.getInt("id"));
    }

    private void reset() {
        uploads.clear();
        nextId.set(100);
        try {
            JSONArray seed = s.seedJson("api/dynamic.json").getJSONArray("uploads");
            for (int i = 0; i < seed.length(); i++) uploads.add(new JSONObject(seed.getJSONObject(i).toString()));
        } catch (Exception e) {
            throw new IllegalStateException("upload seed: " + e, e);
        }
    }

    /** The upload with this mediaKey (its "uid" is the uploader's), or null. */
    static JSONObject upload(String mediaKey) {
        for (JSONObject video : current.uploads) if (video.optString("mediaKey").equals(mediaKey)) return video;
        return null;
    }

    private JSONObject own(int uid, String mediaKey) {
        for (JSONObject video : uploads) {
            if (video.optInt("uid") == uid && video.optString("mediaKey").equals(mediaKey)) return video;
        }
        return null;
    }

    private Reply list(Request req, int uid) throws Exception {
        String category = req.param("category", "");
        String status = req.param("status", "-1");
        int size = Math.max(1, req.intParam("Size", 30));
        int page = Math.max(1, req.intParam("Page", 1));
        JSONArray all = new JSONArray();
        for (int i = uploads.size() - 1; i >= 0; i--) {
            JSONObject video = uploads.get(i);
            if (video.optInt("uid") != uid) continue;
            if (!category.isEmpty() && !category.equals("0") && !category.equals(video.optString("category"))) continue;
            if (!status.equals("-1") && !status.equals(video.optString("statusId"))) continue;
            all.put(new JSONObject(video.toString()).put("coverImgUrl", s.address(video.optString("coverImgUrl"))));
        }
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) out.put(all.get(i));
        return Reply.ok(new JSONObject().put("list", out));
    }

    private Reply add(Request req, int uid) throws Exception {
        String title = req.param("title", "").trim();
        if (!req.files.containsKey("video")) return Reply.error(1, "No video");
        if (title.isEmpty()) return Reply.error(1, "Give the video a title");
        String key = "u" + nextId.incrementAndGet();
        uploads.add(new JSONObject()
                .put("mediaKey", key).put("uid", uid).put("title", title)
                .put("coverImgUrl", kept(req, "cover", key)).put("mediaUrl", kept(req, "video", key)).put("time", "00:00")
                .put("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                .put("playCount", 0).put("likeCount", 0).put("statusId", "2").put("category", "")
                .put("returnMsg", "").put("isHot", false));
        return Reply.ok(new JSONObject());
    }

    /** The sent file of this part, kept and served (AccountRoutes.keep): its full address, or "" when none was sent. */
    private static String kept(Request req, String part, String key) throws Exception {
        return req.files.containsKey(part) ? AccountRoutes.current().keep("upload/" + key + "-" + part, req.param(part, ""), req.files.get(part)) : "";
    }

    private Reply center(int uid) throws Exception {
        int count = 0, plays = 0, likes = 0, published = 0;
        for (JSONObject video : uploads) {
            if (video.optInt("uid") != uid) continue;
            count++;
            plays += video.optInt("playCount");
            likes += video.optInt("likeCount");
            if ("3".equals(video.optString("statusId"))) published++;
        }
        return Reply.ok(new JSONObject().put("uploadCount", count).put("playCount", plays)
                .put("likeCount", likes).put("releaseCount", published));
    }
}
