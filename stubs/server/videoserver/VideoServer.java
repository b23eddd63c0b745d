/*
 * Stands in for SimoWorld's video server: the XML API at <server>/subscribers/index.php?route=api/...
 * that datamodel.SimoServerInterface, datamodel.Parse and utills.Urls call, plus the thumb, poster and
 * posterpath images. A plain JDK HTTP server on 127.0.0.1. The catalogue (types, genres, languages,
 * titles, episodes, a demo user, the first shots and a cocktail) comes from catalogue.xml beside this
 * package on the classpath (stubs/data); users, shots and cocktails, subscriptions and the player-info
 * and rental reports are kept in memory. Images are solid-colour PNGs made here. Videos are not served.
 * The subscription check answers unpaid for every user; only subscribe(), a test's own call, marks a
 * user subscribed.
 */
package videoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VideoServer {

    private static final String API_PATH = "/subscribers/index.php";

    // Robolectric loads test classes, and so this class, again in each sandbox's class loader. The one
    // shared server and its state belong to the copy of the JVM's class loader; other copies forward.
    private static final Class<?> HOME = homeClass();
    private static VideoServer shared;

    private final HttpServer http;
    private final List<Element> types;
    private final List<Element> titles;
    private final List<Element> genres;
    private final List<Element> languages;
    private final Map<String, String> users = new HashMap<>(); // name -> password, null for Facebook
    private final List<Map<String, String>> tags = new ArrayList<>();
    private int lastTagId;
    private final Map<String, String> subscribed = new HashMap<>(); // user -> transaction id
    private final List<Map<String, String>> playerInfo = new ArrayList<>();
    private final List<Map<String, String>> rentals = new ArrayList<>();

    /**
     * Starts the JVM's one test server on a free port, once, and sets the system property simo.server
     * to it; returns its base URL. Call it before any app class that reads simo.server loads.
     */
    public static synchronized String shared() {
        if (HOME != VideoServer.class) {
            return (String) forward("shared");
        }
        if (shared == null) {
            try {
                shared = new VideoServer(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("simo.server", shared.base());
        }
        return shared.base();
    }

    /** Test-only: marks the user subscribed, so that the subscription check answers OK for them. */
    public static void subscribe(String user) {
        if (HOME != VideoServer.class) {
            forward("subscribe", user);
            return;
        }
        VideoServer s = server();
        synchronized (s) {
            s.subscribed.put(user, "TX" + (1000 + s.subscribed.size()));
        }
    }

    /** The player-info reports received, oldest first: each the report's query parameters. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> playerInfoReports() {
        if (HOME != VideoServer.class) {
            return (List<Map<String, String>>) forward("playerInfoReports");
        }
        VideoServer s = server();
        synchronized (s) {
            return new ArrayList<>(s.playerInfo);
        }
    }

    /** The rental updates received, oldest first: each the update's query parameters. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> rentalUpdates() {
        if (HOME != VideoServer.class) {
            return (List<Map<String, String>>) forward("rentalUpdates");
        }
        VideoServer s = server();
        synchronized (s) {
            return new ArrayList<>(s.rentals);
        }
    }

    /**
     * The user's stored tags of a type ("shot" or "cocktail"), oldest first: id, tag_type, tag_name,
     * user_name, privacy_type, dateadded; a shot also movie_id, start_time, end_time; a cocktail its
     * shot ids in order, space-separated, under "shots".
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> tags(String user, String tagType) {
        if (HOME != VideoServer.class) {
            return (List<Map<String, String>>) forward("tags", user, tagType);
        }
        VideoServer s = server();
        synchronized (s) {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> tag : s.tags) {
                if (Objects.equals(tag.get("user_name"), user) && tag.get("tag_type").equals(tagType)) {
                    found.add(new LinkedHashMap<>(tag));
                }
            }
            return found;
        }
    }

    private static VideoServer server() {
        shared();
        return shared;
    }

    private static Class<?> homeClass() {
        try {
            return Class.forName(VideoServer.class.getName(), false, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return VideoServer.class;
        }
    }

    private static Object forward(String name, Object... args) {
        try {
            for (Method m : HOME.getMethods()) {
                if (m.getName().equals(name)) {
                    return m.invoke(null, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no " + name);
    }

    private VideoServer(int port) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Element root = dbf.newDocumentBuilder()
                .parse(VideoServer.class.getResourceAsStream("catalogue.xml")).getDocumentElement();
        types = children(root, "type");
        titles = children(root, "title");
        genres = children(root, "genre");
        languages = children(root, "language");
        for (Element user : children(root, "user")) {
            users.put(user.getAttribute("name"), user.getAttribute("password"));
        }
        for (Element t : children(root, "tag")) {
            Map<String, String> tag = new LinkedHashMap<>();
            tag.put("id", t.getAttribute("id"));
            tag.put("tag_type", t.getAttribute("type"));
            tag.put("tag_name", t.getAttribute("name"));
            tag.put("user_name", t.getAttribute("user"));
            tag.put("privacy_type", "PUBLIC");
            tag.put("dateadded", t.getAttribute("dateadded"));
            if (t.getAttribute("type").equals("shot")) {
                tag.put("movie_id", t.getAttribute("movie"));
                tag.put("start_time", t.getAttribute("start"));
                tag.put("end_time", t.getAttribute("end"));
            } else {
                tag.put("shots", t.getAttribute("shots"));
            }
            tags.add(tag);
            lastTagId = Math.max(lastTagId, Integer.parseInt(tag.get("id")));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = null;
        String contentType = "text/xml; charset=UTF-8";
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
            // Links point back at the host and port the app called.
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String route = one(q, "route");
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                body = png(path);
                contentType = "image/png";
            } else if (path.equals(API_PATH) && route != null && route.startsWith("api/")) {
                String xml = api(route.substring(4), q, base);
                body = xml == null ? null : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml)
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private String api(String route, Map<String, List<String>> q, String base) {
        switch (route) {
        case "type":
            return types(base);
        case "trending":
            return listed("trends", "trend", "trending", base);
        case "picks":
            return listed("picks", "pick", "picks", base);
        case "whatshot":
            return listed("whatshot", "hot", "hot", base);
        case "spotlight":
            return listed("spotlights", "spotlight", "spotlight", base);
        case "recent":
            return recent(q, base);
        case "genre":
            return names("genres", "genre", genres);
        case "language":
            return names("languages", "language", languages);
        case "movies":
            return movies(q, base);
        case "moviedetail":
            Element t = title(one(q, "movieid"));
            return videos("movies", "movie", t == null ? List.of() : List.of(t), true, base);
        case "registerUser":
            return register(q);
        case "validateuser":
            return validate(q);
        case "shot/insert":
            return insertShot(q);
        case "cocktail/insert":
            return insertCocktail(q);
        case "shotcocktail":
            return userTags(q, base);
        case "gettaginfo":
            return tagInfo(q, base);
        case "recentshot":
            return recentShots(base);
        case "deleteshotcocktail":
            return delete(q);
        case "playerInfo":
            playerInfo.add(flat(q));
            return status("playerinfo", "OK");
        case "subscriptioninfo":
            return subscription(q);
        case "updaterental":
            rentals.add(flat(q));
            return status("rental", "OK");
        default:
            return null;
        }
    }

    // Each type with its listing URL and its newest title.
    private String types(String base) {
        StringBuilder sb = new StringBuilder("<types>");
        for (int i = 0; i < types.size(); i++) {
            sb.append("<type>");
            el(sb, "name", types.get(i).getAttribute("name"));
            el(sb, "url", base + API_PATH + "?route=api/" + types.get(i).getAttribute("url"));
            List<Element> newest = newest(String.valueOf(i + 1));
            if (!newest.isEmpty()) {
                Element t = newest.get(0);
                el(sb, "movie_id", t.getAttribute("id"));
                el(sb, "description", description(t));
                el(sb, "thumb", image(base, "thumb", t.getAttribute("id")));
                el(sb, "movieURL", link(base, t.getAttribute("video")));
            }
            sb.append("</type>");
        }
        return sb.append("</types>").toString();
    }

    private String listed(String listTag, String itemTag, String list, String base) {
        List<Element> found = new ArrayList<>();
        for (Element t : titles) {
            if (Arrays.asList(t.getAttribute("lists").split(" ")).contains(list)) {
                found.add(t);
            }
        }
        return videos(listTag, itemTag, found, false, base);
    }

    private String recent(Map<String, List<String>> q, String base) {
        List<Element> found = newest(one(q, "tid"));
        return videos("recents", "recent", page(found, null, one(q, "limit")), true, base);
    }

    // A type's titles, newest first.
    private List<Element> newest(String type) {
        List<Element> found = new ArrayList<>();
        for (Element t : titles) {
            if (t.getAttribute("type").equals(type)) {
                found.add(t);
            }
        }
        found.sort((a, b) -> b.getAttribute("dateadded").compareTo(a.getAttribute("dateadded")));
        return found;
    }

    // A listing: by type, language and genre ("0" is all), and a keyword in the name; paged.
    private String movies(Map<String, List<String>> q, String base) {
        String type = one(q, "type");
        String language = one(q, "language");
        String genre = one(q, "genre");
        String keyword = one(q, "keyword");
        List<Element> found = new ArrayList<>();
        for (Element t : titles) {
            if ((type == null || t.getAttribute("type").equals(type))
                    && (language == null || language.equals("0") || t.getAttribute("language").equals(language))
                    && (genre == null || genre.equals("0") || t.getAttribute("genre").equals(genre))
                    && (keyword == null || t.getAttribute("name").toLowerCase(Locale.ROOT)
                            .contains(keyword.trim().toLowerCase(Locale.ROOT)))) {
                found.add(t);
            }
        }
        return videos("movies", "movie", page(found, one(q, "start"), one(q, "limit")), true, base);
    }

    private static <T> List<T> page(List<T> all, String start, String limit) {
        int from = Math.min(all.size(), start == null ? 0 : Integer.parseInt(start));
        int to = limit == null ? all.size() : Math.min(all.size(), from + Integer.parseInt(limit));
        return all.subList(from, to);
    }

    // Titles with their own fields first, then (nested) episodes of a TV show or suggestions.
    private String videos(String listTag, String itemTag, List<Element> found, boolean nested, String base) {
        StringBuilder sb = new StringBuilder("<" + listTag + ">");
        for (Element t : found) {
            String id = t.getAttribute("id");
            String type = t.getAttribute("type");
            sb.append('<').append(itemTag).append('>');
            el(sb, "asset_id", "A" + id);
            el(sb, "name", t.getAttribute("name"));
            el(sb, "movie_id", id);
            el(sb, "type_id", type);
            el(sb, "type_name", types.get(Integer.parseInt(type) - 1).getAttribute("name"));
            el(sb, "movieURL", link(base, t.getAttribute("video")));
            el(sb, "trailerURL", link(base, t.getAttribute("trailer")));
            el(sb, "thumb", image(base, "thumb", id));
            el(sb, "poster", image(base, "poster", id));
            el(sb, "posterpath", image(base, "posterpath", id));
            el(sb, "description", description(t));
            el(sb, "movie_publisher", t.getAttribute("publisher"));
            el(sb, "movie_producer", t.getAttribute("producer"));
            el(sb, "type", new String[] {"movie", "tvshow", "trailer"}[Integer.parseInt(type) - 1]);
            el(sb, "language", name(languages, t.getAttribute("language")));
            el(sb, "rent", t.getAttribute("rent"));
            el(sb, "movie_rating", t.getAttribute("rating"));
            el(sb, "popularity", t.getAttribute("popularity"));
            el(sb, "dateadded", t.getAttribute("dateadded"));
            el(sb, "genre", name(genres, t.getAttribute("genre")));
            el(sb, "cast", t.getAttribute("cast"));
            el(sb, "director", t.getAttribute("director"));
            el(sb, "musicdirector", t.getAttribute("musicdirector"));
            el(sb, "release_date", t.getAttribute("release_date"));
            if (nested) {
                for (Element e : children(t, "episode")) {
                    sb.append("<episode>");
                    el(sb, "name", e.getAttribute("name"));
                    el(sb, "episodeURL", link(base, e.getAttribute("video")));
                    el(sb, "episode_id", e.getAttribute("id"));
                    sb.append("</episode>");
                }
                for (String sid : t.getAttribute("suggest").split(" ")) {
                    Element s = title(sid);
                    if (s != null) {
                        sb.append("<suggestion>");
                        el(sb, "name", s.getAttribute("name"));
                        el(sb, "movie_id", sid);
                        el(sb, "thumb", image(base, "thumb", sid));
                        sb.append("</suggestion>");
                    }
                }
            }
            sb.append("</").append(itemTag).append('>');
        }
        return sb.append("</").append(listTag).append('>').toString();
    }

    private static String names(String listTag, String itemTag, List<Element> entries) {
        StringBuilder sb = new StringBuilder("<" + listTag + ">");
        for (Element e : entries) {
            sb.append('<').append(itemTag).append('>');
            el(sb, itemTag + "id", e.getAttribute("id"));
            el(sb, itemTag + "name", e.getAttribute("name"));
            sb.append("</").append(itemTag).append('>');
        }
        return sb.append("</").append(listTag).append('>').toString();
    }

    // A new name registers (with a password, or fb=true); a taken name fails, except with fb=true:
    // Facebook vouches for that e-mail, so that user is signing in again and keeps any password.
    private String register(Map<String, List<String>> q) {
        String user = one(q, "username");
        boolean fb = "true".equals(one(q, "fb"));
        boolean ok = user != null && (fb || !users.containsKey(user));
        if (ok && !users.containsKey(user)) {
            users.put(user, fb ? null : one(q, "password"));
        }
        return "<registeruser><status>" + (ok ? "OK" : "Failure") + "</status><message>"
                + (ok ? "Registered" : "User name taken") + "</message></registeruser>";
    }

    private String validate(Map<String, List<String>> q) {
        String password = users.get(one(q, "username"));
        boolean ok = password != null && password.equals(one(q, "password"));
        return "<response><status>" + (ok ? "Success" : "Failure") + "</status><message>"
                + (ok ? "Signed in" : "Wrong user name or password") + "</message></response>";
    }

    private String insertShot(Map<String, List<String>> q) {
        if (title(one(q, "movie_id")) == null) {
            return status("shortinsert", "Failure");
        }
        Map<String, String> tag = newTag("shot", one(q, "shot_name"), q);
        tag.put("movie_id", one(q, "movie_id"));
        tag.put("start_time", one(q, "start_time"));
        tag.put("end_time", one(q, "end_time"));
        return "<shortinsert><status>OK</status><shotId>" + tag.get("id") + "</shotId></shortinsert>";
    }

    private String insertCocktail(Map<String, List<String>> q) {
        Map<String, String> tag = newTag("cocktail", one(q, "cocktail_name"), q);
        tag.put("shots", String.join(" ", q.getOrDefault("shots[]", List.of())));
        return "<shortinsert><status>OK</status><cocktail>" + tag.get("id") + "</cocktail></shortinsert>";
    }

    private Map<String, String> newTag(String type, String name, Map<String, List<String>> q) {
        Map<String, String> tag = new LinkedHashMap<>();
        tag.put("id", String.valueOf(++lastTagId));
        tag.put("tag_type", type);
        tag.put("tag_name", name);
        tag.put("user_name", one(q, "username"));
        tag.put("privacy_type", one(q, "privacy_type"));
        tag.put("dateadded", LocalDate.now().toString());
        tags.add(tag);
        return tag;
    }

    private String userTags(Map<String, List<String>> q, String base) {
        String type = kind(one(q, "tag_type"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> tag : tags) {
            if (Objects.equals(tag.get("user_name"), one(q, "username"))
                    && (type == null || tag.get("tag_type").equals(type))) {
                found.add(tag);
            }
        }
        return tagList(found, base);
    }

    private String tagInfo(Map<String, List<String>> q, String base) {
        Map<String, String> tag = tag(one(q, "tag_id"), kind(one(q, "type")));
        return tagList(tag == null ? List.of() : List.of(tag), base);
    }

    // The newest shots of every user.
    private String recentShots(String base) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> tag : tags) {
            if (tag.get("tag_type").equals("shot")) {
                found.add(tag);
            }
        }
        Collections.reverse(found);
        return tagList(page(found, null, "10"), base);
    }

    private String delete(Map<String, List<String>> q) {
        String type = kind(one(q, "tag_type"));
        Map<String, String> tag = tag(one(q, type.equals("shot") ? "shot_id" : "cocktail_id"), type);
        boolean ok = tag != null && Objects.equals(tag.get("user_name"), one(q, "username"));
        if (ok) {
            tags.remove(tag);
        }
        return status(type + "s", ok ? "OK" : "Failure");
    }

    // Shots and cocktails: a cocktail's own fields, then its shots still there, in its order.
    private String tagList(List<Map<String, String>> found, String base) {
        StringBuilder sb = new StringBuilder("<tags>");
        for (Map<String, String> tag : found) {
            sb.append("<tag>");
            el(sb, "id", tag.get("id"));
            el(sb, "tag_name", tag.get("tag_name"));
            if (tag.get("tag_type").equals("shot")) {
                clip(sb, tag, base);
            }
            el(sb, "user_name", tag.get("user_name"));
            el(sb, "tag_type", tag.get("tag_type"));
            el(sb, "privacy_type", tag.get("privacy_type"));
            el(sb, "dateadded", tag.get("dateadded"));
            if (tag.get("tag_type").equals("cocktail")) {
                for (String sid : tag.get("shots").split(" ")) {
                    Map<String, String> shot = tag(sid, "shot");
                    if (shot != null) {
                        sb.append("<shot>");
                        el(sb, "tag_name", shot.get("tag_name"));
                        clip(sb, shot, base);
                        sb.append("</shot>");
                    }
                }
            }
            sb.append("</tag>");
        }
        return sb.append("</tags>").toString();
    }

    private void clip(StringBuilder sb, Map<String, String> shot, String base) {
        Element t = title(shot.get("movie_id"));
        el(sb, "movie_path", link(base, t.getAttribute("video")));
        el(sb, "start_time", shot.get("start_time"));
        el(sb, "end_time", shot.get("end_time"));
        el(sb, "movie_name", t.getAttribute("name"));
        el(sb, "movie_id", shot.get("movie_id"));
        el(sb, "thumb", image(base, "thumb", shot.get("movie_id")));
    }

    private Map<String, String> tag(String id, String type) {
        for (Map<String, String> tag : tags) {
            if (tag.get("id").equals(id) && tag.get("tag_type").equals(type)) {
                return tag;
            }
        }
        return null;
    }

    // The app sends its label for shots or cocktails; either word names the type.
    private static String kind(String tagType) {
        if (tagType == null) {
            return null;
        }
        return tagType.toLowerCase(Locale.ROOT).contains("cocktail") ? "cocktail" : "shot";
    }

    // Unpaid unless subscribe() marked the user; a registered user's wrong password is refused too.
    private String subscription(Map<String, List<String>> q) {
        String user = one(q, "username");
        String password = one(q, "password");
        String status;
        if (password != null && users.containsKey(user) && !password.equals(users.get(user))) {
            status = "Wrong user name or password";
        } else if (subscribed.containsKey(user)) {
            status = "OK";
        } else {
            status = "No active subscription";
        }
        boolean ok = status.equals("OK");
        StringBuilder sb = new StringBuilder("<subscriptions><subscription>");
        el(sb, "status", status);
        el(sb, "subscriber_type", ok ? "subscriber" : "guest");
        el(sb, "transaction_id", ok ? subscribed.get(user) : null);
        return sb.append("</subscription></subscriptions>").toString();
    }

    private static String status(String tag, String status) {
        return "<" + tag + "><status>" + status + "</status></" + tag + ">";
    }

    private Element title(String id) {
        for (Element t : titles) {
            if (t.getAttribute("id").equals(id)) {
                return t;
            }
        }
        return null;
    }

    private static String name(List<Element> entries, String id) {
        for (Element e : entries) {
            if (e.getAttribute("id").equals(id)) {
                return e.getAttribute("name");
            }
        }
        return null;
    }

    private static String description(Element t) {
        StringBuilder sb = new StringBuilder();
        for (Node n = t.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE) {
                sb.append(n.getNodeValue());
            }
        }
        return sb.toString().trim();
    }

    private static String link(String base, String path) {
        return path.isEmpty() ? null : base + "/" + path;
    }

    private static String image(String base, String kind, String id) {
        return base + "/images/" + kind + "/" + id + ".png";
    }

    // A solid PNG: its size tells thumb, poster and posterpath apart, its colour the title.
    private static byte[] png(String path) {
        String[] parts = path.split("/");
        String kind = parts[2];
        int w = kind.equals("poster") ? 200 : kind.equals("posterpath") ? 480 : 160;
        int h = kind.equals("poster") ? 300 : kind.equals("posterpath") ? 200 : 120;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(parts[3].hashCode(), 360) / 360f, 0.45f, 0.8f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void el(StringBuilder sb, String name, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        sb.append('<').append(name).append('>')
                .append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</").append(name).append('>');
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> found = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(name);
        for (int i = 0; i < nodes.getLength(); i++) {
            found.add((Element) nodes.item(i));
        }
        return found;
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.computeIfAbsent(decode(pair.substring(0, eq)), k -> new ArrayList<>())
                            .add(decode(pair.substring(eq + 1)));
                }
            }
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String one(Map<String, List<String>> q, String name) {
        List<String> values = q.get(name);
        return values == null ? null : values.get(0);
    }

    private static Map<String, String> flat(Map<String, List<String>> q) {
        Map<String, String> report = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : q.entrySet()) {
            if (!e.getKey().equals("route")) {
                report.put(e.getKey(), e.getValue().get(0));
            }
        }
        return report;
    }
}
