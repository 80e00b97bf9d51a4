// Stand-in routes for comments: the comments of each video and picture post (list, post, reply,
// like, delete own, report), polls in comments with counts per option (one vote per user), the
// user's votes, and a video's likes and dislikes per user. Users are known by the "token" header
// (a player viewer or a logged-in account).
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<StandInServer, CommentRoutes> ROUTES = new ConcurrentHashMap<>();

    private final StandInServer s;
    /** Every comment and reply, oldest first; "target" names the video or picture post. */
    private final List<JSONObject> comments = new CopyOnWriteArrayList<>();
    private final Map<Integer, JSONObject> users = new ConcurrentHashMap<>();
    /** Comment id to the ids of the users who like it, with when they liked it. */
    private final Map<Integer, Map<Integer, String>> likes = new ConcurrentHashMap<>();
    /** Poll comment id to each voter's chosen option ids. */
    private final Map<Integer, Map<Integer, List<Integer>>> votes = new ConcurrentHashMap<>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** "like:mediaKey" / "dislike:mediaKey" to the ids of the users who hold it. */
    private final Map<String, Set<Integer>> videoLikes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();

    private CommentRoutes(StandInServer s) {
        this.s = s;
    }

    /** The routes of the running server, for test code to read their state. */
    public static CommentRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    static void register(StandInServer s) {
        CommentRoutes c = new CommentRoutes(s);
        ROUTES.put(s, c);
        s.onReset(c::reset);
        s.api("comment/list", c::list);
        s.api("comment/send", c::send);
        s.api("comment/like", c::like);
        s.api("comment/delete", c::delete);
        s.api("comment/report", c::report);
        s.api("comment/vote", c::vote);
        s.api("vote/partake", req -> c.votesOf(req, false));
        s.api("vote/mine", req -> c.votesOf(req, true));
        s.api("video/likes", req -> Reply.ok(c.videoLikes(req)));
        s.api("video/like", c::likeVideo);
    }

    private void reset() {
        comments.clear();
        users.clear();
        likes.clear();
        votes.clear();
        reports.clear();
        videoLikes.clear();
        try {
            JSONObject seed = s.seedJson("api/comment.json");
            JSONArray us = seed.getJSONArray("users");
            for (int i = 0; i < us.length(); i++) users.put(us.getJSONObject(i).getInt("id"), us.getJSONObject(i));
            JSONArray cs = seed.getJSONArray("comments");
            int max = 0;
            for (int i = 0; i < cs.length(); i++) {
                JSONObject c = new JSONObject(cs.getJSONObject(i).toString());
                comments.add(c);
                max = Math.max(max, c.getInt("replyID"));
            }
            nextId.set(max);
            JSONArray liked = seed.getJSONArray("likes");
            for (int i = 0; i < liked.length(); i++) {
                JSONObject l = liked.getJSONObject(i);
                likes.computeIfAbsent(l.getInt("replyID"), k -> new ConcurrentHashMap<>()).put(l.getInt("uid"), l.getString("time"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("comment seed: " + e, e);
        }
    }

    /**
     * What others did to the user's comments and uploaded videos, as the message centre lists them:
     * "comments" (replies to their comments, comments on their videos and albums) or "likes" (of their comments).
     */
    public List<JSONObject> addressedTo(int uid, String kind) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : comments) {
            String key = c.getString("target").substring(c.getString("target").indexOf(':') + 1);
            JSONObject parent = find(String.valueOf(c.optInt("oldReplyID")));
            JSONObject video = parent != null ? null : c.getString("target").startsWith("picture:") ? DynamicRoutes.album(key) : UploadRoutes.upload(key);
            int id = c.getInt("replyID");
            int root = rootOf(c);
            if (kind.equals("likes") && c.getInt("uid") == uid) {
                for (Map.Entry<Integer, String> like : likes.getOrDefault(id, Collections.emptyMap()).entrySet()) {
                    if (like.getKey() != uid) rows.add(row(c, key, like.getKey(), like.getValue()).put("context", c.optString("contxt"))
                            .put("parentCommentID", root).put("originCommentID", root == id ? 0 : id));
                }
            } else if (kind.equals("comments") && c.getInt("uid") != uid
                    && (parent != null ? parent.getInt("uid") == uid : video != null && video.optInt("uid") == uid)) {
                rows.add(row(c, key, c.getInt("uid"), c.getString("postTime")).put("replyMessage", c.optString("contxt"))
                        .put("originMessage", parent != null ? parent.optString("contxt") : video.optString("title"))
                        .put("businessType", parent != null ? 4 : 1).put("commentID", root).put("originCommentID", parent != null ? id : 0));
            }
        }
        return rows;
    }

    /** A row of the message centre: who, when, and the comment's video or picture post (businessType 4: a comment). */
    private JSONObject row(JSONObject c, String key, int from, String time) throws Exception {
        int count = 0;
        for (JSONObject other : comments) if (other.optString("target").equals(c.optString("target"))) count++;
        return userJson(from).put("userId", from).put("updateTime", time).put("businessType", 4)
                .put("videoType", c.optInt("videoType")).put("mediaKey", key).put("comments", count);
    }

    /** The reports made, each with the comment id, the reported user, the reason and the reporter. */
    public List<Map<String, String>> reports() {
        return List.copyOf(reports);
    }

    /** The signed-in user of a request (a player viewer or a logged-in account), or null. */
    private JSONObject userOf(Request req) {
        VideoRoutes v = VideoRoutes.of(s);
        JSONObject viewer = v == null ? null : v.viewerOf(req);
        if (viewer == null && AccountRoutes.current() != null) viewer = AccountRoutes.current().userOf(req);
        if (viewer != null) users.putIfAbsent(viewer.optInt("id"), viewer);
        return viewer;
    }

    private static String targetOf(Request req) {
        String kind = "7".equals(req.param("videoType", "")) ? "picture:" : "video:";
        return kind + req.param("mediaKey", "");
    }

    private JSONObject find(String id) {
        for (JSONObject c : comments) if (String.valueOf(c.optInt("replyID")).equals(id)) return c;
        return null;
    }

    private JSONObject userJson(int id) throws Exception {
        JSONObject u = users.get(id);
        if (u == null && AccountRoutes.current() != null) u = AccountRoutes.current().user(id);
        return new JSONObject().put("id", id).put("nickName", u == null ? "" : u.optString("nickName"))
                .put("vipLevel", u == null ? 0 : u.optInt("vipLevel"));
    }

    /** A comment as the user sees it: authors, their like, the poll's counts and their vote, replies. */
    private JSONObject view(JSONObject c, int userId) throws Exception {
        int id = c.getInt("replyID");
        JSONObject out = new JSONObject(c.toString());
        out.remove("target");
        out.put("replierUser", userJson(c.getInt("uid")));
        if (c.has("toUid")) out.put("respondentUser", userJson(c.getInt("toUid")));
        Map<Integer, String> liked = likes.getOrDefault(id, Collections.emptyMap());
        out.put("likesNumber", liked.size()).put("likeStatus", liked.containsKey(userId));
        if (c.optInt("voteType") > 0) {
            Map<Integer, List<Integer>> byUser = votes.getOrDefault(id, Collections.emptyMap());
            JSONArray items = new JSONArray();
            JSONArray seedItems = c.getJSONArray("voteItem");
            for (int i = 0; i < seedItems.length(); i++) {
                JSONObject item = new JSONObject(seedItems.getJSONObject(i).toString());
                int count = 0;
                for (List<Integer> chosen : byUser.values()) if (chosen.contains(item.getInt("id"))) count++;
                items.put(item.put("count", count));
            }
            out.put("voteItem", items).put("participateCount", byUser.size()).put("voteStatus", byUser.containsKey(userId));
        }
        if (c.optInt("oldReplyID") == 0) {
            JSONArray replies = new JSONArray();
            for (JSONObject r : comments) if (rootOf(r) == id && r != c) replies.put(view(r, userId));
            out.put("replyList", replies).put("replyCount", replies.length());
        }
        return out;
    }

    /** The top comment a reply's thread belongs to. */
    private int rootOf(JSONObject c) {
        JSONObject at = c;
        while (at != null && at.optInt("oldReplyID") != 0) at = find(String.valueOf(at.optInt("oldReplyID")));
        return at == null ? 0 : at.optInt("replyID");
    }

    private static int idOf(JSONObject user) {
        return user == null ? 0 : user.optInt("id");
    }

    /** A page of a video's or post's comments, newest first, each with its thread. */
    private Reply list(Request req) throws Exception {
        String target = targetOf(req);
        int userId = idOf(userOf(req));
        List<JSONObject> top = new ArrayList<>();
        for (JSONObject c : comments) if (target.equals(c.optString("target")) && c.optInt("oldReplyID") == 0) top.add(c);
        Collections.reverse(top);
        JSONArray list = new JSONArray();
        for (JSONObject c : req.page(top, 20)) list.put(view(c, userId));
        return Reply.ok(new JSONObject().put("list", list).put("total", top.size()));
    }

    /** A comment (replyID 0) or a reply to the comment or reply replyID. */
    private Reply send(Request req) throws Exception {
        JSONObject user = userOf(req);
        if (user == null) return Reply.error(401, "Please log in first");
        String text = req.param("contxt", "").trim();
        String vip = req.param("vipexpression", "");
        if (text.isEmpty() && vip.isEmpty()) return Reply.error(1, "empty comment");
        String to = req.param("replyID", "0");
        JSONObject parent = "0".equals(to) || to.isEmpty() ? null : find(to);
        if (!"0".equals(to) && !to.isEmpty() && parent == null) return Reply.error(1, "no such comment");
        JSONObject c = new JSONObject().put("replyID", nextId.incrementAndGet())
                .put("target", parent == null ? targetOf(req) : parent.getString("target"))
                .put("uid", idOf(user)).put("contxt", text).put("vipexpression", vip)
                .put("postTime", LocalDateTime.now().format(TIME)).put("videoType", req.intParam("videoType", 0));
        if (parent != null) c.put("oldReplyID", parent.getInt("replyID")).put("toUid", parent.getInt("uid"));
        comments.add(c);
        return Reply.ok(view(c, idOf(user)));
    }

    private Reply like(Request req) throws Exception {
        JSONObject user = userOf(req);
        if (user == null) return Reply.error(401, "Please log in first");
        JSONObject c = find(req.param("ReplyID", ""));
        if (c == null) return Reply.error(1, "no such comment");
        Map<Integer, String> liked = likes.computeIfAbsent(c.getInt("replyID"), k -> new ConcurrentHashMap<>());
        if (liked.remove(idOf(user)) == null) liked.put(idOf(user), LocalDateTime.now().format(TIME));
        return Reply.ok(new JSONObject().put("selected", liked.containsKey(idOf(user))).put("count", liked.size()));
    }

    /** The author deletes their comment; it stays listed as deleted. */
    private Reply delete(Request req) throws Exception {
        JSONObject user = userOf(req);
        JSONObject c = find(req.param("ReplyID", ""));
        if (c == null) return Reply.error(1, "no such comment");
        if (user == null || c.getInt("uid") != idOf(user)) return Reply.error(403, "not your comment");
        c.put("deleteState", true);
        return Reply.ok(new JSONObject());
    }

    private Reply report(Request req) throws Exception {
        JSONObject user = userOf(req);
        if (user == null) return Reply.error(401, "Please log in first");
        if (find(req.param("id", "")) == null) return Reply.error(1, "no such comment");
        if (req.param("reason", "").isEmpty()) return Reply.error(1, "no reason");
        reports.add(Map.of("id", req.param("id"), "toUid", req.param("toUid", ""), "reason", req.param("reason"),
                "uid", String.valueOf(idOf(user))));
        return Reply.ok(new JSONObject());
    }

    /** A vote for the options IDS (one poll); each user votes once per poll. */
    private Reply vote(Request req) throws Exception {
        JSONObject user = userOf(req);
        if (user == null) return Reply.error(401, "Please log in first");
        List<Integer> ids = new ArrayList<>();
        for (String id : req.param("IDS", "").split(",")) if (id.matches("\\d+")) ids.add(Integer.parseInt(id));
        if (ids.isEmpty()) return Reply.error(1, "no option");
        JSONObject poll = null;
        for (JSONObject c : comments) {
            JSONArray items = c.optJSONArray("voteItem");
            for (int i = 0; items != null && i < items.length(); i++) if (items.getJSONObject(i).getInt("id") == ids.get(0)) poll = c;
        }
        if (poll == null || poll.optBoolean("deleteState")) return Reply.error(1, "no such poll");
        Map<Integer, List<Integer>> byUser = votes.computeIfAbsent(poll.getInt("replyID"), k -> new ConcurrentHashMap<>());
        if (byUser.putIfAbsent(idOf(user), ids) != null) return Reply.error(1, "You have already voted");
        return Reply.ok(new JSONObject());
    }

    /** The polls the user voted in (or started, when mine), of short videos when videoType is 3. */
    private Reply votesOf(Request req, boolean mine) throws Exception {
        JSONObject user = userOf(req);
        if (user == null) return Reply.error(401, "Please log in first");
        boolean shortVideos = "3".equals(req.param("videoType", ""));
        List<JSONObject> polls = new ArrayList<>();
        for (JSONObject c : comments) {
            if (c.optInt("voteType") == 0 || (c.optInt("videoType") == 3) != shortVideos) continue;
            boolean ours = mine ? c.getInt("uid") == idOf(user)
                    : votes.getOrDefault(c.getInt("replyID"), Collections.emptyMap()).containsKey(idOf(user));
            if (ours) polls.add(c);
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : req.page(polls, 20)) list.put(view(c, idOf(user)));
        return Reply.ok(new JSONObject().put("list", list));
    }

    private JSONObject videoLikes(Request req) throws Exception {
        int userId = idOf(userOf(req));
        String key = req.param("mediaKey", "");
        JSONObject out = new JSONObject();
        for (String kind : new String[]{"like", "dislike"}) {
            Set<Integer> holders = videoLikes.getOrDefault(kind + ":" + key, Collections.emptySet());
            out.put(kind, new JSONObject().put("selected", holders.contains(userId)).put("count", holders.size()));
        }
        return out;
    }

    /** Whether the user likes the video (the player's like, which user pages show too). */
    boolean likesVideo(int userId, String key) {
        return videoLikes.getOrDefault("like:" + key, Collections.emptySet()).contains(userId);
    }

    /** Type 1 toggles the user's like of the video, type 2 the dislike; one drops the other. */
    private Reply likeVideo(Request req) throws Exception {
        JSONObject user = userOf(req);
        if (user == null) return Reply.error(401, "Please log in first");
        String key = req.param("mediaKey", "");
        String kind = "2".equals(req.param("type", "1")) ? "dislike" : "like";
        String other = kind.equals("like") ? "dislike" : "like";
        Set<Integer> holders = videoLikes.computeIfAbsent(kind + ":" + key, k -> ConcurrentHashMap.newKeySet());
        if (!holders.remove(idOf(user))) {
            holders.add(idOf(user));
            videoLikes.getOrDefault(other + ":" + key, ConcurrentHashMap.newKeySet()).remove(idOf(user));
        }
        return Reply.ok(videoLikes(req));
    }
}
