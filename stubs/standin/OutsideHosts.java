// Stand-in routes for the outside hosts the app calls: country lookup, config files, and the server's own static files.
package standin;

import org.json.JSONObject;

final class OutsideHosts {
    private OutsideHosts() {}

    static void register(StandInServer s) {
        // {"country":"US"}, from state
        s.route("api.country.is/", req -> Reply.json(200, new JSONObject().put("country", s.country())));

        // rawApp<CC>.json / rawApp.json -> seed/config.example/<file>; a country with no file -> 404
        s.route(StandInServer.CONFIG_HOST + "/*", req -> {
            JSONObject config = req.path.endsWith(".json") ? s.seedJson(StandInServer.CONFIG_HOST + "/" + req.path) : null;
            return config == null ? Reply.notFound() : Reply.json(200, config);
        });

        // <self>static/<file> -> seed/static/<file>
        s.route("static/*", req -> s.fileReply("static/" + req.path));
    }
}
