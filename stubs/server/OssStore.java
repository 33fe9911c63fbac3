/*
 * Stands in for the object storage the STS tokens open (Aliyun OSS, and the S3-compatible CTYun
 * storage when yun_env is "ctyun"): the multipart-upload operations that the OSS Android SDK and
 * the AWS S3 SDK send (initiate, upload part, list parts, complete) and a plain object PUT, path
 * style (/<bucket>/<key>, optionally below /oss/). Uploads keep their parts until completion
 * assembles them in the listed order into NewsServer's object map (read at <origin>oss/<key>). A
 * completion carrying an OSS callback (x-oss-callback, x-oss-callback-var) posts the filled-in
 * callback body to the callback URL and answers its reply, as OSS does. Signatures are not checked.
 *
 * It listens on a port of its own with a plain socket because the OSS SDK looks up the ETag and
 * Content-Type response headers case-sensitively and the JDK's HttpServer rewrites header names.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Objects are kept by key alone, so the bucket in the path is echoed back but never checked or
 * kept apart. A bucket that does not exist still works, and one key in two buckets names the same
 * object, unlike OSS and S3. A GET of an object, a HEAD and a DELETE (so also aborting an upload)
 * all get 405 here, where the real services serve them.
 */
final class OssStore {

    private static final class Upload {
        String key;
        String type;
        final TreeMap<Integer, byte[]> parts = new TreeMap<>();
        final Map<Integer, Date> times = new HashMap<>();
    }

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;
        String etag;

        Answer(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    private final NewsServer server;
    private final ServerSocket socket;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    final String origin;

    OssStore(NewsServer server) throws IOException {
        this.server = server;
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        origin = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    executor.execute(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        }, "oss-store");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        executor.shutdownNow();
    }

