// Stand-in for the TNCMS/BLOX web services (tests and the start command): readers and their state.
// user/*, assetlist/*, video markers, app/notification, subscription/*, access/*, dmp/audiences, app/purchase,
// the federated login page, and the promotion SDK's conduit. Accounts come from stubs/cms/data/users.json;
// new accounts, sessions, saved lists, markers, push tokens and purchases live in memory.
package cms;

import cms.CmsServer.Reply;
import cms.CmsServer.Req;

import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static cms.CmsServer.fail;
import static cms.Json.list;
import static cms.Json.map;
import static cms.Json.num;
import static cms.Json.obj;
import static cms.Json.str;
import static cms.Json.strings;

final class Accounts {
    private final Site site;
    private final Map<String, Object> access, promos;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<String> anonymousAudiences;
    private final long sessionMillis;
    private final Map<String, String[]> sessions = new HashMap<>();      // token -> {user id, expiry ms}
    private final Map<String, String[]> loginKeys = new HashMap<>();     // e-mail key -> {user id, expiry ms}
    private final Map<String, String> lastLinks = new HashMap<>();       // e-mail -> last link sent
    private final Map<String, Map<String, LinkedHashSet<String>>> saved = new HashMap<>();
    private final Map<String, LinkedHashMap<String, long[]>> markers = new HashMap<>(); // user -> asset -> {seconds, time}
    private final Map<String, Set<String>> pushTokens = new HashMap<>(); // FCM token -> topic ids
    private final Map<String, String> purchaseOwners = new HashMap<>();  // purchase token -> user id
    private final Map<String, Set<String>> promoGoals = new HashMap<>(), promoSeen = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(Path dir, Site site) throws Exception {
        this.site = site;
        Map<String, Object> u = Site.read(dir, "users.json");
        access = Site.read(dir, "access.json");
        promos = Site.read(dir, "promotions.json");
        anonymousAudiences = strings(u.get("anonymous_audiences"));
        sessionMillis = num(u, "session_days") * 86_400_000L;
        for (Object o : list(u.get("users"))) {
            Map<String, Object> user = Json.copy(map(o));
            users.add(user);
            String id = str(user, "id");
            Map<String, LinkedHashSet<String>> lists = new LinkedHashMap<>();
            map(user.get("saved")).forEach((k, v) -> lists.put(k, new LinkedHashSet<>(strings(v))));
            saved.put(id, lists);
            LinkedHashMap<String, long[]> m = new LinkedHashMap<>();
            for (Object x : list(user.get("markers")))
                m.put(str(map(x), "asset"), new long[]{num(map(x), "seconds"),
                        System.currentTimeMillis() - num(map(x), "age_min") * 60_000L});
            markers.put(id, m);
        }
    }

    synchronized String lastLink(String email) { return lastLinks.getOrDefault(email.toLowerCase(Locale.ROOT), ""); }

