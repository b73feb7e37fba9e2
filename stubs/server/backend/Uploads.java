// Stand-in for the app's backend (see ScheduleServer): the COS upload credential and the object host it opens.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.str;

/**
 * api/v2/Main/tencent/token gives a signed-in user a temporary credential (TecentOssResp), kept as kind
 * "cosCredentials" of user 0: {id (tmp_secret_id), key (tmp_secret_key), token, expiration (epoch s)}.
 * Its cdn_host is this server's /cos/, the object host: a PUT of a key stores the object (under "cos" beside the
 * store file) when it carries a COS request signature (sha1) of a credential given here that has not expired, with
 * that credential's token in x-cos-security-token; else 403 AccessDenied, as COS answers. A GET reads an object
 * back, as its CDN does, with no credential.
 */
final class Uploads {
    private static final int PUBLIC = 0;
    private static final String KIND = "cosCredentials";
    /** How long a credential lasts, in seconds. */
    static final long LIFETIME = 1800;

    private Uploads() {
    }

    static void register(ScheduleServer s) {
        s.on("GET", "api/v2/Main/tencent/token", r -> {
            long now = System.currentTimeMillis() / 1000;
            JsonArray all = s.store.items(PUBLIC, KIND);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (lng(all.get(i).getAsJsonObject(), "expiration", 0) < now) all.remove(i);
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", "AKID" + ScheduleServer.newToken());
            c.addProperty("key", ScheduleServer.newToken());
            c.addProperty("token", ScheduleServer.newToken());
            c.addProperty("expiration", now + LIFETIME);
            all.add(c);
            JsonObject o = new JsonObject();
            o.addProperty("cdn_host", "http://" + r.host + "/cos/");
            o.addProperty("region", "local");
            o.addProperty("start_at", now);
            o.addProperty("expiration", now + LIFETIME);
            o.addProperty("tmp_secret_id", str(c, "id", ""));
            o.addProperty("tmp_secret_key", str(c, "key", ""));
            o.addProperty("token", str(c, "token", ""));
            return o;
        });
    }

    /** The object host, at /cos/KEY. */
    static void serve(ScheduleServer s, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Path root = Store.defaultPath().toAbsolutePath().getParent().resolve("cos");
        Path file = root.resolve(path.substring("/cos/".length())).normalize();
        try (InputStream in = ex.getRequestBody()) {
            if (!file.startsWith(root) || file.equals(root)) {
                reply(ex, 400, "InvalidURI", "no such key");
            } else if (ex.getRequestMethod().equalsIgnoreCase("GET") || ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
                if (!Files.isRegularFile(file)) {
                    reply(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                ex.getResponseHeaders().set("Accept-Ranges", "bytes");
                // A download asks for a part of the object (Range: bytes=from-[to]), or with HEAD for its size only.
                byte[] all = Files.readAllBytes(file);
                int from = 0, to = all.length - 1, code = 200;
                String range = ex.getRequestHeaders().getFirst("Range");
                // Only a single bytes=from-[to] range is honoured. A suffix range (bytes=-N) or a
                // list of ranges gets the whole object with 200. A start past the end gives an
                // empty 206 here, where COS answers 416.
                if (range != null && range.matches("bytes=\\d+-\\d*")) {
                    String[] ends = range.substring(6).split("-", -1);
                    from = Math.min(Integer.parseInt(ends[0]), all.length);
                    if (!ends[1].isEmpty()) to = Math.min(Integer.parseInt(ends[1]), to);
                    code = 206;
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
                }
                int length = Math.max(0, to - from + 1);
                if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
                    ex.sendResponseHeaders(code, -1);
                    return;
                }
                ex.sendResponseHeaders(code, length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(all, from, length);
                }
            } else if (ex.getRequestMethod().equalsIgnoreCase("PUT")) {
                String refused;
                synchronized (s.store) {
                    refused = refusal(s.store, ex, path);
                }
                if (refused != null) {
                    reply(ex, 403, "AccessDenied", refused);
                    return;
                }
                Files.createDirectories(file.getParent());
                Path tmp = file.resolveSibling(file.getFileName() + ".part");
                Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING);
                Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
                // The success reply has no ETag header, unlike COS, whose PUT Object response
                // carries the object's ETag.
                reply(ex, 200, null, null);
            } else {
                reply(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        }
    }

    /** Why a PUT is refused, or null when it is signed by a valid credential. */
    private static String refusal(Store st, HttpExchange ex, String path) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return "Request has no Authorization.";
        Map<String, String> q = new HashMap<>();
        for (String pair : auth.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        JsonObject c = null;
        for (JsonElement e : st.items(PUBLIC, KIND)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(q.get("q-ak"))) c = e.getAsJsonObject();
        }
        if (c == null) return "The access key id does not exist.";
        if (lng(c, "expiration", 0) < System.currentTimeMillis() / 1000) return "The credential has expired.";
        if (!str(c, "token", "").equals(ex.getRequestHeaders().getFirst("x-cos-security-token"))) {
            return "The security token does not match the access key id.";
        }
        String keyTime = q.getOrDefault("q-key-time", "");
        String[] span = keyTime.split(";");
        long end = span.length == 2 && span[1].matches("\\d+") ? Long.parseLong(span[1]) : -1;
        if (end < System.currentTimeMillis() / 1000 || end > lng(c, "expiration", 0)) return "The request has expired.";
        String http = ex.getRequestMethod().toLowerCase(Locale.ROOT) + "\n" + path + "\n\n\n";
        String toSign = "sha1\n" + keyTime + "\n" + hex(sha1(http)) + "\n";
        String signature = hex(hmac(hex(hmac(str(c, "key", ""), keyTime)), toSign));
        return signature.equals(q.get("q-signature")) ? null : "The signature does not match.";
    }

    private static byte[] hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** COS's error body (XML), or an empty 200. */
    private static void reply(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] out = code == null ? new byte[0]
                : ("<?xml version='1.0' encoding='utf-8' ?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
        if (code != null) ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
