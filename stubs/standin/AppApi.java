// Stand-in routes for the app's own backend (API host named by the config, and the launch-report host); answers in the app's envelope.
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

final class AppApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] REPORT_FIELDS = {
        "region", "start", "uuid", "isApp", "package", "appVersion", "system", "systemVersion", "deviceInfo"};

    private AppApi() {}

    static void register(StandInServer s) {
        s.api("config/global", req -> Reply.ok(s.seedJson("api/config-global.json")));

        s.api("region", req -> Reply.ok(new JSONObject().put("code", s.country())));

        // ads from seed; endtime = now + "days"; images and view counting on this server
        s.api("advert/splash", req -> {
            JSONArray seed = s.seedJson("api/advert-splash.json").getJSONArray("list");
            JSONArray list = new JSONArray();
            for (int i = 0; i < seed.length(); i++) {
                JSONObject ad = seed.getJSONObject(i);
                int id = ad.optInt("id", i + 1);
                list.put(new JSONObject()
                        .put("title", ad.optString("title"))
                        .put("showURL", s.baseUrl() + "static/" + ad.optString("image", "splash.png"))
                        .put("viewURL", "https://" + req.host + "/advert/view?id=" + id)
                        .put("linkURL", ad.optString("linkURL"))
                        .put("endtime", LocalDateTime.now().plusDays(ad.optLong("days", 0)).format(TIME))
                        .put("appParam", ad.optString("appParam")));
            }
            return Reply.ok(new JSONObject().put("list", list));
        });

        s.api("advert/view", req -> {
            String id = req.param("id", "");
            if (!id.matches("\\d+")) return Reply.error(1, "bad id");
            s.countAdView(Integer.parseInt(id));
            return Reply.ok(new JSONObject());
        });

        // daily launch report
        s.route("ppt.api.example/a/o", req -> {
            if (!"POST".equals(req.method)) return Reply.error(405, "POST only");
            Map<String, String> report = new LinkedHashMap<>();
            for (String f : REPORT_FIELDS) report.put(f, req.param(f, ""));
            s.addLaunchReport(report);
            return Reply.ok(new JSONObject());
        });
    }
}