    synchronized Reply api(Req q, String ep) {
        switch (ep) {
            case "user/authenticate": return authenticate(q);
            case "user/create": return create(q);
            case "user/check": case "user/get": return Reply.json(userJson(session(q), null));
            case "user/logout": {
                String t = q.need("authtoken");
                session(q);
                sessions.remove(t);
                return Reply.json(obj("success", true));
            }
            case "user/change_screen_name": {
                Map<String, Object> u = session(q);
                String name = q.need("screen_name").trim();
                for (Map<String, Object> o : users)
                    if (o != u && str(o, "screen_name").equalsIgnoreCase(name)) throw fail(409, "That screen name is taken.");
                u.put("screen_name", name);
                return Reply.json(userJson(u, null));
            }
            case "user/change_password": {
                Map<String, Object> u = session(q);
                u.put("password", password(q.need("password")));
                return Reply.json(obj("success", true));
            }
            case "user/send_instant_login_email": {
                Map<String, Object> u = byLogin(q.need("user"));
                if (u == null) throw fail(404, "No account found for that e-mail address.");
                String key = token();
                loginKeys.put(key, new String[]{str(u, "id"), String.valueOf(System.currentTimeMillis() + 900_000L)});
                lastLinks.put(str(u, "email").toLowerCase(Locale.ROOT), "https://news.example/app/login/?token=" + key);
                return Reply.text("true", "application/json; charset=utf-8");
            }
            case "user/get_public_profile": {
                Map<String, Object> au = site.author(q.need("user"));
                if (au == null) throw fail(404, "No public profile for " + q.p("user"));
                return Reply.json(List.of(site.authorJson(au)));
            }
            case "assetlist/add_asset": case "assetlist/remove_asset": case "assetlist/get_lists": case "assetlist/get_assets":
                return assetList(q, ep.substring(10));
            case "video/set_marker": {
                Map<String, Object> u = session(q);
                Map<String, Object> a = site.byId.get(q.need("asset_id"));
                if (a == null || !str(a, "type").equals("video")) throw fail(404, "No such video: " + q.p("asset_id"));
                int s = q.num("seconds", -1);
                if (s < 0) throw fail(400, "Missing parameter: seconds");
                LinkedHashMap<String, long[]> m = markers.computeIfAbsent(str(u, "id"), k -> new LinkedHashMap<>());
                m.remove(str(a, "id"));
                m.put(str(a, "id"), new long[]{s, System.currentTimeMillis()});
                return Reply.json(obj("success", true, "asset_id", str(a, "id"), "seconds", (long) s));
            }
            case "video/get_recent_markers": return recentMarkers(session(q));
            case "subscription/get_services": return services(q);
            case "subscription/get_user_services": {
                q.needApiKey();
                List<Object> r = new ArrayList<>();
                for (String sid : strings(session(q).get("services"))) {
                    Map<String, Object> s = service(sid);
                    r.add(obj("id", "tncms-service-" + sid, "service_id", sid, "name", str(s, "name"), "status", "active"));
                }
                return Reply.json(r);
            }
            case "access/rules": {
                q.needApiKey();
                List<Object> rules = new ArrayList<>();
                for (Object o : list(access.get("rules")))
                    if (q.p("type").isEmpty() || str(map(o), "type").equals(q.p("type"))) rules.add(Json.copy(o));
                return Reply.json(obj("rules", rules, "meters", Json.copy(access.get("meters")),
                        "meter_lifespan", Json.copy(access.get("meter_lifespan"))));
            }
            case "access/user": return accessUser(q);
            case "dmp/audiences": {
                q.needApiKey();
                q.need("provider");
                List<String> ids = new ArrayList<>();
                if (!q.p("user_id").isEmpty()) {
                    for (Map<String, Object> u : users) if (str(u, "id").equals(q.p("user_id"))) ids = strings(u.get("audiences"));
                } else if (!q.need("anonymous_id").isEmpty()) ids = anonymousAudiences;
                List<Object> r = new ArrayList<>();
                for (String id : ids) r.add(obj("id", id));
                return Reply.json(r);
            }
            default: throw fail(404, "Unknown web service: " + ep);
        }
    }

    // ---------------------------------------------------------------- users and sessions

    private Map<String, Object> byLogin(String login) {
        for (Map<String, Object> u : users)
            if (str(u, "email").equalsIgnoreCase(login.trim()) || str(u, "screen_name").equalsIgnoreCase(login.trim())) return u;
        return null;
    }

    private Map<String, Object> byId(String id) {
        for (Map<String, Object> u : users) if (str(u, "id").equals(id)) return u;
        return null;
    }

    private String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String password(String p) {
        if (p.length() < 6) throw fail(400, "Password must be at least 6 characters.");
        return p;
    }