    private void serve(Socket s) {
        try (Socket c = s) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            Answer a;
            try {
                a = answer(request[0], new URI(request[1]), headers, body(in, headers));
            } catch (Exception e) {
                e.printStackTrace();
                a = error(500, "InternalError", String.valueOf(e));
            }
            String head = "HTTP/1.1 " + a.status + (a.status < 300 ? " OK" : " Error") + "\r\nContent-Type: " + a.type
                    + "\r\nContent-Length: " + a.body.length + (a.etag == null ? "" : "\r\nETag: \"" + a.etag + "\"")
                    + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(a.body);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private Answer answer(String method, URI uri, Map<String, String> headers, byte[] body) throws Exception {
        String path = uri.getPath().startsWith("/oss/") ? uri.getPath().substring(4) : uri.getPath();
        int slash = path.indexOf('/', 1);
        if (slash < 0 || slash == path.length() - 1) {
            return error(400, "InvalidObjectName", "no object key in " + path);
        }
        String bucket = path.substring(1, slash);
        String key = path.substring(slash + 1);
        Map<String, String> q = new HashMap<>();
        NewsServer.parseForm(uri.getRawQuery(), q);
        if ("POST".equals(method) && q.containsKey("uploads")) {
            Upload u = new Upload();
            u.key = key;
            u.type = headers.get("content-type");
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            uploads.put(id, u);
            return xml("InitiateMultipartUploadResult", "<Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + id + "</UploadId>");
        }
        if (!q.containsKey("uploadId")) {
            if ("PUT".equals(method)) {
                server.storeObject(key, data(body, headers), headers.get("content-type"));
                Answer a = new Answer(200, "application/xml", "");
                a.etag = NewsApi.hash(data(body, headers), "MD5");
                return a;
            }
            return error(405, "MethodNotAllowed", method + " " + path);
        }
        Upload u = uploads.get(q.get("uploadId"));
        if (u == null || !u.key.equals(key)) {
            return error(404, "NoSuchUpload", "The specified upload does not exist.");
        }
        if ("PUT".equals(method) && q.containsKey("partNumber")) {
            int n = Integer.parseInt(q.get("partNumber"));
            byte[] data = data(body, headers);
            synchronized (u) {
                u.parts.put(n, data);
                u.times.put(n, new Date());
            }
            Answer a = new Answer(200, "application/xml", "");
            a.etag = NewsApi.hash(data, "MD5");
            return a;
        }
        if ("GET".equals(method)) {
            StringBuilder sb = new StringBuilder("<Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><UploadId>"
                    + q.get("uploadId") + "</UploadId><PartNumberMarker>0</PartNumberMarker>");
            synchronized (u) {
                // The listing always holds every part, with IsTruncated false, and ignores
                // max-parts and part-number-marker in the query. S3 and OSS instead return at most
                // the requested number of parts per page.
                sb.append("<NextPartNumberMarker>").append(u.parts.isEmpty() ? 0 : u.parts.lastKey())
                        .append("</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
                for (Map.Entry<Integer, byte[]> p : u.parts.entrySet()) {
                    sb.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><LastModified>")
                            .append(iso(u.times.get(p.getKey()))).append("</LastModified><ETag>\"").append(NewsApi.hash(p.getValue(), "MD5"))
                            .append("\"</ETag><Size>").append(p.getValue().length).append("</Size></Part>");
                }
            }
            return xml("ListPartsResult", sb.toString());
        }
        if ("POST".equals(method)) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            // Only the part numbers in the completion body are read. The ETag given for each
            // listed part is not compared, the order of the parts is not checked and part sizes
            // are not limited. S3 would answer InvalidPart, InvalidPartOrder or EntityTooSmall (a
            // part other than the last one under 5 MB).
            Matcher m = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
            int count = 0;
            synchronized (u) {
                while (m.find()) {
                    byte[] part = u.parts.get(Integer.parseInt(m.group(1)));
                    if (part == null) {
                        return error(400, "InvalidPart", "part " + m.group(1) + " was not uploaded");
                    }
                    all.write(part);
                    count++;
                }
            }
            if (count == 0) {
                return error(400, "MalformedXML", "no parts listed");
            }
            byte[] object = all.toByteArray();
            server.storeObject(key, object, u.type);
            uploads.remove(q.get("uploadId"));
            // This ETag is the MD5 of the whole assembled object, upper-cased, plus the part
            // count. S3 takes the MD5 of the concatenated binary MD5s of the parts instead, so for
            // the same data the two values differ.
            String etag = NewsApi.hash(object, "MD5").toUpperCase() + "-" + count;
            if (headers.containsKey("x-oss-callback")) {
                return callback(headers, bucket, key, etag, object.length, u.type);
            }
            Answer a = xml("CompleteMultipartUploadResult", "<Location>" + esc(NewsServer.origin() + "oss/" + key)
                    + "</Location><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><ETag>\"" + etag + "\"</ETag>");
            a.etag = etag;
            return a;
        }
        return error(405, "MethodNotAllowed", method + " " + path);
    }

    /** Posts the callback body, with the object's values and the x: variables filled in, and answers the reply. */
    private Answer callback(Map<String, String> headers, String bucket, String key, String etag, long size, String type) throws IOException {
        JsonObject cb = JsonParser.parseString(new String(Base64.getDecoder().decode(headers.get("x-oss-callback")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, String> values = new HashMap<>();
        values.put("bucket", bucket);
        values.put("object", key);
        values.put("etag", etag);
        values.put("size", "" + size);
        values.put("mimeType", type == null ? "" : type);
        if (headers.containsKey("x-oss-callback-var")) {
            for (Map.Entry<String, JsonElement> v : JsonParser.parseString(new String(Base64.getDecoder().decode(
                    headers.get("x-oss-callback-var")), StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                values.put(v.getKey(), v.getValue().getAsString());
            }
        }
        String bodyType = cb.has("callbackBodyType") ? cb.get("callbackBodyType").getAsString() : "application/x-www-form-urlencoded";
        StringBuffer body = new StringBuffer();
        Matcher m = Pattern.compile("\\$\\{([^}]+)\\}").matcher(cb.get("callbackBody").getAsString());
        while (m.find()) {
            String v = values.getOrDefault(m.group(1), "");
            m.appendReplacement(body, Matcher.quoteReplacement(bodyType.startsWith("application/json") ? v : URLEncoder.encode(v, "UTF-8")));
        }
        m.appendTail(body);
        HttpURLConnection c = (HttpURLConnection) new URL(cb.get("callbackUrl").getAsString()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", bodyType);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) {
            return error(203, "CallbackFailed", "callback answered " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            copy(in, reply, Long.MAX_VALUE);
            Answer a = new Answer(200, "application/json", reply.toString("UTF-8"));
            a.etag = etag;
            return a;
        }
    }

    /** A part's bytes: the body itself, or its payload when the S3 SDK sent it aws-chunked. */
    private static byte[] data(byte[] body, Map<String, String> headers) {
        if (!headers.getOrDefault("x-amz-content-sha256", "").startsWith("STREAMING-")) {
            return body;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < body.length) {
            int eol = pos;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) {
                eol++;
            }
            int size = Integer.parseInt(new String(body, pos, eol - pos, StandardCharsets.ISO_8859_1).split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(body, eol + 2, size);
            pos = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(line(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
                copy(in, out, size);
                line(in);
            }
            line(in);
        } else if (headers.containsKey("content-length")) {
            copy(in, out, Long.parseLong(headers.get("content-length")));
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; count > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, count))) > 0; count -= n) {
            out.write(buf, 0, n);
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                out.write(b);
            }
        }
        return out.toString("ISO-8859-1");
    }

    private static Answer xml(String root, String content) {
        return new Answer(200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">" + content + "</" + root + ">");
    }

    private static Answer error(int status, String code, String message) {
        return new Answer(status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + esc(message) + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }
}
