/*
 * Replacement for the app's own web APIs, served on this machine: one HTTPS server (JDK
 * HttpsServer, port from system property webapi.port, default 443, on 127.0.0.1) for every
 * *_hostname of the remote config (live, tv, video service, vod, user APIs; the user API and the
 * sign-in stand-in share one account store, /gigya/accounts, seeded from webapi/accounts.json), its HLS streams,
 * images and linked web pages, and the SSAI analytics (VAST) and tracking URLs its live streams
 * name, and the meter server's host (sdeliver/deliver.weltazo.com.au, pointed here by the
 * webapi/hosts file the tests' JVM resolves with), which keeps each posted meter event. Answers
 * are computed from each request and the data files under webapi/ on the class path; the
 * certificate (CN localhost, SAN localhost and the meter hosts) is webapi/webapi.p12.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebApiServer {

    public static final String KEYSTORE_RESOURCE = "/webapi/webapi.p12";
    public static final String KEYSTORE_PASSWORD = "webapi-local";

    private static final int SEGMENT_SECONDS = 6;
    private static final int LIVE_WINDOW_SEGMENTS = 4;
    private static final int[][] VARIANTS = {{640, 360, 800000}, {1280, 720, 2500000}, {1920, 1080, 5000000}};
    private static final double MAX_MARKET_DISTANCE_KM = 1500;

    private static final int AD_SECONDS = 10;
    private static final List<String> TRACKING_PINGS = new ArrayList<>();
    private static final List<String> METER_EVENTS = new ArrayList<>();

    private static WebApiServer sRunning;

    private final HttpsServer mServer;
    private final ExecutorService mExecutor;
    private final WebApiJwt mJwt = new WebApiJwt();
    private final AtomicInteger mSessions = new AtomicInteger();
    private final JsonArray mChannels = load("channels.json").getAsJsonArray("channels");
    private final JsonArray mMarkets = load("markets.json").getAsJsonArray("markets");
    private final JsonArray mCategories = load("categories.json").getAsJsonArray("categories");
    private final JsonObject mAccounts = load("accounts.json").getAsJsonObject("accounts");
    private final JsonObject mPages = load("pages.json").getAsJsonObject("pages");

    private WebApiServer(HttpsServer server, ExecutorService executor) {
        mServer = server;
        mExecutor = executor;
    }

    /**
     * Starts the server once; later calls return the running one. When the port is already taken
     * (e.g. by this server loaded through another class loader of the same JVM), the returned
     * instance serves nothing and its stop() leaves the other alone.
     */
    public static synchronized WebApiServer start() throws IOException {
        if (sRunning != null) {
            return sRunning;
        }
        int port = Integer.getInteger("webapi.port", 443);
        try {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "webapi");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            sRunning = new WebApiServer(server, executor);
            server.createContext("/", sRunning::handle);
            server.start();
        } catch (BindException e) {
            System.err.println("WebApiServer: port " + port + " in use, using the server already there");
            sRunning = new WebApiServer(null, null);
        }
        return sRunning;
    }

    public void stop() {
        synchronized (WebApiServer.class) {
            if (mServer != null) {
                mServer.stop(0);
                mExecutor.shutdownNow();
            }
            if (sRunning == this) {
                sRunning = null;
            }
        }
    }

    /** Runs the server until the process ends (for the start command). */
    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = WebApiServer.class.getResourceAsStream(KEYSTORE_RESOURCE)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException("Cannot load " + KEYSTORE_RESOURCE, e);
        }
    }

    private static JsonObject load(String name) {
        try (InputStream in = WebApiServer.class.getResourceAsStream("/webapi/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("Cannot read webapi/" + name, e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String baseUrl = "https://" + (exchange.getRequestHeaders().getFirst("Host") != null
                    ? exchange.getRequestHeaders().getFirst("Host") : "localhost");
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post && path.equals("/auth/gigya")) {
                authGigya(exchange);
            } else if (post && path.equals("/auth/refresh")) {
                authRefresh(exchange);
            } else if (post && path.startsWith("/gigya/accounts/")) {
                synchronized (mAccounts) {
                    mAccounts.add(path.substring("/gigya/accounts/".length()), body(exchange));
                }
                send(exchange, 200, new JsonObject());
            } else if (post && path.equals("/api/meter")) {
                synchronized (METER_EVENTS) {
                    METER_EVENTS.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
                send(exchange, 200, new JsonObject());
            } else if (post) {
                send(exchange, 405, error("method not allowed"));
            } else if (path.equals("/gigya/accounts")) {
                synchronized (mAccounts) {
                    send(exchange, 200, mAccounts);
                }
            } else if (path.equals("/v1/epg")) {
                epg(exchange, query, baseUrl);
            } else if (path.equals("/v1/marketbylatlong")) {
                marketByLatLong(exchange, query);
            } else if (path.equals("/v1/services/market/ip")) {
                marketByIp(exchange, query);
            } else if (path.equals("/playback")) {
                playback(exchange, query, baseUrl);
            } else if (path.equals("/categories")) {
                categories(exchange, query);
            } else if (path.equals("/items")) {
                items(exchange, query, baseUrl);
            } else if (path.equals("/account/info")) {
                accountInfo(exchange, baseUrl);
            } else if (path.equals("/healthcheck")) {
                JsonObject status = new JsonObject();
                status.addProperty("status", "ok");
                send(exchange, 200, status);
            } else if (path.startsWith("/csm/analytics;jsessionid=")) {
                vast(exchange, path.substring("/csm/analytics;jsessionid=".length()), baseUrl);
            } else if (path.startsWith("/csm/track/")) {
                synchronized (TRACKING_PINGS) {
                    TRACKING_PINGS.add(path.substring("/csm/track/".length()) + "?" + exchange.getRequestURI().getRawQuery());
                }
                send(exchange, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/hls/")) {
                hls(exchange, path.substring("/hls/".length()).split("/"), baseUrl);
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", image(path.substring("/images/".length())));
            } else if (path.startsWith("/pages/") && path.endsWith(".html")) {
                page(exchange, path.substring("/pages/".length(), path.length() - ".html".length()));
            } else {
                send(exchange, 404, error("not found"));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error("bad request: " + e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    // --- live API -----------------------------------------------------------------------------

    private void epg(HttpExchange exchange, Map<String, String> query, String baseUrl) throws IOException {
        String type = query.get("type");
        if (!"now".equals(type) && !"next".equals(type)) {
            send(exchange, 400, error("type must be now or next"));
            return;
        }
        int marketId = Integer.parseInt(query.getOrDefault("market", "0"));
        JsonObject market = market(marketId);
        ZoneId zone = ZoneId.of((market != null ? market : mMarkets.get(0).getAsJsonObject()).get("timezone").getAsString());
        send(exchange, 200, WebApiEpg.feed(mChannels, marketId, zone, "now".equals(type), baseUrl));
    }

    /** Nearest shipped market within MAX_MARKET_DISTANCE_KM, else 404. */
    private void marketByLatLong(HttpExchange exchange, Map<String, String> query) throws IOException {
        double lat = Double.parseDouble(query.get("lat"));
        double lon = Double.parseDouble(query.get("long"));
        JsonObject nearest = null;
        double nearestKm = MAX_MARKET_DISTANCE_KM;
        for (JsonElement element : mMarkets) {
            JsonObject market = element.getAsJsonObject();
            double km = distanceKm(lat, lon, market.get("lat").getAsDouble(), market.get("long").getAsDouble());
            if (km <= nearestKm) {
                nearest = market;
                nearestKm = km;
            }
        }
        if (nearest == null) {
            send(exchange, 404, error("no market near " + lat + "," + lon));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("marketId", nearest.get("id"));
        send(exchange, 200, answer);
    }

    // --- tv API -------------------------------------------------------------------------------

    /** Market by the client address (X-Forwarded-For when given) matched to the markets' ip prefixes. */
    private void marketByIp(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (query.getOrDefault("apikey", "").isEmpty()) {
            send(exchange, 401, error("apikey required"));
            return;
        }
        String forwarded = exchange.getRequestHeaders().getFirst("X-Forwarded-For");
        String ip = forwarded != null ? forwarded.split(",")[0].trim()
                : exchange.getRemoteAddress().getAddress().getHostAddress();
        for (JsonElement element : mMarkets) {
            JsonObject market = element.getAsJsonObject();
            for (JsonElement prefix : market.getAsJsonArray("ip")) {
                if (ip.startsWith(prefix.getAsString())) {
                    JsonObject answer = new JsonObject();
                    answer.add("_id", market.get("id"));
                    answer.add("postcode", market.get("postcode"));
                    answer.add("placeName", market.get("placeName"));
                    answer.add("marketTimezone", market.get("timezone"));
                    answer.add("cfCountry", market.get("cfCountry"));
                    send(exchange, 200, answer);
                    return;
                }
            }
        }
        send(exchange, 404, error("no market for " + ip));
    }

    // --- video service ------------------------------------------------------------------------

    private void playback(HttpExchange exchange, Map<String, String> query, String baseUrl) throws IOException {
        String referenceId = query.get("referenceId");
        String videoType = query.getOrDefault("videoType", "live");
        JsonObject stream = "vod".equals(videoType) ? item(referenceId) : WebApiEpg.findChannel(mChannels, referenceId);
        if (referenceId == null || stream == null) {
            send(exchange, 404, error("unknown referenceId " + referenceId));
            return;
        }
        // A geo-blocked stream is named here; its HLS answers 403.
        JsonObject answer = new JsonObject();
        answer.addProperty("hls_url", baseUrl + "/hls/" + referenceId + "/master.m3u8");
        if ("true".equals(query.get("preroll"))) {
            String ppId = encode(query.getOrDefault("ppId", ""));
            answer.addProperty("dfp_url", baseUrl + "/ads/vast?iu=" + encode("/" + videoType + "/" + referenceId)
                    + "&vid=" + encode(referenceId) + "&vpos=preroll&ppid=" + ppId
                    + "&cust_params=device%3Dandroid%26streaming%3D" + videoType + "%26mstatus%3D%26ppid%3D" + ppId);
        }
        send(exchange, 200, answer);
    }

    /** /hls/{id}/master.m3u8, /hls/{id}/{height}p.m3u8, /hls/{id}/{height}p/{sequence}.ts */
    private void hls(HttpExchange exchange, String[] parts, String baseUrl) throws IOException {
        String id = parts[0];
        JsonObject item = item(id);
        if (item == null && WebApiEpg.findChannel(mChannels, id) == null) {
            send(exchange, 404, error("unknown stream " + id));
            return;
        }
        if (isGeoBlocked(id)) {
            send(exchange, 403, error("not available in your region"));
            return;
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (parts.length == 2 && parts[1].equals("master.m3u8")) {
            if (item == null) {
                // Live streams carry the SSAI analytics session of this request.
                m3u8.append("#EXT-X-VELNODEX-ANALYTICS-URL:\"").append(baseUrl).append("/csm/analytics;jsessionid=")
                        .append(id).append('-').append(mSessions.incrementAndGet()).append("\"\n");
            }
            for (int[] variant : VARIANTS) {
                m3u8.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(variant[2]).append(",RESOLUTION=")
                        .append(variant[0]).append('x').append(variant[1])
                        .append(",CODECS=\"avc1.4d401f,mp4a.40.2\"\n").append(variant[1]).append("p.m3u8\n");
            }
        } else if (parts.length == 2 && parts[1].endsWith("p.m3u8")) {
            m3u8.append("#EXT-X-TARGETDURATION:").append(SEGMENT_SECONDS).append('\n');
            String variant = parts[1].replace(".m3u8", "");
            if (item != null) {
                long seconds = item.get("durationSeconds").getAsLong();
                m3u8.append("#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
                for (long i = 0; i * SEGMENT_SECONDS < seconds; i++) {
                    m3u8.append("#EXTINF:").append(Math.min(SEGMENT_SECONDS, seconds - i * SEGMENT_SECONDS))
                            .append(".0,\n").append(variant).append('/').append(i).append(".ts\n");
                }
                m3u8.append("#EXT-X-ENDLIST\n");
            } else {
                // A sliding live window: the sequence number follows the clock.
                long first = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS - LIVE_WINDOW_SEGMENTS;
                m3u8.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
                for (long i = first; i < first + LIVE_WINDOW_SEGMENTS; i++) {
                    m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n")
                            .append(variant).append('/').append(i).append(".ts\n");
                }
            }
        } else if (parts.length == 3 && parts[2].endsWith(".ts")) {
            // Two MPEG-TS null packets stand for the segment's media.
            byte[] segment = new byte[376];
            Arrays.fill(segment, (byte) 0xFF);
            for (int i = 0; i < segment.length; i += 188) {
                segment[i] = 0x47;
                segment[i + 1] = 0x1F;
                segment[i + 2] = (byte) 0xFF;
                segment[i + 3] = 0x10;
            }
            send(exchange, 200, "video/mp2t", segment);
            return;
        } else {
            send(exchange, 404, error("not found"));
            return;
        }
        send(exchange, 200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The SSAI analytics answer for a live session ({referenceId}-{n}): a VAST document with one
     * linear advert of AD_SECONDS whose Velnodex id is "ad-{referenceId}", its impression and
     * quartile tracking URLs under /csm/track/ and a click-through page. The same session gets the
     * same document on every poll.
     */
    private void vast(HttpExchange exchange, String sessionId, String baseUrl) throws IOException {
        String referenceId = sessionId.contains("-") ? sessionId.substring(0, sessionId.lastIndexOf('-')) : sessionId;
        if (WebApiEpg.findChannel(mChannels, referenceId) == null) {
            send(exchange, 404, error("unknown session " + sessionId));
            return;
        }
        String adId = "ad-" + referenceId;
        String track = baseUrl + "/csm/track/";
        StringBuilder vast = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\">")
                .append("<Ad id=\"").append(sessionId).append("_YO_").append(adId).append("\" sequence=\"1\"><InLine>")
                .append("<AdSystem version=\"1.0\">WebApiServer</AdSystem><AdTitle>Sport partner</AdTitle>")
                .append("<Impression>").append(track).append("impression?ad=").append(adId).append("</Impression>")
                .append("<Creatives><Creative id=\"").append(adId).append("-c\" sequence=\"1\"><Linear>")
                .append("<Duration>00:00:").append(String.format("%02d", AD_SECONDS)).append(".000</Duration><TrackingEvents>");
        for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "pause", "resume"}) {
            vast.append("<Tracking event=\"").append(event).append("\">").append(track).append(event).append("?ad=")
                    .append(adId).append("&amp;cb=[CACHEBUSTING]</Tracking>");
        }
        vast.append("</TrackingEvents><VideoClicks><ClickThrough>").append(baseUrl).append("/pages/help.html</ClickThrough>")
                .append("<ClickTracking>").append(track).append("click?ad=").append(adId).append("</ClickTracking></VideoClicks>")
                .append("<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"1280\" height=\"720\">")
                .append(baseUrl).append("/ads/").append(adId).append(".mp4</MediaFile></MediaFiles>")
                .append("</Linear></Creative></Creatives></InLine></Ad></VAST>");
        exchange.getResponseHeaders().set("Retry-After", "5");
        send(exchange, 200, "application/xml; charset=utf-8", vast.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The tracking pings received so far ("{event}?{query}"), oldest first. */
    public static List<String> trackingPings() {
        synchronized (TRACKING_PINGS) {
            return new ArrayList<>(TRACKING_PINGS);
        }
    }

    /** The meter posts received so far (their JSON bodies), oldest first. */
    public static List<String> meterEvents() {
        synchronized (METER_EVENTS) {
            return new ArrayList<>(METER_EVENTS);
        }
    }

    private boolean isGeoBlocked(String referenceId) {
        JsonObject channel = WebApiEpg.findChannel(mChannels, referenceId);
        return channel != null && channel.has("geoBlocked") && channel.get("geoBlocked").getAsBoolean();
    }

    // --- vod API ------------------------------------------------------------------------------

    private void categories(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (query.getOrDefault("product", "").isEmpty()) {
            send(exchange, 400, error("product required"));
            return;
        }
        JsonArray featured = new JsonArray();
        for (JsonElement element : mCategories) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.remove("items");
            featured.add(category);
        }
        JsonObject answer = new JsonObject();
        answer.add("featured", featured);
        send(exchange, 200, answer);
    }

    private void items(HttpExchange exchange, Map<String, String> query, String baseUrl) throws IOException {
        if (query.getOrDefault("product", "").isEmpty()) {
            send(exchange, 400, error("product required"));
            return;
        }
        int categoryId = Integer.parseInt(query.get("category"));
        for (JsonElement element : mCategories) {
            if (element.getAsJsonObject().get("id").getAsInt() != categoryId) {
                continue;
            }
            JsonArray items = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonElement itemElement : element.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject data = itemElement.getAsJsonObject();
                String id = data.get("id").getAsString();
                long durationSeconds = data.get("durationSeconds").getAsLong();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "title", "programName", "seriesName", "tvChannel", "catalogId", "premium"}) {
                    item.add(key, data.get(key));
                }
                item.addProperty("shortDescription", data.get("title").getAsString());
                item.addProperty("thumbnailUrl", baseUrl + "/images/" + id + ".png");
                item.addProperty("videoStillUrl", baseUrl + "/images/" + id + "-still.png");
                item.addProperty("duration", durationSeconds * 1000);
                item.addProperty("formattedDuration", String.format("%d:%02d", durationSeconds / 60, durationSeconds % 60));
                item.addProperty("publishedDate", now - data.get("ageMinutes").getAsLong() * 60000);
                item.addProperty("hlsUrl", baseUrl + "/hls/" + id + "/master.m3u8");
                items.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            send(exchange, 200, answer);
            return;
        }
        send(exchange, 404, error("unknown category " + categoryId));
    }

    private JsonObject item(String id) {
        for (JsonElement category : mCategories) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // --- user API -----------------------------------------------------------------------------

    /** Body {uid,hash,timestamp,product} from the sign-in service; uid, hash and timestamp are required. */
    private void authGigya(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        String uid = string(body, "uid");
        if (uid.isEmpty() || string(body, "hash").isEmpty() || !string(body, "timestamp").matches("\\d+")) {
            send(exchange, 401, error("uid, hash and timestamp required"));
            return;
        }
        send(exchange, 200, token(mJwt.issue(uid)));
    }

    /** Renews a token of this server between its nrbf and exp. */
    private void authRefresh(HttpExchange exchange) throws IOException {
        JsonObject payload = mJwt.verify(string(body(exchange), "jwt"));
        if (payload == null || System.currentTimeMillis() / 1000 < payload.get("nrbf").getAsLong()) {
            send(exchange, 401, error("token invalid, expired or not yet renewable"));
            return;
        }
        send(exchange, 200, token(mJwt.issue(payload.get("uid").getAsString())));
    }

    private void accountInfo(HttpExchange exchange, String baseUrl) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject payload = authorization != null && authorization.startsWith("Bearer ")
                ? mJwt.verify(authorization.substring("Bearer ".length()).trim()) : null;
        if (payload == null) {
            send(exchange, 401, error("valid bearer token required"));
            return;
        }
        String uid = payload.get("uid").getAsString();
        JsonObject account;
        synchronized (mAccounts) {
            account = mAccounts.getAsJsonObject(uid);
        }
        if (account == null) {
            send(exchange, 404, error("no account details for " + uid));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("firstName", account.getAsJsonObject("profile").get("firstName"));
        answer.add("lastName", account.getAsJsonObject("profile").get("lastName"));
        answer.add("email", account.get("email"));
        answer.addProperty("photo", baseUrl + "/images/avatar-" + encode(uid) + ".png");
        answer.addProperty("thumbnail", baseUrl + "/images/avatar-" + encode(uid) + "-thumb.png");
        send(exchange, 200, answer);
    }

    private static JsonObject token(String jwt) {
        JsonObject answer = new JsonObject();
        answer.addProperty("jwt", jwt);
        return answer;
    }

    // --- pages and images ---------------------------------------------------------------------

    private void page(HttpExchange exchange, String name) throws IOException {
        JsonObject page = mPages.getAsJsonObject(name);
        if (page == null) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = page.get("title").getAsString();
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + page.get("text").getAsString() + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A 160x90 PNG of one colour taken from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xFF) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // --- helpers ------------------------------------------------------------------------------

    private JsonObject market(int id) {
        for (JsonElement element : mMarkets) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
                query.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int code, JsonObject json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }
}