    /** The reader of the request's authtoken; 401 if it is unknown or expired. */
    Map<String, Object> session(Req q) {
        String[] s = sessions.get(q.need("authtoken"));
        if (s == null || Long.parseLong(s[1]) < System.currentTimeMillis()) throw fail(401, "Invalid or expired authtoken.");
        return byId(s[0]);
    }

    private String[] newSession(Map<String, Object> u) {
        String[] s = {token(), String.valueOf(System.currentTimeMillis() + sessionMillis)};
        sessions.put(s[0], new String[]{str(u, "id"), s[1]});
        return s;
    }

    private Map<String, Object> userJson(Map<String, Object> u, String[] session) {
        String membership = str(u, "leefalcon_membership");
        Map<String, Object> r = obj("id", str(u, "id"), "email", str(u, "email"), "screen_name", str(u, "screen_name"),
                "first_name", str(u, "first_name"), "last_name", str(u, "last_name"),
                "services", strings(u.get("services")), "custom", obj("leefalcon_membership", membership));
        if (session != null) {
            r.put("authtoken", obj("value", session[0], "expires", Long.parseLong(session[1])));
            r.put("auth_assertion_url", "https://publisher.example/tncms/auth/assert/?authtoken=" + session[0]);
            r.put("cookies", obj("leefalcon_membership", obj("value", membership), "tncms-auth", obj("value", session[0])));
        }
        return r;
    }

    private Reply authenticate(Req q) {
        Map<String, Object> u;
        if (!q.p("key").isEmpty()) {
            String[] k = loginKeys.remove(q.p("key"));
            if (k == null || Long.parseLong(k[1]) < System.currentTimeMillis())
                throw fail(401, "This login link has expired or was already used.");
            u = byId(k[0]);
        } else {
            u = byLogin(q.need("user"));
            if (u == null || !str(u, "password").equals(q.need("password")))
                throw fail(401, "Invalid e-mail address or password.");
        }
        return Reply.json(userJson(u, newSession(u)));
    }

    private Reply create(Req q) {
        String email = q.need("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "Please enter a valid e-mail address.");
        if (byLogin(email) != null) throw fail(409, "An account with that e-mail address already exists.");
        String pw = password(q.need("password"));
        String name = q.p("screen_name").isEmpty() ? email.substring(0, email.indexOf('@')) : q.p("screen_name");
        String screen = name;
        for (int i = 2; byLogin(screen) != null; i++) screen = name + i;
        Map<String, Object> u = obj("id", UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes()).toString(),
                "email", email, "password", pw, "screen_name", screen, "first_name", "", "last_name", "",
                "leefalcon_membership", "", "services", new ArrayList<>(), "audiences", new ArrayList<>(List.of("aud-registered")));
        users.add(u);
        return Reply.json(userJson(u, q.p("return_auth").equals("true") ? newSession(u) : null));
    }

    // ---------------------------------------------------------------- saved lists and video markers

    private Reply assetList(Req q, String action) {
        Map<String, Object> u = session(q);
        Map<String, LinkedHashSet<String>> lists = saved.computeIfAbsent(str(u, "id"), k -> new LinkedHashMap<>());
        if (action.equals("get_lists")) {
            List<Object> names = new ArrayList<>();
            lists.forEach((k, v) -> { if (!v.isEmpty()) names.add(k); });
            return Reply.json(obj("results", names));
        }
        String list = q.need("list");
        if (action.equals("get_assets")) {
            List<Object> r = new ArrayList<>();
            for (String id : lists.getOrDefault(list, new LinkedHashSet<>())) {
                Map<String, Object> a = site.byId.get(id);
                if (a == null) continue;
                String media = str(a, "resource").isEmpty() ? site.image(a) : str(a, "resource");
                r.add(obj("id", id, "title", str(a, "title"), "start_time", site.iso(site.start(a)), "preview_url", site.image(a),
                        "type", str(a, "type"), "url", site.url(a), "media", obj("url", media)));
            }
            return Reply.json(obj("results", r));
        }
        if (!q.p("app").isEmpty() && !q.p("app").equals("editorial")) throw fail(400, "Unknown app: " + q.p("app"));
        String id = q.need("asset");
        if (!site.byId.containsKey(id)) throw fail(404, "Asset not found: " + id);
        boolean changed = action.equals("add_asset") ? lists.computeIfAbsent(list, k -> new LinkedHashSet<>()).add(id)
                : lists.containsKey(list) && lists.get(list).remove(id);
        return Reply.json(obj("success", true, "changed", changed, "list", list,
                "count", (long) lists.getOrDefault(list, new LinkedHashSet<>()).size()));
    }

