// Stand-in for the TNCMS/BLOX web services (tests and the start command): the site's content.
// Profile config and versions, main config and section feeds, app/section, editorial get/search, weather,
// e-edition and live schedules, all computed from stubs/cms/data and the request.
package cms;

import cms.CmsServer.Reply;
import cms.CmsServer.Req;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static cms.CmsServer.fail;
import static cms.Json.bool;
import static cms.Json.list;
import static cms.Json.map;
import static cms.Json.num;
import static cms.Json.obj;
import static cms.Json.str;
import static cms.Json.strings;

final class Site {
    static final String IMG = "https://cdn.sample.example/callavia/";
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    static final DateTimeFormatter ISO_COLON = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final DateTimeFormatter RFC822 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    final Map<String, Object> profile, sections, eedition, weather, live;
    final List<Map<String, Object>> assets = new ArrayList<>(), authors = new ArrayList<>(), races = new ArrayList<>();
    final Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
    /** The clock of the content: the hour the data was loaded; asset times are age_h hours before it. */
    final Instant base = Instant.now().truncatedTo(ChronoUnit.HOURS);

    Site(Path dir) throws Exception {
        profile = read(dir, "profile.json");
        sections = read(dir, "sections.json");
        eedition = read(dir, "eedition.json");
        weather = read(dir, "weather.json");
        live = read(dir, "live.json");
        Map<String, Object> a = read(dir, "assets.json");
        for (Object o : list(a.get("assets"))) assets.add(map(o));
        for (Object o : list(a.get("authors"))) authors.add(map(o));
        for (Object o : list(a.get("races"))) races.add(map(o));
        for (Map<String, Object> m : assets) byId.put(str(m, "id"), m);
        for (Map<String, Object> m : races) byId.put(str(m, "id"), m);
    }

