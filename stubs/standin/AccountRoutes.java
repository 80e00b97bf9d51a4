// Stand-in routes for sign-in and the account: stored users, login with a token, verification codes, profile edits, uploaded pictures (kept and served), feedback, tasks and coins.
package standin;

import java.net.URLConnection;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** Users, tasks, services and areas come from seed/api/account.json; everything else is state. */
public final class AccountRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static AccountRoutes current;

    private final StandInServer s;
    private final Map<Integer, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** account key ("+1 5550100" or an email) -> the last code sent to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** user id -> task id -> progress */
    private final Map<Integer, Map<Integer, Integer>> progress = new ConcurrentHashMap<>();
    private final Map<Integer, List<JSONObject>> coinRecords = new ConcurrentHashMap<>();
    private final List<JSONObject> feedback = new CopyOnWriteArrayList<>();
    /** uploaded files by their path under static/, served there */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** invited user id -> inviter id */
    private final Map<Integer, Integer> invitedBy = new ConcurrentHashMap<>();
    /** account key -> wrong passwords in a row; from the third on, a login needs the challenge passed */
    private final Map<String, Integer> wrongLogins = new ConcurrentHashMap<>();
    /** keys the challenge page handed out, each good for one pass */
    private final java.util.Set<String> captchaKeys = ConcurrentHashMap.newKeySet();
    private static final int CHALLENGE = 4030;
    private static final int CHALLENGE_AFTER = 3;
    private JSONArray tasks = new JSONArray();

    private AccountRoutes(StandInServer s) {
        this.s = s;
    }

    /** The routes of the last started server (tests read codes and feedback through it). */
    public static AccountRoutes current() {
        return current;
    }

    static void register(StandInServer s) {
        AccountRoutes a = new AccountRoutes(s);
        current = a;
        s.onReset(a::reset);

        s.api("user/login", a::login);
        s.api("auth/verify", a::verifyChallenge);
        s.api("app/assets/challenge.html", a::challengePage);
        s.api("user/info", req -> a.withUser(req, u -> Reply.ok(a.userJson(u))));
        s.api("user/edit", req -> a.withUser(req, u -> a.edit(req, u)));
        s.api("user/checkPassword", req -> a.withUser(req, u -> u.getString("password").equals(req.param("Password", ""))
                ? Reply.ok(new JSONObject()) : Reply.error(1, "Wrong password")));
        s.api("user/upload", req -> a.withUser(req, u -> a.uploadAvatar(req, u)));
        s.api("account/retrieve", a::retrieve);
        s.api("account/sendCode", a::sendCode);
        s.api("account/validateCode", a::validateCode);
        s.api("account/resetPassword", a::resetPassword);
        s.api("account/update", req -> a.withUser(req, u -> a.updateAccount(req, u)));
        s.api("account/area", req -> Reply.ok(new JSONObject()
                .put("country", a.seed().getJSONArray("areas")).put("current", s.country())));
        s.api("task/list", req -> a.withUser(req, u -> a.taskList(u, req.param("TaskType", "1"))));
        s.api("coin/list", req -> a.withUser(req, u -> a.coinList(req, u)));
        s.api("invite/code", req -> a.withUser(req, u -> Reply.ok(new JSONObject()
                .put("inviteCode", inviteCode(u)).put("isInvited", a.invitedBy.containsKey(u.getInt("id"))))));
        s.api("invite/list", req -> a.withUser(req, a::inviteList));
        s.api("invite/rules", req -> Reply.ok(new JSONObject().put("activityContent", a.seed().getString("inviteRules"))));
        s.api("invite/write", req -> a.withUser(req, u -> a.writeInviteCode(req, u)));
        s.api("feedback", req -> a.feedback(req, a.userOf(req)));
        s.api("upload/image", a::uploadImages);
        s.api("account/location", req -> a.location());
        // the advert regions the settings offer (a plain list, not the API envelope)
        s.route("ppt.api.example/a/getappregions", req -> Reply.json(200, a.seed().getJSONArray("regions")));
        s.api("service/list", req -> Reply.ok(new JSONObject().put("list", a.seed().getJSONArray("services"))));
        // the web pages HelpUrls names: the help centre (also the about page, by its title) lists the
        // customer services, the advert centre the advert regions
        s.api("help", req -> page(req.param("title", "Help centre"), a.seed().getJSONArray("services"), "title", "remark"));
        s.api("ad-center", req -> page("Advert centre", a.seed().getJSONArray("regions"), "name", "code"));
    }

    private void reset() {
        users.clear();
        tokens.clear();
        codes.clear();
        progress.clear();
        coinRecords.clear();
        feedback.clear();
        uploads.clear();
        wrongLogins.clear();
        captchaKeys.clear();
        invitedBy.clear();
        try {
            JSONObject seed = seed();
            JSONArray list = seed.getJSONArray("users");
            for (int i = 0; i < list.length(); i++) {
                JSONObject u = new JSONObject(list.getJSONObject(i).toString());
                users.put(u.getInt("id"), u);
            }
            tasks = seed.getJSONArray("tasks");
        } catch (Exception e) {
            throw new IllegalStateException("account seed: " + e, e);
        }
    }

    private JSONObject seed() throws Exception {
        return s.seedJson("api/account.json");
    }

    // ---- test access ----

    /** The last verification code sent to this account ("+1 5550100" for a phone, else the email). */
    public String lastCode(String accountKey) {
        return codes.get(accountKey);
    }

    public List<JSONObject> feedback() {
        return List.copyOf(feedback);
    }

    // ---- users ----

    private interface UserHandler {
        Reply handle(JSONObject user) throws Exception;
    }

    /** The logged-in user of a request, or null. */
    JSONObject userOf(Request req) {
        String token = req.header("token");
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private Reply withUser(Request req, UserHandler h) throws Exception {
        String token = req.header("token");
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) return Reply.error(401, "Please log in first");
        return h.handle(users.get(id));
    }

    private static String accountKey(String regType, String areaCode, String account) {
        return "1".equals(regType) ? account.trim().toLowerCase() : areaCode.trim() + " " + account.trim();
    }

    JSONObject find(String regType, String areaCode, String account) {
        String key = accountKey(regType, areaCode, account);
        for (JSONObject u : users.values()) {
            String phoneKey = u.optString("areaCode") + " " + u.optString("account");
            if (key.equals(phoneKey) || key.equals(u.optString("email").toLowerCase())) return u;
        }
        return null;
    }

    private JSONObject userJson(JSONObject u) throws Exception {
        JSONObject out = new JSONObject();
        for (String k : new String[] {"id", "nickName", "avatar", "introduce", "sex", "attentionCount", "fansCount",
                "collectionUpdateCount", "totalMsgCount", "vipLevel", "vipTypeName", "eDate", "bigV", "gid"}) {
            if (u.has(k)) out.put(k, u.get(k));
        }
        if (u.has("email")) out.put("email", u.getString("email"));
        out.put("inviteUrl", "https://www.example/invite?code=" + inviteCode(u));
        if (u.optInt("regType") == 2) out.put("phone", u.getString("account")).put("areacode", u.getString("areaCode"));
        out.put("userExtension", new JSONObject()
                .put("currentLevel", u.optInt("level"))
                .put("gold", u.optInt("gold"))
                .put("experience", u.optInt("experience"))
                .put("nextLevel", u.optInt("nextLevel")));
        return out;
    }

    private Reply login(Request req) throws Exception {
        String account = req.param("AccountName", "");
        String password = req.param("Password", "");
        if (account.isEmpty() || password.isEmpty()) return Reply.error(1, "Account and password are required");
        String key = accountKey(req.param("RegType", "2"), req.param("AreaCode", ""), account);
        if (wrongLogins.getOrDefault(key, 0) >= CHALLENGE_AFTER) return Reply.error(CHALLENGE, "Please confirm you are a person");
        JSONObject u = find(req.param("RegType", "2"), req.param("AreaCode", ""), account);
        if (u == null || !u.getString("password").equals(password)) {
            wrongLogins.merge(key, 1, Integer::sum);
            return Reply.error(1, "Wrong account or password");
        }
        wrongLogins.remove(key);
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.getInt("id"));
        return Reply.ok(userJson(u).put("token", token));
    }

    private Reply edit(Request req, JSONObject u) throws Exception {
        String nick = req.param("NickName");
        if (nick != null && nick.trim().isEmpty()) return Reply.error(1, "The nickname can't be empty");
        if (nick != null && !nick.equals(u.optString("nickName"))) {
            u.put("nickName", nick);
            finishTask(u, "editProfile");
        }
        if (req.param("Introduce") != null) u.put("introduce", req.param("Introduce"));
        if (req.param("Sex") != null && req.param("Sex").matches("-?\\d+")) u.put("sex", Integer.parseInt(req.param("Sex")));
        String img = req.param("Img");
        if (img != null && !img.isEmpty()) u.put("avatar", img.startsWith("http") ? img : s.baseUrl() + "static/" + img);
        return Reply.ok(userJson(u));
    }

    /** A plain web page: the heading, then each item's two fields. */
    private static Reply page(String heading, JSONArray items, String name, String detail) throws Exception {
        StringBuilder html = new StringBuilder("<!doctype html><html><body><h1>").append(escape(heading)).append("</h1><ul>");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            html.append("<li>").append(escape(item.optString(name))).append(": ").append(escape(item.optString(detail))).append("</li>");
        }
        html.append("</ul></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- human-verification challenge ----

    /** The challenge page: its button hands a one-time key to the app (app.captchaResult). */
    private Reply challengePage(Request req) {
        String key = UUID.randomUUID().toString();
        captchaKeys.add(key);
        String html = "<!doctype html><html><body><p>Tap to confirm you are a person.</p>"
                + "<button onclick=\"app.captchaResult(JSON.stringify({token:'" + key + "',publicKey:'standin'}))\">"
                + "I am a person</button></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A key from the page passes the challenge: logins are let through again. */
    private Reply verifyChallenge(Request req) throws Exception {
        if (!captchaKeys.remove(req.param("CaptchaKey", ""))) return Reply.error(1, "Verification failed");
        wrongLogins.clear();
        return Reply.ok(new JSONObject());
    }

    // ---- password recovery ----

    private Reply retrieve(Request req) throws Exception {
        JSONObject u = find(req.param("RegType", "2"), req.param("AreaCode", ""), req.param("AccountName", ""));
        if (u == null) return Reply.error(1, "No account with this name");
        return Reply.ok(new JSONObject().put("uid", u.getInt("id")));
    }

    private Reply sendCode(Request req) throws Exception {
        String regType = req.param("RegType", "2");
        String account = req.param("AccountName", "");
        if (account.isEmpty()) return Reply.error(1, "No account given");
        // VerifyAccount: a code for an existing account (recovery, checking the old one); else for a new one.
        boolean existing = "1".equals(req.param("VerifyAccount")) || "true".equals(req.param("VerifyAccount"));
        boolean known = find(regType, req.param("AreaCode", ""), account) != null;
        if (existing && !known) return Reply.error(1, "No account with this name");
        if (!existing && known) return Reply.error(1, "This account is already in use");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(accountKey(regType, req.param("AreaCode", ""), account), code);
        return Reply.ok(new JSONObject());
    }

    private boolean codeMatches(Request req) {
        String sent = codes.get(accountKey(req.param("RegType", "2"), req.param("AreaCode", ""), req.param("AccountName", "")));
        return sent != null && sent.equals(req.param("ValidateCode", "").trim());
    }

    private Reply validateCode(Request req) throws Exception {
        return codeMatches(req) ? Reply.ok(new JSONObject()) : Reply.error(1, "Wrong verification code");
    }

    private Reply resetPassword(Request req) throws Exception {
        if (!codeMatches(req)) return Reply.error(1, "Wrong verification code");
        String password = req.param("Password", "");
        if (password.length() < 6) return Reply.error(1, "The password needs at least 6 characters");
        JSONObject u = find(req.param("RegType", "2"), req.param("AreaCode", ""), req.param("AccountName", ""));
        u.put("password", password);
        codes.remove(accountKey(req.param("RegType", "2"), req.param("AreaCode", ""), req.param("AccountName", "")));
        return Reply.ok(new JSONObject());
    }

    private Reply updateAccount(Request req, JSONObject u) throws Exception {
        if (!codeMatches(req)) return Reply.error(1, "Wrong verification code");
        String account = req.param("AccountName", "").trim();
        if ("1".equals(req.param("RegType"))) {
            u.put("email", account);
        } else {
            u.put("account", account).put("areaCode", req.param("AreaCode", "")).put("regType", 2);
        }
        return Reply.ok(userJson(u));
    }

    // ---- invitations ----

    private static String inviteCode(JSONObject u) throws Exception {
        return "INV" + u.getInt("id");
    }

    private Reply inviteList(JSONObject u) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, Integer> e : invitedBy.entrySet()) {
            if (e.getValue() != u.getInt("id")) continue;
            JSONObject friend = users.get(e.getKey());
            list.put(new JSONObject().put("nickName", friend.optString("nickName"))
                    .put("accountName", friend.optString("account")).put("context", "+50 coins"));
        }
        return Reply.ok(new JSONObject().put("list", list));
    }

    private Reply writeInviteCode(Request req, JSONObject u) throws Exception {
        String code = req.param("InviteCode", "").trim().toUpperCase();
        if (invitedBy.containsKey(u.getInt("id"))) return Reply.error(1, "You have already entered an invite code");
        for (JSONObject inviter : users.values()) {
            if (!inviteCode(inviter).equals(code)) continue;
            if (inviter == u) return Reply.error(1, "That is your own code");
            invitedBy.put(u.getInt("id"), inviter.getInt("id"));
            finishTask(inviter, "invite");
            return Reply.ok(new JSONObject());
        }
        return Reply.error(1, "No such invite code");
    }

    /** A user's stored fields (tests read coins and profile through it). */
    public JSONObject user(int id) {
        return users.get(id);
    }

    // ---- tasks, coins, feedback ----

    /** Counts one step of the user's task with this action; the last step pays its coins and experience. */
    private void finishTask(JSONObject u, String action) throws Exception {
        int id = u.getInt("id");
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject t = tasks.getJSONObject(i);
            if (!action.equals(t.getString("action"))) continue;
            Map<Integer, Integer> mine = progress.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
            int done = mine.getOrDefault(t.getInt("id"), 0);
            if (done >= t.getInt("defaultValue")) continue;
            mine.put(t.getInt("id"), ++done);
            if (done == t.getInt("defaultValue")) {
                u.put("gold", u.optInt("gold") + t.getInt("gold"));
                u.put("experience", u.optInt("experience") + t.getInt("experince"));
                coinRecords.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(0, new JSONObject()
                        .put("name", t.getString("name")).put("coin", t.getInt("gold"))
                        .put("addtime", LocalDateTime.now().format(TIME)));
            }
        }
    }

    private Reply taskList(JSONObject u, String type) throws Exception {
        Map<Integer, Integer> mine = progress.getOrDefault(u.getInt("id"), Map.of());
        JSONArray list = new JSONArray();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject t = tasks.getJSONObject(i);
            if (!type.equals(String.valueOf(t.getInt("taskType")))) continue;
            int done = mine.getOrDefault(t.getInt("id"), 0);
            JSONObject o = new JSONObject(t.toString());
            o.remove("action");
            list.put(o.put("currentValue", done).put("status", done >= t.getInt("defaultValue") ? 1 : 0));
        }
        return Reply.ok(new JSONObject().put("list", list));
    }

    private Reply coinList(Request req, JSONObject u) throws Exception {
        List<JSONObject> all = coinRecords.getOrDefault(u.getInt("id"), List.of());
        JSONArray list = new JSONArray();
        int sum = 0, used = 0;
        for (JSONObject r : all) {
            if (r.getInt("coin") > 0) sum += r.getInt("coin"); else used += r.getInt("coin");
        }
        for (JSONObject r : req.page(all, 20)) list.put(r);
        return Reply.ok(new JSONObject().put("list", list).put("sum", sum).put("usesum", used));
    }

    /** Where the device is: the country code and its name. */
    private Reply location() throws Exception {
        JSONArray areas = seed().getJSONArray("areas");
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.getJSONObject(i);
            if (area.getString("code").equals(s.country())) {
                return Reply.ok(new JSONObject().put("code", s.country()).put("country", area.getString("english")));
            }
        }
        return Reply.ok(new JSONObject().put("code", s.country()).put("country", s.country()));
    }

    /** Takes the multipart images and answers their addresses, comma-separated. */
    private Reply uploadImages(Request req) throws Exception {
        if (req.files.isEmpty()) return Reply.error(1, "No image");
        List<String> paths = new java.util.ArrayList<>();
        for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
            paths.add(keep("feedback/" + (feedback.size() + 1) + "-" + (paths.size() + 1), req.param(file.getKey()), file.getValue()));
        }
        return Reply.ok(new JSONObject().put("filepath", String.join(",", paths)));
    }

    /** Keeps the uploaded avatar ("file" part) and answers its address, which the profile edit then stores. */
    private Reply uploadAvatar(Request req, JSONObject u) throws Exception {
        byte[] file = req.files.get("file");
        if (file == null) return Reply.error(1, "No image");
        return Reply.ok(new JSONObject().put("filepath", keep("avatar/" + u.getInt("id") + "-" + System.currentTimeMillis(), req.param("file"), file)));
    }

    /** Keeps an uploaded file and serves it at static/&lt;path&gt; (the name with the sent file's extension); answers its full address. */
    String keep(String name, String fileName, byte[] file) throws Exception {
        int dot = fileName.lastIndexOf('.');
        String path = name + (dot < 0 ? "" : fileName.substring(dot).toLowerCase(java.util.Locale.ROOT));
        String type = URLConnection.guessContentTypeFromName(path);
        uploads.put(path, file);
        s.route("static/" + path, req -> uploads.containsKey(path)
                ? new Reply(200, type == null ? "application/octet-stream" : type, uploads.get(path)) : Reply.notFound());
        return s.baseUrl() + "static/" + path;
    }

    private Reply feedback(Request req, JSONObject u) throws Exception {
        String content = req.param("Describe", "").trim();
        if (content.isEmpty()) return Reply.error(1, "Please describe the problem");
        JSONObject f = new JSONObject().put("uid", u == null ? 0 : u.getInt("id"));
        for (Iterator<Map.Entry<String, String>> it = req.params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            f.put(e.getKey(), e.getValue());
        }
        feedback.add(f);
        if (u != null) finishTask(u, "feedback");
        return Reply.ok(new JSONObject());
    }

}