    private Reply recentMarkers(Map<String, Object> u) {
        List<Map.Entry<String, long[]>> es = new ArrayList<>(markers.getOrDefault(str(u, "id"), new LinkedHashMap<>()).entrySet());
        es.sort((x, y) -> Long.compare(y.getValue()[1], x.getValue()[1]));
        List<Object> r = new ArrayList<>();
        for (Map.Entry<String, long[]> e : es) {
            Map<String, Object> a = site.byId.get(e.getKey());
            if (a == null) continue;
            r.add(obj("asset_id", e.getKey(), "seconds", e.getValue()[0], "duration", num(a, "duration"),
                    "resource_url", str(a, "resource"), "resource_update_time", site.iso(site.start(a).plus(30, ChronoUnit.MINUTES)),
                    "video_provider", str(a, "provider"), "asset_title", str(a, "title"), "asset_summary", str(a, "summary"),
                    "preview_url", site.image(a), "marker_time", site.iso(Instant.ofEpochMilli(e.getValue()[1]))));
        }
        return Reply.json(obj("results", r));
    }

    // ---------------------------------------------------------------- push topics

    synchronized Reply notification(Req q) {
        site.needProfile(q.need("profile"));
        Map<String, Object> topics = new LinkedHashMap<>();
        for (Object o : list(map(site.activeConfig().get("notification")).get("topics"))) topics.put(str(map(o), "id"), o);
        String action = q.need("action");
        switch (action) {
            case "register":
                pushTokens.computeIfAbsent(q.need("token"), k -> new LinkedHashSet<>());
                return Reply.json(obj("success", true, "token", q.p("token")));
            case "token_refresh": {
                Set<String> old = pushTokens.remove(q.need("old_token"));
                pushTokens.put(q.need("new_token"), old == null ? new LinkedHashSet<>() : old);
                return Reply.json(obj("success", true));
            }
            case "topics": {
                List<Object> r = new ArrayList<>();
                for (String t : pushTokens.getOrDefault(q.need("token"), Set.of())) if (topics.containsKey(t)) r.add(topics.get(t));
                return Reply.json(obj("topics", r));
            }
            case "subscribe": case "unsubscribe": {
                String topic = q.need("topic");
                if (!topics.containsKey(topic)) throw fail(404, "Unknown topic: " + topic);
                Set<String> mine = pushTokens.computeIfAbsent(q.need("token"), k -> new LinkedHashSet<>());
                if (action.equals("subscribe")) mine.add(topic); else mine.remove(topic);
                return Reply.json(obj("success", true, "topics", new ArrayList<>(mine)));
            }
            default: throw fail(400, "Unknown action: " + action);
        }
    }

    // ---------------------------------------------------------------- subscriptions, access, purchases

    private Map<String, Object> service(String id) {
        for (Object o : list(access.get("services"))) if (str(map(o), "id").equals(id)) return map(o);
        throw fail(404, "No such service: " + id);
    }

