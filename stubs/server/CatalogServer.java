/*
 * Replacement for the servers the app talks to, which don't exist here: the catalog backend
 * (media-catalog.example, media-backend.example, captcha.example, streaming-api.example) on
 * 127.0.0.1:80, and the file hosts (api.fruithosted.net, api.openload.co) on 127.0.0.1:443 with TLS.
 * It serves every endpoint the app calls from the data file catalog.json: it filters, pages, finds
 * related films, issues and checks tickets and captcha answers, and keeps reports and requests.
 * Captcha answers, reports and requests are printed on its log (standard output and LOG).
 *
 * Run: java -cp GSON_JAR stubs/server/CatalogServer.java stubs/server/catalog.json TRUSTSTORE LOG
 * TRUSTSTORE is the PKCS12 file (password changeit) made at start with keytool for the file hosts;
 * clients trust it through -Djavax.net.ssl.trustStore. stubs/hosts maps the names here.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CatalogServer {

    static final String PASSWORD = "changeit";
    static final String CAPTCHA_LETTERS = "abcdefghjkmnpqrstuvwxyz23456789";

    /** A ticket for one file; answer is null when the file needs no captcha. */
    record Ticket(String fileId, String answer) {}

    static JsonObject catalog;
    static final Map<String, Ticket> tickets = new ConcurrentHashMap<>();
    static final List<String> reports = new ArrayList<>();
    static final Random random = new SecureRandom();
    static PrintStream log;

    public static void main(String[] args) throws Exception {
        catalog = JsonParser.parseString(Files.readString(Path.of(args[0]))).getAsJsonObject();
        log = new PrintStream(new FileOutputStream(args[2], true), true, StandardCharsets.UTF_8);
        // Both ports first: when another replacement already serves them, this one leaves its
        // certificate alone and stops.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext(Path.of(args[1]))));
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", CatalogServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        say("replacement server listening on 127.0.0.1:80 and :443");
    }

    static void say(String line) {
        System.out.println(line);
        log.println(line);
    }

    /** A self-signed certificate for both file hosts, made with keytool. */
    static SSLContext tlsContext(Path store) throws Exception {
        Path made = Files.createTempFile("stub-tls", ".p12");
        Files.delete(made);
        Process keytool = new ProcessBuilder("keytool", "-genkeypair", "-alias", "filehosts", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "365", "-dname", "CN=api.fruithosted.net",
                "-ext", "SAN=dns:api.fruithosted.net,dns:api.openload.co", "-storetype", "PKCS12",
                "-keystore", made.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        Files.createDirectories(store.toAbsolutePath().getParent());
        Files.move(made, store, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store.toFile())) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            if (path.startsWith("/captcha/")) {
                captchaImage(exchange, path.substring("/captcha/".length()).replace(".png", ""));
                return;
            }
            switch (path) {
                case "/sld" -> send(exchange, 200, featured());
                case "/lmv" -> send(exchange, 200, appFilms(sorted(films(), "release_date")));
                case "/tmb" -> send(exchange, 200, appFilms(sorted(films(), "imdb_rating")));
                case "/mbg" -> send(exchange, 200, appFilms(filter(films(), Map.of("genre", query.get("genre")))));
                case "/lep" -> send(exchange, 200, appSeries(sorted(series(), "release_date")));
                case "/nshow-infos-api" -> send(exchange, 200, object("info", catalog.get("new_show_info")));
                case "/sup" -> send(exchange, 200, catalog.get("latest_version"));
                case "/mvp" -> send(exchange, 200, object("data", appFilms(page(filter(films(), query), query))));
                case "/sep" -> send(exchange, 200, object("data", appSeries(page(filter(series(), query), query))));
                case "/rmv" -> send(exchange, 200, object("relatedData", appFilms(related(query.get("genres")))));
                case "/gse" -> seasons(exchange, query);
                case "/ges" -> episodes(exchange, query);
                case "/lcp" -> ticket(exchange, query, false);
                case "/nlink-captcha-api" -> ticket(exchange, query, true);
                case "/report-video-api" -> report(exchange);
                case "/file/dl", "/1/file/dl" -> download(exchange, host, path, query);
                default -> send(exchange, 404, object("msg", "Not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 400, object("msg", String.valueOf(e.getMessage())));
        }
    }

    // ---- catalog ----

    static List<JsonObject> films() {
        return list(catalog.getAsJsonArray("films"));
    }

    static List<JsonObject> series() {
        return list(catalog.getAsJsonArray("series"));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(item -> out.add(item.getAsJsonObject()));
        return out;
    }

    /** Newest or best first, ten at most. */
    static List<JsonObject> sorted(List<JsonObject> items, String key) {
        Comparator<JsonObject> order = Comparator.comparing(item -> item.get(key).getAsString());
        return items.stream().sorted(order.reversed()).limit(10).toList();
    }

    /** keyword in the title, genre among the genres, rdate the release year; "all" or none: no filter. */
    static List<JsonObject> filter(List<JsonObject> items, Map<String, String> query) {
        Predicate<JsonObject> keep = item -> true;
        String keyword = query.get("keyword"), genre = query.get("genre"), year = query.get("rdate");
        if (given(keyword)) {
            keep = keep.and(item -> lower(item, "title").contains(keyword.toLowerCase(Locale.ROOT)));
        }
        if (given(genre)) {
            keep = keep.and(item -> genres(item).contains(genre.trim().toLowerCase(Locale.ROOT)));
        }
        if (given(year)) {
            keep = keep.and(item -> item.get("release_date").getAsString().startsWith(year));
        }
        return items.stream().filter(keep).toList();
    }

    static boolean given(String value) {
        return value != null && !value.isEmpty() && !value.equals("all");
    }

    static String lower(JsonObject item, String key) {
        return item.get(key).getAsString().toLowerCase(Locale.ROOT);
    }

    static List<String> genres(JsonObject item) {
        return List.of(lower(item, "genres").split("\\s*,\\s*"));
    }

    /** Pages of page_size items, from page 1; a page past the end is empty. */
    static List<JsonObject> page(List<JsonObject> items, Map<String, String> query) {
        int size = catalog.get("page_size").getAsInt();
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int from = Math.min(items.size(), (page - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    /** Films sharing at least one of the given comma-separated genres. */
    static List<JsonObject> related(String wanted) {
        List<String> asked = new ArrayList<>();
        for (String genre : String.valueOf(wanted).toLowerCase(Locale.ROOT).split(",")) {
            if (!genre.isBlank()) {
                asked.add(genre.trim());
            }
        }
        return films().stream().filter(film -> genres(film).stream().anyMatch(asked::contains)).toList();
    }

    static JsonArray featured() {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement id : catalog.getAsJsonArray("featured")) {
            films().stream().filter(film -> film.get("id").equals(id)).forEach(picked::add);
        }
        return appFilms(picked);
    }

    /** Films as the app reads them: thumbnail and watch are JSON text. */
    static JsonArray appFilms(List<JsonObject> films) {
        JsonArray out = new JsonArray();
        for (JsonObject film : films) {
            JsonObject copy = film.deepCopy();
            copy.addProperty("thumbnail", film.get("thumbnail").toString());
            copy.addProperty("watch", film.get("watch").toString());
            out.add(copy);
        }
        return out;
    }

    /** Series as the app reads them: thumbnail as JSON text, the episode count, no seasons. */
    static JsonArray appSeries(List<JsonObject> shows) {
        JsonArray out = new JsonArray();
        for (JsonObject show : shows) {
            JsonObject copy = show.deepCopy();
            copy.remove("seasons");
            copy.addProperty("thumbnail", show.get("thumbnail").toString());
            int count = 0;
            for (JsonElement season : show.getAsJsonArray("seasons")) {
                count += season.getAsJsonObject().getAsJsonArray("episodes").size();
            }
            copy.addProperty("episode_count", count);
            out.add(copy);
        }
        return out;
    }

    static JsonObject show(Map<String, String> query) {
        String vid = query.get("vid");
        return series().stream().filter(show -> show.get("vid").getAsString().equals(vid)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no series " + vid));
    }

    /** The seasons of a series, and the episodes of its last season. */
    static void seasons(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject show = show(query);
        JsonArray seasons = new JsonArray();
        for (JsonObject season : list(show.getAsJsonArray("seasons"))) {
            JsonObject entry = object("name", season.get("name"));
            entry.add("overview", season.get("overview"));
            entry.add("season_number", season.get("season_number"));
            entry.add("seas_id", season.get("seas_id"));
            entry.add("video_id", show.get("vid"));
            seasons.add(entry);
        }
        List<JsonObject> all = list(show.getAsJsonArray("seasons"));
        JsonObject answer = object("seasons", seasons);
        answer.add("eps", appEpisodes(all.get(all.size() - 1)));
        send(exchange, 200, answer);
    }

    /** The episodes of one season of a series. */
    static void episodes(HttpExchange exchange, Map<String, String> query) throws IOException {
        for (JsonObject season : list(show(query).getAsJsonArray("seasons"))) {
            if (season.get("seas_id").getAsString().equals(query.get("sid"))) {
                send(exchange, 200, object("eps", appEpisodes(season)));
                return;
            }
        }
        send(exchange, 404, object("msg", "No such season"));
    }

    /** Episodes as the app reads them: overview and thumbnail "null" when missing, watch as text. */
    static JsonArray appEpisodes(JsonObject season) {
        JsonArray out = new JsonArray();
        for (JsonObject episode : list(season.getAsJsonArray("episodes"))) {
            JsonObject copy = object("name", episode.get("name"));
            copy.add("episode_number", episode.get("episode_number"));
            copy.addProperty("overview", episode.get("overview").isJsonNull() ? "null" : episode.get("overview").getAsString());
            copy.addProperty("thumbnail", episode.get("thumbnail").toString());
            copy.add("season_id", season.get("seas_id"));
            copy.addProperty("watch", episode.get("watch").toString());
            out.add(copy);
        }
        return out;
    }

    // ---- tickets, captchas and the file hosts ----

    /**
     * A new ticket for a file of the given source. /lcp asks for a captcha only where the file has
     * one; /nlink-captcha-api (the captcha screen's reload) always makes a new one.
     */
    static void ticket(HttpExchange exchange, Map<String, String> query, boolean captcha) throws IOException {
        String fileId = query.get("file_id");
        JsonObject file = catalog.getAsJsonObject("files").getAsJsonObject(String.valueOf(fileId));
        if (file == null || !file.get("source").getAsString().equals(query.get("source"))) {
            send(exchange, 404, object("msg", "No such file"));
            return;
        }
        String answer = null;
        if (captcha || file.get("captcha").getAsBoolean()) {
            StringBuilder letters = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                letters.append(CAPTCHA_LETTERS.charAt(random.nextInt(CAPTCHA_LETTERS.length())));
            }
            answer = letters.toString();
        }
        String ticket = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tickets.put(ticket, new Ticket(fileId, answer));
        JsonObject result = object("ticket", ticket);
        result.addProperty("captcha_url", answer == null ? "false" : "http://captcha.example/captcha/" + ticket + ".png");
        if (answer != null) {
            say("captcha " + ticket + " for " + fileId + ": " + answer);
        }
        send(exchange, 200, object("captcha_link", object("result", result)));
    }

    /** The ticket's answer in capitals over a few lines; the app sends what is typed in lower case. */
    static void captchaImage(HttpExchange exchange, String ticketId) throws IOException {
        Ticket ticket = tickets.get(ticketId);
        if (ticket == null || ticket.answer() == null) {
            send(exchange, 404, object("msg", "No such captcha"));
            return;
        }
        BufferedImage image = new BufferedImage(200, 70, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xF5F5DC));
        g.fillRect(0, 0, 200, 70);
        g.setStroke(new BasicStroke(2));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(0xA0A0A0) + 0x404040));
            g.drawLine(random.nextInt(200), random.nextInt(70), random.nextInt(200), random.nextInt(70));
        }
        g.setColor(new Color(0x1A237E));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 38));
        g.drawString(ticket.answer().toUpperCase(Locale.ROOT), 22, 50);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /**
     * A file host's download link: the file must be on this host, the ticket issued for it, and the
     * captcha answered where the ticket has one. A ticket serves once.
     */
    static void download(HttpExchange exchange, String host, String path, Map<String, String> query) throws IOException {
        String fileId = String.valueOf(query.get("file"));
        JsonObject file = catalog.getAsJsonObject("files").getAsJsonObject(fileId);
        boolean first = file != null && file.get("source").getAsString().equals("STMG");
        if (file == null || !(first ? host.equals("api.fruithosted.net") && path.equals("/file/dl")
                : host.equals("api.openload.co") && path.equals("/1/file/dl"))) {
            send(exchange, 200, status(404, "File not found on this host"));
            return;
        }
        Ticket ticket = tickets.get(String.valueOf(query.get("ticket")));
        if (ticket == null || !ticket.fileId().equals(fileId)) {
            send(exchange, 200, status(403, "Invalid or expired ticket"));
        } else if (ticket.answer() != null && !ticket.answer().equals(query.get("captcha_response"))) {
            send(exchange, 200, status(403, "Captcha response is wrong"));
        } else {
            tickets.remove(query.get("ticket"));
            JsonObject answer = status(200, "OK");
            answer.add("result", object("url", file.get("url")));
            send(exchange, 200, answer);
        }
    }

    static JsonObject status(int status, String message) {
        JsonObject answer = object("status", status);
        answer.addProperty("msg", message);
        return answer;
    }

    // ---- reports and requests ----

    /** Keeps and prints a report of a title's problem, or a request for a title (title "Demande"). */
    static void report(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, object("msg", "POST only"));
            return;
        }
        Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String entry = "title=" + fields.get("title") + " report_data=" + fields.get("report_data");
        synchronized (reports) {
            reports.add(entry);
            say("report " + reports.size() + ": " + entry);
        }
        send(exchange, 200, object("status", 200));
    }

    // ---- HTTP helpers ----

    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                if (!parts[0].isEmpty()) {
                    fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                            parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return fields;
    }

    static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement element) {
            object.add(key, element);
        } else if (value instanceof Number number) {
            object.addProperty(key, number);
        } else {
            object.addProperty(key, String.valueOf(value));
        }
        return object;
    }

    static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