    static Map<String, Object> read(Path dir, String name) throws Exception {
        return map(Json.parse(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8)));
    }

    // ---------------------------------------------------------------- profile config (AppMan)

    void needProfile(String id) {
        if (id.isEmpty()) throw fail(400, "Missing profile id");
        if (!strings(profile.get("profile_ids")).contains(id)) throw fail(404, "Unknown app profile: " + id);
    }

    /** The profile config of one version: the base with that version's changes merged in. */
    Map<String, Object> config(long version) {
        for (Object o : list(profile.get("versions"))) {
            Map<String, Object> v = map(o);
            if (num(v, "version") == version) {
                Map<String, Object> c = Json.copy(map(profile.get("config")));
                // The profile's changes for that version are merged into a copy of the base
                // config, so the stored base is never changed; for example, changes {"a":{"b":2}}
                // over a base {"a":{"b":1,"c":3}} give {"a":{"b":2,"c":3}}.
                Json.merge(c, map(v.get("changes")));
                map(c.get("package")).put("version", version);
                return c;
            }
        }
        throw fail(404, "No profile version " + version);
    }

    Map<String, Object> activeConfig() { return config(num(profile, "active_version")); }

    Reply profileConfig(Req q) {
        needProfile(q.p("id"));
        String platform = q.need("platform");
        if (!platform.equals("android") && !platform.equals("ios")) throw fail(400, "Unknown platform: " + platform);
        int v = q.num("version", 0);
        return Reply.json(v == 0 ? activeConfig() : config(v));
    }

    Reply profileVersions(Req q) {
        needProfile(q.p("id"));
        List<Object> r = new ArrayList<>();
        for (Object o : list(profile.get("versions")))
            r.add(obj("version", num(map(o), "version"), "summary", str(map(o), "summary"),
                    "active", num(map(o), "version") == num(profile, "active_version")));
        return Reply.json(obj("results", r));
    }

    // ---------------------------------------------------------------- feeds

    Map<String, Object> section(String id) {
        for (Object o : list(sections.get("sections"))) if (str(map(o), "id").equals(id)) return map(o);
        throw fail(404, "No such section: " + id);
    }

    /** GET https://news.example/<endpoint>/index.json (main config) or /<endpoint>/<section id>.json (a section feed). */
    Reply mainConfig(Req q) {
        String path = q.path.substring(1, q.path.length() - 5);
        int slash = path.lastIndexOf('/');
        String endpoint = slash < 0 ? "" : path.substring(0, slash);
        String name = path.substring(slash + 1);
        boolean home = name.equals("index");
        Map<String, Object> s = section(home ? "home" : name);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("setup", Json.copy(sections.get("setup"))); // a section's feed has the site's colours too
        if (home) {
            for (String k : new String[]{"paywall", "weather"}) r.put(k, Json.copy(sections.get(k)));
            r.put("pinned_content", obj("blocks", blockList(s.get("pinned"))));
        }
        r.put("title", str(s, "title"));
        r.put("breaking_news", obj("blocks", blockList(s.get("breaking"))));
        r.put("asset_feed", obj("blocks", blocks(s)));
        List<Object> topics = new ArrayList<>();
        if (home) {
            for (Object o : list(sections.get("sections"))) {
                Map<String, Object> t = map(o);
                if (!str(t, "id").equals("home") && str(t, "parent").isEmpty()) topics.add(topic(endpoint, t));
            }
            r.put("more_links", Json.copy(sections.get("more_links")));
            r.put("alert_banner", Json.copy(sections.get("alert_banner")));
        } else {
            for (Object o : list(s.get("children"))) topics.add(topic(endpoint, section(str(map(o), "id"))));
        }
        r.put("topics", topics);
        return Reply.json(r);
    }

    private Map<String, Object> topic(String endpoint, Map<String, Object> s) {
        String prefix = "https://news.example/" + (endpoint.isEmpty() ? "" : endpoint + "/");
        List<Object> kids = new ArrayList<>();
        for (Object o : list(s.get("children"))) kids.add(topic(endpoint, section(str(map(o), "id"))));
        return obj("id", str(s, "id"), "title", str(s, "title"), "icon", str(s, "icon"),
                "url", prefix + str(s, "id") + ".json", "type", "feed", "children", kids);
    }

    /** GET app/section/?profile_id=&platform=&id= : one section's blocks (native-blocks mode). */
    Reply sectionConfig(Req q) {
        needProfile(q.p("profile_id"));
        q.need("platform");
        Map<String, Object> s = section(q.need("id"));
        List<Object> feed = new ArrayList<>(blockList(s.get("pinned")));
        feed.addAll(blocks(s));
        return Reply.json(obj("customization", Json.copy(sections.get("customization")),
                "section", obj("id", str(s, "id"), "title", str(s, "title"),
                        "components", obj("breaking_news", obj("blocks", blockList(s.get("breaking"))),
                                "asset_feed", obj("blocks", feed)))));
    }

    private List<Object> blocks(Map<String, Object> s) {
        List<Object> r = new ArrayList<>();
        for (Object b : list(s.get("blocks"))) r.addAll(blockList(b));
        return r;
    }

    /** A block from its template, its cards computed; a breaking/pinned block with no cards is left out. */
    private List<Object> blockList(Object template) {
        if (!(template instanceof Map)) return new ArrayList<>();
        Map<String, Object> b = Json.copy(map(template));
        Object from = b.remove("from");
        Object ids = b.remove("ids");
        List<Object> cards = new ArrayList<>();
        if (from != null) for (Map<String, Object> a : query(map(from))) cards.add(card(a));
        for (String id : strings(ids)) {
            Map<String, Object> a = byId.get(id);
            if (a != null) cards.add(a.containsKey("candidates") ? raceCard(a) : card(a));
        }
        b.put("assets", cards);
        String style = str(b, "style");
        boolean needsCards = style.equals("breaking_news") || style.equals("pinned_content");
        return needsCards && cards.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(b));
    }

    private List<Map<String, Object>> query(Map<String, Object> f) {
        List<Map<String, Object>> r = new ArrayList<>();
        List<String> types = List.of(str(f, "type").split(","));
        for (Map<String, Object> a : assets) {
            if (!published(a)) continue;
            if (!str(f, "type").isEmpty() && !types.contains(str(a, "type"))) continue;
            // With no type filter, image assets are skipped; once a type filter is given, images
            // pass whenever "image" is one of the listed types.
            if (!str(f, "type").isEmpty() || !str(a, "type").equals("image")) {
                if (!str(f, "section").isEmpty() && !inSection(a, List.of(str(f, "section")))) continue;
                if (!str(f, "flag").isEmpty() && !strings(a.get("flags")).contains(str(f, "flag"))) continue;
                if (!str(f, "keyword").isEmpty() && !strings(a.get("keywords")).contains(str(f, "keyword"))) continue;
                r.add(a);
            }
        }
        r.sort(Comparator.comparing(this::start).reversed());
        // The offset defaults to 0 and the limit to 10, and both bounds are clamped to the list
        // size; for example, offset 12 over 5 hits gives an empty page.
        int off = (int) num(f, "offset"), lim = f.containsKey("limit") ? (int) num(f, "limit") : 10;
        return r.subList(Math.min(off, r.size()), Math.min(off + lim, r.size()));
    }

    static boolean published(Map<String, Object> a) { return !Boolean.FALSE.equals(a.get("published")); }

    static boolean inSection(Map<String, Object> a, List<String> wanted) {
        for (String s : strings(a.get("sections")))
            for (String w : wanted) if (s.equalsIgnoreCase(w) || s.toLowerCase(Locale.ROOT).startsWith(w.toLowerCase(Locale.ROOT) + "/")) return true;
        return false;
    }

    Map<String, Object> card(Map<String, Object> a) {
        String type = str(a, "type");
        Map<String, Object> img = map(a.get("img"));
        return obj("title", str(a, "title"), "uuid", str(a, "id"), "asset_type", type, "type", type,
                "asset_icon", type.equals("video") ? "play" : type.equals("audio") ? "headphones" : type.equals("collection") ? "camera" : "",
                "source", source(a), "pubDate", RFC822.format(start(a).atOffset(ZoneOffset.UTC)), "url", url(a),
                "keywords", String.join(", ", strings(a.get("keywords"))), "flags", String.join(", ", strings(a.get("flags"))),
                "thumbnail", image(a), "thumb_orientation", num(img, "h") > num(img, "w") ? "portrait" : "landscape",
                "resource_url", str(a, "resource"), "summary", str(a, "summary"), "related_content", new ArrayList<>());
    }

    /** An election race as a card: candidates with their vote totals and share, computed from the counts. */
    Map<String, Object> raceCard(Map<String, Object> race) {
        long total = 0;
        for (Object o : list(race.get("candidates"))) total += num(map(o), "votes");
        List<Object> kids = new ArrayList<>();
        for (Object o : list(race.get("candidates"))) {
            Map<String, Object> c = map(o);
            // The share is rounded to one decimal; for example, 1 vote of 3 gives round(333.33) =
            // 333, and 333 / 10 = 33.3.
            double pct = total == 0 ? 0 : Math.round(num(c, "votes") * 1000.0 / total) / 10.0;
            kids.add(obj("uuid", str(c, "id"), "title", str(c, "name"),
                    "candidate_image", IMG + "img/" + str(c, "img") + ".jpg?resize=200%2C200",
                    "vote_totals", obj("incumbent", bool(c, "incumbent"), "votes_tot", num(c, "votes"), "votes_pct", pct)));
        }
        List<Object> related = new ArrayList<>();
        for (String id : strings(race.get("related"))) {
            Map<String, Object> a = byId.get(id);
            if (a != null) related.add(obj("title", str(a, "title"), "url", url(a), "uuid", id));
        }
        long rep = num(race, "precincts_reporting"), all = num(race, "precincts_total");
        return obj("title", str(race, "title"), "uuid", str(race, "id"), "asset_type", "election", "type", "election",
                "summary", str(race, "description"), "thumbnail", image(race), "url", url(race),
                "pubDate", RFC822.format(base.atOffset(ZoneOffset.UTC)), "keywords", "", "flags", "",
                "precincts_reporting", rep, "precincts_total", all,
                "precincts_pct", all == 0 ? 0.0 : Math.round(rep * 1000.0 / all) / 10.0,
                "votes_total", total, "related_content", related, "children", kids);
    }

    // ---------------------------------------------------------------- editorial

    Instant start(Map<String, Object> a) { return base.minus(num(a, "age_h"), ChronoUnit.HOURS); }

    String iso(Instant t) { return ISO.format(t.atOffset(ZoneOffset.UTC)); }

    static String slug(String title) {
        // For example, "Hello, World!" becomes "hello-world": each run of other characters turns
        // into one dash, and dashes at either end are dropped.
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    String url(Map<String, Object> a) {
        List<String> s = strings(a.get("sections"));
        String type = a.containsKey("candidates") ? "election" : str(a, "type");
        return "https://site.sample.example/" + (s.isEmpty() ? "elections" : s.get(0)) + "/" + slug(str(a, "title"))
                + "/" + type + "_" + str(a, "id") + ".html";
    }

    String image(Map<String, Object> a) {
        Map<String, Object> img = map(a.get("img"));
        if (str(img, "name").isEmpty()) return "";
        return IMG + "content/" + str(a, "id").substring(0, 2) + "/" + str(a, "id") + "/" + str(img, "name") + ".jpg?resize="
                + num(img, "w") + "%2C" + num(img, "h");
    }

    String source(Map<String, Object> a) { return str(a, "source").isEmpty() ? "The Callavia Daily" : str(a, "source"); }

    Map<String, Object> author(String id) {
        for (Map<String, Object> au : authors) if (str(au, "id").equals(id) || str(au, "screen_name").equalsIgnoreCase(id)) return au;
        return null;
    }

    Map<String, Object> authorJson(Map<String, Object> au) {
        return obj("id", str(au, "id"), "screen_name", str(au, "screen_name"), "first_name", str(au, "first_name"),
                "last_name", str(au, "last_name"), "email", str(au, "email"), "title", str(au, "title"),
                "byline", str(au, "byline"), "avatar_url", IMG + "img/avatar-" + str(au, "screen_name") + ".png?resize=200%2C200");
    }

    String byline(Map<String, Object> a) {
        if (!str(a, "byline").isEmpty()) return str(a, "byline");
        List<String> names = new ArrayList<>();
        for (String id : strings(a.get("authors"))) {
            Map<String, Object> au = author(id);
            if (au != null) names.add(str(au, "first_name") + " " + str(au, "last_name"));
        }
        return names.isEmpty() ? "" : "By " + String.join(" and ", names);
    }

    /** The full editorial/get answer for an asset (or an election race). */
    Map<String, Object> assetJson(Map<String, Object> a) {
        String id = str(a, "id");
        Map<String, Object> img = map(a.get("img"));
        Map<String, Object> r = new LinkedHashMap<>();
        boolean race = a.containsKey("candidates");
        String type = race ? "election" : str(a, "type");
        Instant st = race ? base : start(a);
        r.putAll(obj("id", id, "uuid", id, "slug", slug(str(a, "title")), "title", str(a, "title"), "byline", byline(a),
                "type", type, "url", url(a), "canonical_url", url(a), "start_time", iso(st),
                "update_time", iso(st.plus(30, ChronoUnit.MINUTES)), "published", published(a),
                "summary", race ? str(a, "description") : str(a, "summary"), "description", str(a, "description"),
                "source", source(a), "access", str(a, "access"), "flags", strings(a.get("flags")),
                "hide_headlines", false, "hide_details", false, "presentation", str(a, "presentation"),
                "collection_mode", str(a, "collection_mode"),
                "preview_image", obj("url", image(a), "width", num(img, "w"), "height", num(img, "h")),
                "tags", obj("section", strings(a.get("sections")), "keyword", strings(a.get("keywords")))));
        List<Object> content = new ArrayList<>();
        for (Object b : list(a.get("body"))) content.add(contentBlock(b));
        r.put("content", type.equals("video") || type.equals("audio") ? "" : content);
        if (type.equals("image")) r.put("resource_url", image(a).replaceAll("\\?.*$", ""));
        else r.put("resource_url", str(a, "resource"));
        if (type.equals("video"))
            r.put("video_metadata", obj("type", str(a, "provider"), "id", str(a, "remote_id").isEmpty() ? id : str(a, "remote_id")));
        if (a.containsKey("duration")) r.put("duration", num(a, "duration"));
        List<Object> kids = new ArrayList<>();
        for (String c : strings(a.get("children"))) {
            Map<String, Object> k = byId.get(c);
            if (k != null && published(k)) kids.add(obj("id", c, "asset_type", str(k, "type")));
        }
        r.put("relationships", obj("child", kids, "parent", new ArrayList<>(), "sibling", new ArrayList<>()));
        List<Object> au = new ArrayList<>();
        for (String aid : strings(a.get("authors"))) if (author(aid) != null) au.add(authorJson(author(aid)));
        r.put("authors", au);
        if (race) r.put("race", raceCard(a));
        return r;
    }

    private Object contentBlock(Object b) {
        if (!(b instanceof Map)) return obj("type", "para", "content", String.valueOf(b));
        Map<String, Object> m = map(b);
        if (m.containsKey("html")) return obj("type", "html", "content", str(m, "html"));
        Map<String, Object> a = byId.get(str(m, "asset"));
        if (a == null) return obj("type", "para", "content", "");
        String res = str(a, "type").equals("image") ? image(a) : str(a, "resource");
        return obj("type", "asset", "title", str(a, "title"),
                "content", List.of(obj("type", "para", "content", str(a, "summary"))),
                "properties", obj("asset_type", str(a, "type"), "asset_id", str(a, "id"), "resource_url", res,
                        "type", str(a, "provider"), "presentation", str(a, "presentation")),
                "thumbnail_url", image(a));
    }

    Reply editorialGet(Req q) {
        Map<String, Object> a = byId.get(q.need("id"));
        if (a == null || (!published(a) && !q.p("published_only").equals("false")))
            throw fail(404, "Asset not found: " + q.p("id"));
        return Reply.json(assetJson(a));
    }

    /** editorial/search: q, t, c[], nc[], a, col, d1/d2, nfl, nk, nsa, recommend, s/sd, l/o. */
    Reply editorialSearch(Req q) {
        List<String> words = new ArrayList<>();
        for (String w : q.p("q").toLowerCase(Locale.ROOT).split("\\s+")) if (!w.isEmpty()) words.add(w);
        List<String> types = q.all("t"), sec = q.all("c[]"), notSec = q.all("nc[]"), notFlags = q.all("nfl"), notKeys = q.all("nk");
        sec.addAll(q.all("c"));
        String author = q.p("a"), nsa = q.p("nsa");
        Instant d1 = date(q.p("d1"), false), d2 = date(q.p("d2"), true);
        List<Map<String, Object>> pool = new ArrayList<>();
        if (!q.p("col").isEmpty()) {
            Map<String, Object> col = byId.get(q.p("col"));
            if (col == null || !str(col, "type").equals("collection")) throw fail(404, "No such collection: " + q.p("col"));
            for (String id : strings(col.get("children"))) if (byId.containsKey(id)) pool.add(byId.get(id));
        } else pool.addAll(assets);
        Map<Map<String, Object>, Integer> score = new LinkedHashMap<>();
        for (Map<String, Object> a : pool) {
            if (!published(a)) continue;
            if (!types.isEmpty() && !types.contains(str(a, "type"))) continue;
            if (!sec.isEmpty() && !inSection(a, sec)) continue;
            if (!notSec.isEmpty() && inSection(a, notSec)) continue;
            if (!author.isEmpty() && !strings(a.get("authors")).contains(author)
                    && (author(author) == null || !strings(a.get("authors")).contains(str(author(author), "id")))) continue;
            // The window is inclusive: d1 is the start of its UTC day, and d2 is the last second
            // of its day.
            if (d1 != null && start(a).isBefore(d1) || d2 != null && start(a).isAfter(d2)) continue;
            if (strings(a.get("flags")).stream().anyMatch(notFlags::contains)) continue;
            if (strings(a.get("keywords")).stream().anyMatch(notKeys::contains)) continue;
            if (!nsa.isEmpty() && nsa.equals(str(a, "app"))) continue;
            int sc = 0;
            boolean all = true;
            for (String w : words) {
                // Weights: a hit in the title counts 3, in the summary or keywords 2, and in the
                // body's JSON text 1. A word found nowhere drops the asset; for example, "fire"
                // found twice in a title and once in the body scores 7.
                int s = 3 * count(str(a, "title"), w) + 2 * count(str(a, "summary"), w)
                        + 2 * count(String.join(" ", strings(a.get("keywords"))), w) + count(Json.write(a.get("body")), w);
                if (s == 0) all = false;
                sc += s;
            }
            if (all) score.put(a, sc);
        }
        List<Map<String, Object>> hits = new ArrayList<>(score.keySet());
        String sort = q.p("s");
        boolean asc = q.p("sd").equalsIgnoreCase("asc");
        Comparator<Map<String, Object>> cmp;
        if (sort.equals("title")) cmp = Comparator.comparing(a -> str(a, "title").toLowerCase(Locale.ROOT));
        else if (sort.equals("start_time") || words.isEmpty()) cmp = Comparator.comparing(this::start);
        else cmp = Comparator.comparing(score::get);
        // A collection searched with no s keeps the collection's own order. Otherwise, without s,
        // results run newest first when there are no words, or highest score first when there are
        // words. A title sort runs Z to A unless sd=asc.
        boolean keepOrder = !q.p("col").isEmpty() && sort.isEmpty();
        if (!keepOrder) hits.sort(sort.equals("title") ? (asc ? cmp : cmp.reversed())
                : (asc && !sort.isEmpty() ? cmp : cmp.reversed()));
        // The limit defaults to 10 and is clamped to 0..100; a negative offset becomes 0.
        int lim = Math.max(0, Math.min(q.num("l", 10), 100)), off = Math.max(0, q.num("o", 0));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : hits.subList(Math.min(off, hits.size()), Math.min(off + lim, hits.size())))
            items.add(obj("id", str(a, "id"), "title", str(a, "title"), "type", str(a, "type"), "start_time", iso(start(a)),
                    "update_time", iso(start(a).plus(30, ChronoUnit.MINUTES)), "preview_url", image(a), "url", url(a),
                    "summary", str(a, "summary"), "byline", byline(a), "published", true));
        return Reply.json(obj("total", (long) hits.size(), "offset", (long) off, "limit", (long) lim, "items", items));
    }

    private static int count(String text, String w) {
        int n = 0;
        String t = text.toLowerCase(Locale.ROOT);
        // Overlapping hits count: "aa" in "aaa" counts 2.
        for (int i = t.indexOf(w); i >= 0; i = t.indexOf(w, i + 1)) n++;
        return n;
    }

    /** d1/d2 as the app sends them (MM/dd/yyyy) or ISO yyyy-MM-dd; d2 covers its whole day. */
    private static Instant date(String s, boolean end) {
        if (s.isEmpty()) return null;
        try {
            LocalDate d = s.contains("/") ? LocalDate.parse(s, DateTimeFormatter.ofPattern("MM/dd/yyyy")) : LocalDate.parse(s.substring(0, 10));
            // For d2 the next midnight minus one second is used, so 06/01/2024 as d2 ends at
            // 23:59:59 UTC that day.
            return (end ? d.plusDays(1) : d).atStartOfDay().toInstant(ZoneOffset.UTC).minusSeconds(end ? 1 : 0);
        } catch (Exception e) {
            throw fail(400, "Bad date (MM/dd/yyyy): " + s);
        }
    }

    // ---------------------------------------------------------------- weather

    private Map<String, Object> place(Req q) {
        String zip = q.need("zipcode");
        for (Object o : list(weather.get("places"))) if (str(map(o), "zipcode").equals(zip)) return map(o);
        throw fail(404, "No weather for ZIP code " + zip);
    }

    Reply forecast(Req q) {
        Map<String, Object> p = place(q);
        ZoneOffset off = ZoneOffset.of(str(p, "utc_offset"));
        OffsetDateTime now = Instant.now().truncatedTo(ChronoUnit.HOURS).atOffset(off);
        List<Object> r = new ArrayList<>();
        String type = q.need("type");
        if (type.equals("hourly")) {
            int n = Math.min(q.num("period", 48), 240);
            for (int h = 0; h < n; h++) {
                OffsetDateTime t = now.plusHours(h);
                // Hourly entries are picked by three-hour slot (hour / 3), and the temperature
                // rises by hour % 3 within a slot; for example, 14:00 uses slot 4 plus 2 degrees.
                Map<String, Object> e = map(list(p.get("hourly")).get(t.getHour() / 3));
                // Night runs from 20:00 to before 06:00 local time; at night the UV index is "0",
                // and clear or partly cloudy icons take a "_night" suffix.
                boolean night = t.getHour() < 6 || t.getHour() >= 20;
                String icon = str(e, "icon_code");
                if (night && (icon.contains("clear") || icon.equals("partly_cloudy"))) icon += "_night";
                r.add(obj("state", str(p, "state"), "timestamp", t.toEpochSecond(), "temperature", num(e, "temperature") + t.getHour() % 3,
                        "feels_like", num(e, "feels_like") + t.getHour() % 3, "conditions", str(e, "conditions"),
                        "precip_chance", str(e, "precip_chance"), "humidity", str(e, "humidity"), "wind_speed", str(e, "wind_speed"),
                        "uv_index", night ? "0" : str(e, "uv_index"), "icon_code", icon));
            }
        } else if (type.equals("daily")) {
            List<Object> days = list(p.get("daily"));
            // Days are clamped to the number stored for the place, with 7 as the default period.
            int n = Math.min(q.num("period", 7), days.size());
            for (int d = 0; d < n; d++) {
                Map<String, Object> e = Json.copy(map(days.get(d)));
                Map<String, Object> row = obj("city", str(p, "city"), "state", str(p, "state"),
                        "day_name", now.plusDays(d).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                        "date", now.plusDays(d).toLocalDate().toString());
                row.putAll(e);
                r.add(row);
            }
        } else throw fail(400, "Unknown forecast type: " + type);
        return Reply.json(r);
    }

    Reply alerts(Req q) {
        Map<String, Object> p = place(q);
        ZoneOffset off = ZoneOffset.of(str(p, "utc_offset"));
        List<Object> r = new ArrayList<>();
        for (Object o : list(p.get("alerts"))) {
            Map<String, Object> a = map(o);
            r.add(obj("headline", str(a, "headline"), "bulletin", str(a, "bulletin"), "urgency", str(a, "urgency"),
                    "type", str(a, "type"), "geographic_name", str(a, "geographic_name"),
                    "start_time_local", ISO_COLON.format(base.plus(num(a, "starts_h"), ChronoUnit.HOURS).atOffset(off)),
                    "end_time_local", ISO_COLON.format(base.plus(num(a, "ends_h"), ChronoUnit.HOURS).atOffset(off))));
        }
        return Reply.json(r);
    }

    // ---------------------------------------------------------------- e-edition

    private static String bare(String id) { return id.replace(" ", "").replace("&", ""); }

    /**
     * Edition dates count back from today's UTC date by days_ago, so they move with the clock.
     */
    private String editionDate(Map<String, Object> ed) { return LocalDate.now(ZoneOffset.UTC).minusDays(num(ed, "days_ago")).toString(); }

    private String pageImage(Map<String, Object> ed, Map<String, Object> pg, int w, int h) {
        return IMG + "eedition/" + str(ed, "id") + "/" + str(pg, "page") + ".jpg?resize=" + w + "%2C" + h;
    }

    Reply publications(Req q) {
        List<Object> r = new ArrayList<>();
        for (Object o : list(eedition.get("publications"))) {
            Map<String, Object> p = map(o);
            List<Object> eds = list(p.get("editions"));
            r.add(obj("id", str(p, "id"), "name", str(p, "name"),
                    "preview", IMG + "img/" + str(p, "preview") + ".jpg?resize=600%2C900",
                    "edition_date", eds.isEmpty() ? "" : editionDate(map(eds.get(0)))));
        }
        return Reply.json(r);
    }

    Reply editions(Req q) {
        String id = q.need("pub_id");
        for (Object o : list(eedition.get("publications"))) {
            Map<String, Object> p = map(o);
            // Ids are compared with spaces and '&' removed and case ignored, so "A & B" matches
            // "ab".
            if (!bare(str(p, "id")).equalsIgnoreCase(bare(id))) continue;
            List<Object> r = new ArrayList<>();
            for (Object e : list(p.get("editions"))) {
                Map<String, Object> ed = map(e);
                Map<String, Object> first = map(list(ed.get("pages")).get(0));
                r.add(obj("id", str(ed, "id"), "title", str(ed, "title"), "edition_date", editionDate(ed),
                        "url", "https://newspaper.example/eedition/" + str(p, "id") + "/" + editionDate(ed) + "/",
                        "preview", pageImage(ed, first, 300, 450)));
            }
            return Reply.json(r);
        }
        throw fail(404, "No such publication: " + id);
    }

    private List<Map<String, Object>> findPage(String pageId) {
        for (Object o : list(eedition.get("publications")))
            for (Object e : list(map(o).get("editions")))
                for (Object g : list(map(e).get("pages")))
                    if (str(map(g), "id").equals(pageId)) return List.of(map(e), map(g));
        throw fail(404, "No such page: " + pageId);
    }

    private Map<String, Object> edition(String id) {
        for (Object o : list(eedition.get("publications")))
            for (Object e : list(map(o).get("editions"))) if (str(map(e), "id").equals(id)) return map(e);
        throw fail(404, "No such edition: " + id);
    }

    Reply pages(Req q) {
        Map<String, Object> ed = edition(q.need("edition_id"));
        List<Object> r = new ArrayList<>();
        for (Object g : list(ed.get("pages"))) {
            Map<String, Object> pg = map(g);
            r.add(obj("id", str(pg, "id"), "page", str(pg, "page"), "preview", pageImage(ed, pg, 300, 450),
                    "url", pageImage(ed, pg, (int) num(ed, "width"), (int) num(ed, "height")), "section", strings(pg.get("section"))));
        }
        return Reply.json(obj("pages", r));
    }

    Reply page(Req q) {
        List<Map<String, Object>> f = findPage(q.need("page_id"));
        Map<String, Object> ed = f.get(0), pg = f.get(1);
        List<Object> segs = new ArrayList<>();
        Map<String, Object> assetsMap = new LinkedHashMap<>();
        int n = 0;
        for (Object o : list(pg.get("segments"))) {
            Map<String, Object> s = map(o);
            List<Object> box = list(s.get("region"));
            // Regions are stored as [top, left, bottom, right]; width is right - left and height
            // is bottom - top.
            long top = (Long) box.get(0), left = (Long) box.get(1), bottom = (Long) box.get(2), right = (Long) box.get(3);
            String uuid = str(s, "type").equals("article") ? str(s, "asset") : str(s, "id");
            segs.add(obj("id", (long) ++n, "uuid", uuid, "type", str(s, "type"), "regions", List.of(obj("top", top, "left", left,
                    "bottom", bottom, "right", right, "width", right - left, "height", bottom - top))));
            Map<String, Object> a = byId.get(uuid);
            // An article segment whose asset is known links to that asset's page; any other
            // segment gets an image cut to the size of its region.
            assetsMap.put(uuid, a != null
                    ? obj("type", "article", "url", url(a), "properties", obj("title", str(a, "title"), "byline", byline(a)))
                    : obj("type", str(s, "type"), "url", IMG + "eedition/" + str(ed, "id") + "/" + uuid + ".jpg?resize="
                            + (right - left) + "%2C" + (bottom - top), "properties", obj("title", str(s, "title"), "byline", str(s, "byline"))));
        }
        return Reply.json(obj("uuid", str(pg, "id"), "title", str(pg, "page") + " - " + str(ed, "title") + " - " + editionDate(ed),
                "resources", obj("image_url", pageImage(ed, pg, (int) num(ed, "width"), (int) num(ed, "height")),
                        "pdf_url", "https://newspaper.example/tncms/eedition/" + str(ed, "id") + "/" + str(pg, "page") + ".pdf",
                        "width", num(ed, "width"), "height", num(ed, "height")),
                "segments", segs, "assets", assetsMap));
    }

    /** GET /tncms/eedition/mergepdf/?uuid=<edition id>: the whole issue as one PDF. */
    Reply mergePdf(Req q) {
        Map<String, Object> ed = edition(q.need("uuid"));
        return Reply.json(obj("status", "complete", "uuid", str(ed, "id"), "pages", (long) list(ed.get("pages")).size(),
                "file", "https://newspaper.example/tncms/eedition/" + str(ed, "id") + "/" + editionDate(ed) + "-full.pdf"));
    }

    // ---------------------------------------------------------------- live schedule and web pages

    /** https://news-site.example/livestream/<name>.xml: channel/schedule/instance[] with times in UTC. */
    Reply liveSchedule(Req q) {
        String name = q.path.substring("/livestream/".length(), q.path.length() - 4);
        if (!map(live.get("schedules")).containsKey(name)) throw fail(404, "No schedule " + name);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<channel><title>Callavia Live</title><schedule>\n");
        for (Object o : list(map(live.get("schedules")).get(name))) {
            Map<String, Object> e = map(o);
            Instant s = base.plus(num(e, "starts_h"), ChronoUnit.HOURS);
            b.append("<instance><key>").append(str(e, "key")).append("</key><title>").append(str(e, "title").replace("&", "&amp;"))
                    .append("</title><begin>").append(f.format(s.atOffset(ZoneOffset.UTC))).append("</begin><end>")
                    .append(f.format(s.plus(num(e, "hours"), ChronoUnit.HOURS).atOffset(ZoneOffset.UTC)))
                    .append("</end><url>").append(str(e, "url")).append("</url></instance>\n");
        }
        return Reply.text(b.append("</schedule></channel>\n").toString(), "application/xml; charset=utf-8");
    }

    /** A plain page for the site's web links (forgot password, newsletters, privacy, asset pages...). */
    Reply webPage(Req q) {
        String title;
        Map<String, Object> a = null;
        // When several ids match the path, the last one in byId order wins.
        for (Map<String, Object> x : byId.values()) if (q.path.endsWith("_" + str(x, "id") + ".html")) a = x;
        if (a != null) title = str(a, "title");
        else {
            String[] parts = q.path.replaceAll("/+$", "").split("/");
            // Without an asset, the title is the last path segment with dashes turned into spaces,
            // and "Home" for the root path.
            title = parts.length == 0 ? "Home" : parts[parts.length - 1].replace('-', ' ');
        }
        String body = a != null ? "<p>" + str(a, "summary") + "</p>" : "<p>" + q.host + q.path + "</p>";
        return Reply.text("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + " | The Callavia Daily</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>", "text/html; charset=utf-8");
    }
}
