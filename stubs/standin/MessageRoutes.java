// Stand-in routes for messages: private chats per user pair (send, list since, delete a conversation, unread counts that drop when read), system messages, comments/replies and likes addressed to a user, fans, complaints.
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Seed: seed/api/message.json (system messages, likes of removed items by the user they are
 * addressed to, fans, first chat messages); comments and likes of comments come from CommentRoutes.
 * Everything else is state kept per logged-in user (the token).
 */
public final class MessageRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static MessageRoutes current;

    private final StandInServer s;
    private final AtomicInteger ids = new AtomicInteger();
    /** every chat message, oldest first */
    private final List<JSONObject> chats = new CopyOnWriteArrayList<>();
    /** viewer id -> other user id -> the last message id the viewer has read */
    private final Map<Integer, Map<Integer, Integer>> readUpTo = new ConcurrentHashMap<>();
    /** viewer id -> other user id -> the last message id the viewer deleted (the conversation before it is gone for them) */
    private final Map<Integer, Map<Integer, Integer>> deletedUpTo = new ConcurrentHashMap<>();
    /** viewer id -> ids of the system messages read */
    private final Map<Integer, Set<Integer>> systemRead = new ConcurrentHashMap<>();
    /** viewer id + ":" + kind -> how many rows of that list the viewer has seen */
    private final Map<String, Integer> seen = new ConcurrentHashMap<>();
    private final List<JSONObject> complaints = new CopyOnWriteArrayList<>();

    private MessageRoutes(StandInServer s) {
        this.s = s;
    }

    /** The routes of the last started server (tests read chats and complaints through it). */
    public static MessageRoutes current() {
        return current;
    }

    static void register(StandInServer s) {
        MessageRoutes m = new MessageRoutes(s);
        current = m;
        m.reset();
        s.onReset(m::reset);
        s.api("message/count", req -> m.withViewer(req, viewer -> Reply.ok(m.counts(viewer))));
        s.api("message/list", req -> m.withViewer(req, viewer -> {
            if ("4".equals(req.param("MsgType"))) return m.list(req, viewer, "likes");
            return Reply.ok(new JSONObject().put("list", MusicRoutes.page(m.conversations(viewer), req)));
        }));
        s.api("message/system", req -> m.withViewer(req, viewer -> m.system(req, viewer)));
        s.api("message/comments", req -> m.withViewer(req, viewer -> m.list(req, viewer, "comments")));
        s.api("message/delete", req -> m.withViewer(req, viewer -> m.delete(req, viewer)));
        // the fans list is asked for on the record list path with MsgType 3
        Handler records = s.apiRoute("record/list");
        s.api("record/list", req -> "3".equals(req.param("MsgType"))
                ? m.withViewer(req, viewer -> m.fans(req, viewer))
                : records.handle(req));
        s.api("chat/list", req -> m.withViewer(req, viewer -> m.chat(req, viewer)));
        s.api("chat/send", req -> m.withViewer(req, viewer -> m.send(req, viewer)));
        s.api("chat/complaint", req -> m.withViewer(req, viewer -> {
            int to = req.intParam("ToUID", 0);
            if (to == 0) return Reply.error(1, "Nobody to report");
            m.complaints.add(new JSONObject().put("from", viewer).put("ToUID", to)
                    .put("InfoType", req.intParam("InfoType", 0)).put("Reason", req.param("Reason", "")));
            return Reply.ok(new JSONObject().put("status", true));
        }));
    }

    private void reset() {
        chats.clear();
        readUpTo.clear();
        deletedUpTo.clear();
        systemRead.clear();
        seen.clear();
        complaints.clear();
        ids.set(0);
        try {
            JSONArray first = seed().getJSONArray("chats");
            for (int i = 0; i < first.length(); i++) {
                JSONObject c = first.getJSONObject(i);
                store(c.getInt("FromUid"), c.getInt("ToUid"), c.getString("context"), 0, c.getString("SendTime"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("message seed: " + e, e);
        }
    }

    // ---- test access ----

    /** The messages between two users, oldest first, as the server holds them. */
    public List<String> chat(int a, int b) {
        List<String> out = new ArrayList<>();
        for (JSONObject c : between(a, b)) out.add(c.optString("context"));
        return out;
    }

    /** How many messages from other that viewer has not read. */
    public int unread(int viewer, int other) {
        return (int) between(viewer, other).stream()
                .filter(c -> c.optInt("FromUid") == other && c.optInt("id") > mark(readUpTo, viewer, other)).count();
    }

    /** The complaints stored, each with from, ToUID, InfoType and Reason. */
    public List<JSONObject> complaints() {
        return List.copyOf(complaints);
    }

    // ---- routes ----

    private interface ViewerHandler {
        Reply handle(int viewerId) throws Exception;
    }

    private Reply withViewer(Request req, ViewerHandler h) throws Exception {
        JSONObject viewer = AccountRoutes.current().userOf(req);
        if (viewer == null) return Reply.error(401, "Please log in first");
        return h.handle(viewer.optInt("id"));
    }

    private JSONObject counts(int viewer) throws Exception {
        int unread = 0;
        for (int other : partners(viewer)) unread += unread(viewer, other);
        JSONArray system = seed().getJSONArray("system");
        int systemUnread = 0;
        for (int i = 0; i < system.length(); i++) {
            if (!readSet(viewer).contains(system.getJSONObject(i).getInt("id"))) systemUnread++;
        }
        JSONObject out = new JSONObject()
                .put("private", unread)
                .put("system", systemUnread)
                .put("comment", addressed("comments", viewer).length() - seen.getOrDefault(viewer + ":comments", 0))
                .put("like", addressed("likes", viewer).length() - seen.getOrDefault(viewer + ":likes", 0))
                .put("fans", fanIds(viewer).size() - seen.getOrDefault(viewer + ":fans", 0));
        JSONArray conversations = conversations(viewer);
        if (conversations.length() > 0) out.put("lastPrivate", conversations.getJSONObject(0));
        if (system.length() > 0) out.put("lastSystem", system.getJSONObject(system.length() - 1));
        return out;
    }

    /** The viewer's conversations, the latest first: the other user, the last message, whether all is read. */
    private JSONArray conversations(int viewer) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (int other : partners(viewer)) {
            List<JSONObject> messages = between(viewer, other);
            JSONObject last = messages.get(messages.size() - 1);
            JSONObject card = user(other, viewer);
            rows.add(new JSONObject()
                    .put("userId", other)
                    .put("nickName", card.optString("nickName"))
                    .put("avatar", card.optString("avatar"))
                    .put("bigV", card.optBoolean("bigV"))
                    .put("vipLevel", card.optInt("vipLevel"))
                    .put("type", 0)
                    .put("content", last.getString("context"))
                    .put("updateTime", last.getString("SendTime"))
                    .put("isRead", unread(viewer, other) == 0)
                    .put("lastId", last.getInt("id")));
        }
        rows.sort((a, b) -> Integer.compare(b.optInt("lastId"), a.optInt("lastId")));
        return new JSONArray(rows);
    }

    private Reply system(Request req, int viewer) throws Exception {
        JSONArray system = seed().getJSONArray("system");
        JSONArray rows = new JSONArray();
        for (int i = system.length() - 1; i >= 0; i--) {
            JSONObject row = new JSONObject(system.getJSONObject(i).toString());
            rows.put(row.put("isRead", !readSet(viewer).add(row.getInt("id"))));
        }
        return Reply.ok(new JSONObject().put("list", MusicRoutes.page(rows, req)));
    }

    /** Comments or likes addressed to the viewer; the first page marks them seen for the count. */
    private Reply list(Request req, int viewer, String kind) throws Exception {
        JSONArray rows = addressed(kind, viewer);
        if (req.intParam("page", 0) <= 1) seen.put(viewer + ":" + kind, rows.length());
        return Reply.ok(new JSONObject().put("list", MusicRoutes.page(rows, req)));
    }

    private Reply fans(Request req, int viewer) throws Exception {
        List<Integer> ids = fanIds(viewer);
        JSONArray cards = UpperRoutes.current().cards(ids, viewer);
        for (int i = 0; i < cards.length(); i++) cards.getJSONObject(i).put("userId", cards.getJSONObject(i).optInt("id"))
                .put("updateTime", seed().getString("fansSince"));
        if (req.intParam("page", 0) <= 1) seen.put(viewer + ":fans", ids.size());
        return Reply.ok(new JSONObject().put("list", MusicRoutes.page(cards, req)));
    }

    /** Deletes the conversation with uid, or every conversation with all = 1, for the viewer only. */
    private Reply delete(Request req, int viewer) throws Exception {
        List<Integer> others = "1".equals(req.param("all")) ? partners(viewer) : List.of(req.intParam("uid", 0));
        for (int other : others) {
            List<JSONObject> messages = between(viewer, other);
            if (messages.isEmpty()) continue;
            int last = messages.get(messages.size() - 1).getInt("id");
            deletedUpTo.computeIfAbsent(viewer, k -> new ConcurrentHashMap<>()).put(other, last);
            readUpTo.computeIfAbsent(viewer, k -> new ConcurrentHashMap<>()).put(other, last);
        }
        return Reply.ok(new JSONObject().put("status", true));
    }

    /** The chat with ToUID (after "since", a message id, when sent); reading it marks it read. */
    private Reply chat(Request req, int viewer) throws Exception {
        int other = req.intParam("ToUID", 0);
        int since = req.intParam("since", 0);
        JSONArray list = new JSONArray();
        int last = 0;
        for (JSONObject c : between(viewer, other)) {
            last = c.getInt("id");
            if (last > since) list.put(c);
        }
        if (last > 0) readUpTo.computeIfAbsent(viewer, k -> new ConcurrentHashMap<>()).put(other, last);
        return Reply.ok(new JSONObject().put("list", list));
    }

    private Reply send(Request req, int viewer) throws Exception {
        int other = req.intParam("ToUID", 0);
        String text = req.param("context", "").trim();
        if (text.isEmpty()) return Reply.error(1, "Say something first");
        if (other == 0 || other == viewer || user(other, viewer) == null) return Reply.error(1, "No such user");
        JSONObject message = store(viewer, other, text, req.intParam("messageType", 0), LocalDateTime.now().format(TIME));
        readUpTo.computeIfAbsent(viewer, k -> new ConcurrentHashMap<>()).put(other, message.getInt("id"));
        return Reply.ok(message);
    }

    // ---- state ----

    private JSONObject store(int from, int to, String text, int type, String time) throws Exception {
        JSONObject message = new JSONObject().put("id", ids.incrementAndGet()).put("FromUid", from).put("ToUid", to)
                .put("context", text).put("messageType", type).put("Type", 0).put("SendTime", time);
        chats.add(message);
        return message;
    }

    /** The messages between viewer and other that the viewer has not deleted, oldest first. */
    private List<JSONObject> between(int viewer, int other) {
        int deleted = mark(deletedUpTo, viewer, other);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : chats) {
            int from = c.optInt("FromUid");
            int to = c.optInt("ToUid");
            boolean pair = (from == viewer && to == other) || (from == other && to == viewer);
            if (pair && c.optInt("id") > deleted) out.add(c);
        }
        return out;
    }

    private List<Integer> partners(int viewer) {
        Set<Integer> others = new LinkedHashSet<>();
        for (JSONObject c : chats) {
            if (c.optInt("FromUid") == viewer) others.add(c.optInt("ToUid"));
            if (c.optInt("ToUid") == viewer) others.add(c.optInt("FromUid"));
        }
        others.removeIf(other -> between(viewer, other).isEmpty());
        return new ArrayList<>(others);
    }

    private List<Integer> fanIds(int viewer) throws Exception {
        Set<Integer> ids = new LinkedHashSet<>();
        JSONArray seeded = seed().getJSONObject("fans").optJSONArray(String.valueOf(viewer));
        for (int i = 0; seeded != null && i < seeded.length(); i++) ids.add(seeded.getInt(i));
        ids.addAll(UpperRoutes.current().fansOf(viewer));
        return new ArrayList<>(ids);
    }

    /** Comments or likes addressed to the viewer, from the comment store and the seed's others, newest first. */
    private JSONArray addressed(String kind, int viewer) throws Exception {
        List<JSONObject> rows = CommentRoutes.of(s).addressedTo(viewer, kind);
        JSONObject seeded = seed().optJSONObject(kind);
        JSONArray own = seeded == null ? null : seeded.optJSONArray(String.valueOf(viewer));
        for (int i = 0; own != null && i < own.length(); i++) rows.add(new JSONObject(own.getJSONObject(i).toString()));
        for (JSONObject row : rows) {
            JSONObject card = user(row.optInt("userId"), viewer);
            for (String k : new String[] {"nickName", "avatar", "bigV", "vipLevel"}) if (card != null) row.put(k, card.opt(k));
        }
        rows.sort((a, b) -> b.optString("updateTime").compareTo(a.optString("updateTime")));
        return new JSONArray(rows);
    }

    private JSONObject user(int id, int viewer) throws Exception {
        JSONArray cards = UpperRoutes.current().cards(List.of(id), viewer);
        return cards.length() == 0 ? null : cards.getJSONObject(0);
    }

    private Set<Integer> readSet(int viewer) {
        return systemRead.computeIfAbsent(viewer, k -> ConcurrentHashMap.newKeySet());
    }

    private static int mark(Map<Integer, Map<Integer, Integer>> marks, int viewer, int other) {
        return marks.getOrDefault(viewer, Map.of()).getOrDefault(other, 0);
    }

    private JSONObject seed() throws Exception {
        return s.seedJson("api/message.json");
    }

}