    private Reply services(Req q) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (Object o : list(access.get("services"))) {
            Map<String, Object> s = map(o);
            if (!q.p("serviceID").isEmpty() && !str(s, "id").equals(q.p("serviceID"))) continue;
            r.put(str(s, "id"), obj("id", str(s, "id"), "name", str(s, "name"), "priority", num(s, "priority"),
                    "hidden", s.get("hidden"), "disabled", s.get("disabled"), "description", str(s, "description"),
                    "config", obj("android_product_id", str(s, "android_product_id")), "graphic", obj("location", str(s, "graphic"))));
        }
        return Reply.json(r);
    }

    private Reply accessUser(Req q) {
        q.needApiKey();
        Map<String, Object> u;
        try { u = session(q); } catch (CmsServer.Fail f) {
            return Reply.json(obj("success", false, "access_ids", new ArrayList<>(), "criteria_ids", obj(), "msg", f.getMessage()));
        }
        List<String> mine = strings(u.get("services"));
        List<Object> ids = new ArrayList<>();
        for (String s : mine) ids.add("tncms-service-" + s);
        Map<String, Object> crit = new LinkedHashMap<>();
        for (Object o : list(access.get("rules"))) {
            Map<String, Object> rule = map(o);
            if (!q.p("rule_type").isEmpty() && !str(rule, "type").equals(q.p("rule_type"))) continue;
            List<Object> hit = new ArrayList<>();
            for (Object c : list(rule.get("criteria"))) {
                Map<String, Object> cr = map(c);
                if (str(cr, "driver").equals("subscriberstatus")
                        && strings(map(cr.get("data")).get("services")).stream().anyMatch(mine::contains)) hit.add(str(cr, "id"));
            }
            if (!hit.isEmpty()) crit.put(str(rule, "id"), hit);
        }
        return Reply.json(obj("success", true, "access_ids", ids, "criteria_ids", crit, "msg", ""));
    }

    /** POST app/purchase/ action=verify: the Play token must be one the data knows, for that product. */
    synchronized Reply purchase(Req q) {
        if (!q.need("action").equals("verify")) throw fail(400, "Unknown action: " + q.p("action"));
        site.needProfile(q.need("profile_id"));
        q.need("platform");
        String token = q.need("payload"), product = q.need("product_id");
        Map<String, Object> p = null;
        for (Object o : list(access.get("purchases"))) if (str(map(o), "token").equals(token)) p = map(o);
        if (p == null) throw fail(400, "Purchase token not recognised.");
        if (!str(p, "product_id").equals(product)) throw fail(400, "Purchase token is for another product.");
        Map<String, Object> u = q.p("authtoken").isEmpty() ? byLogin(q.p("user_email")) : session(q);
        if (u != null) {
            String owner = purchaseOwners.putIfAbsent(token, str(u, "id"));
            if (owner != null && !owner.equals(str(u, "id"))) throw fail(409, "This purchase belongs to another account.");
            List<String> svc = strings(u.get("services"));
            if (!svc.contains(str(p, "service"))) svc.add(str(p, "service"));
            u.put("services", new ArrayList<Object>(svc));
        }
        return Reply.json(obj("success", true, "valid", true, "product_id", product, "service_id", str(p, "service"),
                "user", u == null ? "" : str(u, "id")));
    }

    // ---------------------------------------------------------------- web login pages

    /** GET: the federated login form; POST: sign in, set cookie tncms-auth and redirect through the site's
     *  assertion page (the browser's next page on this host carries the cookie) to the return URL. */
    synchronized Reply federated(Req q) {
        String ret = q.p("return").isEmpty() ? "https://newspaper.example/" : q.p("return");
        if (q.method.equals("POST")) {
            Map<String, Object> u = byLogin(q.p("user"));
            if (u != null && str(u, "password").equals(q.p("password"))) {
                String token = newSession(u)[0];
                return redirect("https://" + q.host + "/tncms/auth/assert/?authtoken=" + token + "&return="
                        + java.net.URLEncoder.encode(ret, java.nio.charset.StandardCharsets.UTF_8), token);
            }
            Reply r = loginForm(ret, "Invalid e-mail address or password.");
            r.status = 401;
            return r;
        }
        return loginForm(ret, "");
    }

    synchronized Reply assertion(Req q) {
        session(q);
        return redirect(q.p("return").isEmpty() ? "https://newspaper.example/" : q.p("return"), q.p("authtoken"));
    }

    private Reply redirect(String to, String token) {
        Reply r = Reply.text("", "text/html; charset=utf-8");
        r.status = 302;
        r.headers.put("Location", to);
        r.headers.put("Set-Cookie", "tncms-auth=" + token + "; Path=/; Max-Age=31536000; Secure");
        return r;
    }

    private static Reply loginForm(String ret, String error) {
        String esc = ret.replace("&", "&amp;").replace("\"", "&quot;");
        return Reply.text("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Log in | The Callavia Daily</title></head><body>"
                + "<h1>Log in</h1>" + (error.isEmpty() ? "" : "<p class=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"/tncms/auth/federated/\"><input type=\"hidden\" name=\"return\" value=\"" + esc + "\">"
                + "<input name=\"user\" type=\"email\" placeholder=\"E-mail\"><input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">Log in</button></form></body></html>", "text/html; charset=utf-8");
    }

    // ---------------------------------------------------------------- promotions (com.obdevik.promotion)

    synchronized Reply promotion(Req q) {
        String user = q.header("user-id").isEmpty() ? q.header("anonymous-user-id") : q.header("user-id");
        String path = q.path.replaceAll("/+$", "");
        if (path.equals("/ping")) {
            if (!strings(promos.get("apps")).contains(q.need("id"))) throw fail(404, "Unknown app id: " + q.p("id"));
            String anon = user.isEmpty() ? "anon-" + token().substring(0, 16) : q.header("anonymous-user-id");
            if (q.p("type").equals("custom")) promoSeen.computeIfAbsent(user, k -> new HashSet<>()).add("event:" + q.p("event"));
            List<Object> paths = new ArrayList<>();
            for (Object o : list(promos.get("paths"))) {
                Map<String, Object> p = map(o);
                if (!q.p("device_type").isEmpty() && !str(p, "device_type").equals(q.p("device_type"))) continue;
                if (promoGoals.getOrDefault(user, Set.of()).contains(str(p, "id"))) continue;
                paths.add(p);
            }
            String body = Json.write(obj("paths", paths, "configs", obj("ping_frequency", num(promos, "ping_frequency"),
                    "usage", new ArrayList<>()), "reset", false, "anonymous_user_id", anon.isEmpty() ? null : anon));
            String etag = "\"" + Integer.toHexString(Json.write(paths).hashCode()) + "\"";
            Reply r = q.header("if-none-match").equals(etag) ? new Reply() : Reply.text(body, "application/json; charset=utf-8");
            if (r.body == null) r.status = 304;
            r.headers.put("ETag", etag);
            return r;
        }
        if (path.equals("/paths/goal_reset_all")) {
            promoGoals.remove(user);
            return Reply.json(obj("success", true));
        }
        String[] parts = path.split("/");
        if (parts.length != 4 || !parts[1].equals("paths")) throw fail(404, "Unknown promotion call: " + path);
        Map<String, Object> p = null;
        for (Object o : list(promos.get("paths"))) if (str(map(o), "id").equals(parts[2])) p = map(o);
        if (p == null) throw fail(404, "Unknown path: " + parts[2]);
        switch (parts[3]) {
            case "holdout":
                promoSeen.computeIfAbsent(user, k -> new HashSet<>()).add("holdout:" + parts[2]);
                return Reply.json(obj("success", Json.bool(p, "holdout")));
            case "goal": promoGoals.computeIfAbsent(user, k -> new HashSet<>()).add(parts[2]); break;
            case "impression": case "dismiss": promoSeen.computeIfAbsent(user, k -> new HashSet<>()).add(parts[3] + ":" + parts[2]); break;
            default: throw fail(404, "Unknown promotion call: " + path);
        }
        return Reply.json(obj("success", true));
    }
}
