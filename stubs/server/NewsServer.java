/*
 * Stands in for the app's backend, which can't be had here: the news API (ApiStore, default base
 * https://api.app.example/v101/), the upload host (UploadApi, https://upload.app.example/v1/), the
 * OSS upload callback (KmOssService) and the media files the API hands out. The app reaches it
 * through the system properties app.api.url, app.upload.url and app.upload.callback.url. It also
 * stands in for the TTS licence server (app.license.url; it always refuses), the TTS analytics
 * counter (app.analytics.url) and the speech-synthesis server (app.tts.url, answered by TtsSpeech).
 *
 * It listens on 127.0.0.1 only. Answers come from NewsApi, an in-memory store seeded from
 * stubs/server/seed.json. Paths: <origin>/v101/... and <origin>/v1/... (both go to the same
 * endpoint table), <origin>/media/<name> (small generated images, audio and video bytes),
 * <origin>/oss/<key> (uploaded objects, read by GET), <origin>/share/<uuid> (the
 * share page of a content item) and <origin>/v3/place/text (Amap's place search, amap.search.url).
 * The object storage that STS tokens name (multipart uploads, OssStore) listens on a port of its own.
 *
 * In-process: NewsServer.start(0) (0 = any free port) returns the origin, stop() ends it;
 * apiUrl(), uploadUrl() and uploadCallbackUrl() give the values for the properties, and
 * lastSmsCode(mobile) reads the "SMS" a phone number was sent.
 * For a run: java server.NewsServer [port] [seed file].
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class NewsServer {

    private static NewsServer running;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final String origin;
    final NewsApi api;
    final OssStore oss;
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>();

    private NewsServer(int port, File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JsonObject seedJson = JsonParser.parseString(
                new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        api = new NewsApi(seedJson, origin, this);
        oss = new OssStore(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = any free port) and returns its origin. A server
     * that already runs (on that port, or on any port when port is 0) is kept, with its state, so
     * that clients built with its address (RetrofitManager is a singleton) keep reaching it.
     */
    public static synchronized String start(int port) throws IOException {
        if (running != null && (port == 0 || port == running.http.getAddress().getPort())) {
            return running.origin;
        }
        return start(port, defaultSeed());
    }

    /** Starts a fresh server from the given seed file, stopping one that runs. */
    public static synchronized String start(int port, File seed) throws IOException {
        stop();
        running = new NewsServer(port, seed);
        return running.origin;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.oss.stop();
            running.executor.shutdown();
            running = null;
        }
    }

    /** The origin, e.g. http://127.0.0.1:41234/ (null when not running). */
    public static String origin() {
        return running == null ? null : running.origin;
    }

    /** Base URL for app.api.url. */
    public static String apiUrl() {
        return running == null ? null : running.origin + "v101/";
    }

    /** Base URL for app.upload.url. */
    public static String uploadUrl() {
        return running == null ? null : running.origin + "v1/";
    }

    /** Address for app.license.url (the TTS licence check, which this server always refuses). */
    public static String licenseUrl() {
        return running == null ? null : running.origin + "auth/GetLicense";
    }

    /** Address for app.analytics.url (the TTS synthesis counter). */
    public static String analyticsUrl() {
        return running == null ? null : running.origin + "log/server";
    }

    /** Address for app.tts.url (the speech-synthesis server, see TtsSpeech). */
    public static String ttsUrl() {
        return running == null ? null : running.origin + "tts";
    }

    /** How many reports the TTS analytics counter (app.analytics.url) has received. */
    public static int analyticsReports() {
        return running == null ? 0 : running.api.analyticsReports();
    }

    /** Address for amap.search.url (the Amap POI search stand-in's place search). */
    public static String amapSearchUrl() {
        return running == null ? null : running.origin + "v3/place/text";
    }

    /** Address for app.upload.callback.url (KmOssService appends the callback path). */
    public static String uploadCallbackUrl() {
        return running == null ? null : running.origin + "v1";
    }

    /** The "SMS" channel: the last code sent to this phone number, or null. */
    public static String lastSmsCode(String mobile) {
        return running == null ? null : running.api.lastCode(mobile);
    }

    public static File defaultSeed() {
        return new File(System.getProperty("app.server.seed", "stubs/server/seed.json"));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String origin = start(port, args.length > 1 ? new File(args[1]) : defaultSeed());
        System.out.println("news server: " + origin);
        System.out.println("-Dapp.api.url=" + apiUrl() + " -Dapp.upload.url=" + uploadUrl()
                + " -Dapp.upload.callback.url=" + uploadCallbackUrl() + " -Dapp.license.url=" + licenseUrl()
                + " -Dapp.analytics.url=" + analyticsUrl()
                + " -Dapp.tts.url=" + ttsUrl() + " -Damap.search.url=" + amapSearchUrl());
    }

    /** One request: its path below the API root, its parameters and uploaded files. */
    static final class Req {
        String path;
        String remote;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/media/")) {
                byte[] data = mediaBytes(path.substring(7));
                send(ex, 200, contentType(path), data);
            } else if (path.startsWith("/oss/")) {
                String key = URLDecoder.decode(path.substring(5), "UTF-8");
                byte[] data = objects.get(key);
                send(ex, data == null ? 404 : 200, data == null ? "text/plain" : objectTypes.get(key),
                        data == null ? new byte[0] : data);
            } else if (path.startsWith("/share/")) {
                send(ex, 200, "text/html;charset=utf-8",
                        api.sharePage(path.substring(7)).getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = new Req();
                r.path = path.replaceFirst("^/+(v101|v1)/+", "").replaceFirst("^/+", "");
                r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
                for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                    r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
                parseForm(ex.getRequestURI().getRawQuery(), r.p);
                if ("tts".equals(r.path)) {
                    send(ex, 200, "application/json;charset=utf-8",
                            TtsSpeech.answer(r.p, r.headers, body).toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = r.header("Content-Type");
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), r.p);
                } else if (type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
                } else if (type.startsWith("application/json") && new String(body, StandardCharsets.UTF_8).trim().startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(
                            new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                        r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
                JsonElement out = api.handle(r, signValid(r));
                if (out == null) {
                    send(ex, 404, "text/plain", ("no endpoint " + r.path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Checks the "sign" that the app's HeaderInterceptor adds to GET and form POST requests:
     * MD5(MD5(sorted upper-cased K=V&... + key) cut to 30 characters). Unsigned requests pass.
     */
    private boolean signValid(Req r) {
        if (!r.p.containsKey("sign")) {
            return true;
        }
        List<String> keys = new ArrayList<>(r.p.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (k.isEmpty()) {
                continue;
            }
            sb.append(sb.length() == 0 ? "" : "&").append(k.toUpperCase()).append('=').append(r.p.get(k).toUpperCase());
        }
        String first = NewsApi.hash(sb + api.signKey(), "MD5").substring(0, 30);
        return NewsApi.hash(first, "MD5").equals(r.p.get("sign"));
    }

    void storeObject(String key, byte[] data, String type) {
        objects.put(key, data);
        objectTypes.put(key, type == null || type.isEmpty() ? contentType(key) : type);
    }

    boolean hasObject(String key) {
        return objects.containsKey(key);
    }

    /** Media bytes made on first use: a small PNG coloured from the name, or a few bytes of audio/video. */
    private byte[] mediaBytes(String name) {
        return media.computeIfAbsent(name, n -> {
            String lower = n.toLowerCase();
            if (lower.endsWith(".png") || lower.endsWith(".jpg")) {
                BufferedImage img = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(n.hashCode() & 0xffffff));
                g.fillRect(0, 0, 32, 18);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(img, "png", out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return out.toByteArray();
            }
            byte[] head = lower.endsWith(".mp4") ? new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'}
                    : lower.endsWith(".mp3") ? new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0}
                    : new byte[]{'P', 'K', 3, 4};
            byte[] tail = n.getBytes(StandardCharsets.UTF_8);
            byte[] all = new byte[head.length + tail.length];
            System.arraycopy(head, 0, all, 0, head.length);
            System.arraycopy(tail, 0, all, head.length, tail.length);
            return all;
        });
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".mp4") || p.endsWith(".mov") ? "video/mp4" : p.endsWith(".mp3") ? "audio/mpeg"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into text fields and files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    r.files.put(name, content);
                    r.fileNames.put(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else {
                    r.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
