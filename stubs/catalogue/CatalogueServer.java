/*
 * Stand-in for the music catalogue server that AudioApi calls, which can't be reached from here: a small
 * HTTP server on a free local port, started in-process by the start command and the tests. Every answer
 * is computed from the request and the data file catalogue.json beside this class:
 *   /api.php?method=search&q=&offset=   tracks whose title or artist contains q (any case), 50 from offset,
 *                                       or the text "Nothing found";
 *   /api.php?method=get.audio&hash=&ids= the track with those ids ("owner_id") and hash, its url filled in;
 *   /audio/OWNER_ID.wav, /cover/OWNER_ID.png   the track's sound and cover, generated from its row.
 */
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class CatalogueServer implements Closeable {
    private static final int PAGE = 50;

    private final HttpServer server;
    private final String author;
    private final List<JSONObject> tracks = new ArrayList<>();

    private CatalogueServer(HttpServer server, JSONObject catalogue) throws JSONException {
        this.server = server;
        author = catalogue.getString("author");
        JSONArray listed = catalogue.getJSONArray("tracks");
        for (int i = 0; i < listed.length(); i++) {
            tracks.add(listed.getJSONObject(i));
        }
        JSONObject generated = catalogue.getJSONObject("generated");
        for (int i = 1; i <= generated.getInt("count"); i++) {
            tracks.add(new JSONObject()
                    .put("id", generated.getInt("firstId") + i - 1)
                    .put("owner", generated.getInt("owner"))
                    .put("title", String.format(Locale.ROOT, generated.getString("title"), i))
                    .put("artist", generated.getString("artist"))
                    .put("duration", generated.getInt("duration") + i)
                    .put("album", generated.getInt("album"))
                    .put("author", 0)
                    .put("lyrics", 0)
                    .put("hashes", "/g" + i + "/h" + (i * 7919) + "/k" + (i * 104729) + "/")
                    .put("url", i % 2 == 0));
        }
    }

    /** Starts the server on a free port of this machine. */
    public static CatalogueServer start() throws IOException {
        JSONObject catalogue;
        try (InputStream in = CatalogueServer.class.getResourceAsStream("catalogue.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            catalogue = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad catalogue.json", e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        CatalogueServer catalogueServer;
        try {
            catalogueServer = new CatalogueServer(http, catalogue);
        } catch (JSONException e) {
            throw new IOException("bad catalogue.json", e);
        }
        http.createContext("/", catalogueServer::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "catalogue");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return catalogueServer;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The url of every track's sound, as get.audio hands them out, with the track's duration in milliseconds. */
    public Map<String, Integer> audioDurations() {
        Map<String, Integer> durations = new HashMap<>();
        for (JSONObject track : tracks) {
            durations.put(audioUrl(track), track.optInt("duration") * 1000);
        }
        return durations;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JSONObject soundTrack = find(path, "/audio/", ".wav");
            JSONObject coverTrack = find(path, "/cover/", ".png");
            if (path.equals("/api.php") && "search".equals(query.get("method"))) {
                answerList(exchange, search(query.get("q"), parseInt(query.get("offset"))));
            } else if (path.equals("/api.php") && "get.audio".equals(query.get("method"))) {
                answerList(exchange, byHash(query.get("hash"), query.get("ids")));
            } else if (soundTrack != null) {
                send(exchange, 200, "audio/wav", sound(soundTrack));
            } else if (coverTrack != null) {
                send(exchange, 200, "image/png", cover(coverTrack));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private List<JSONObject> search(String q, int offset) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        String needle = q == null ? "" : q.toLowerCase(Locale.ROOT);
        for (JSONObject track : tracks) {
            if (track.getString("title").toLowerCase(Locale.ROOT).contains(needle)
                    || track.getString("artist").toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(track);
            }
        }
        int from = Math.min(Math.max(offset, 0), found.size());
        return found.subList(from, Math.min(from + PAGE, found.size()));
    }

    /** The track with these ids, when the hash is its author id and the second and third part of its hashes. */
    private List<JSONObject> byHash(String hash, String ids) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject track : tracks) {
            String[] parts = track.getString("hashes").replaceAll("^/+", "").split("/+");
            String expected = authorOf(track) + "_" + parts[1] + "_" + parts[2];
            if (ids != null && ids.equals(track.getInt("owner") + "_" + track.getInt("id")) && expected.equals(hash)) {
                found.add(new JSONObject(track.toString()).put("url", true));
            }
        }
        return found;
    }

    private void answerList(HttpExchange exchange, List<JSONObject> found) throws IOException, JSONException {
        if (found.isEmpty()) {
            send(exchange, 200, "text/plain", "Nothing found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject track : found) {
            list.put(row(track));
        }
        JSONObject answer = new JSONObject().put("AUDIO_ITEM_INDEX_AUTHOR_ID", author).put("list", list);
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A positional row: 0 id, 1 owner, 2 url, 3 title, 4 artist, 5 duration, 6 album, 7 author, 8 lyrics, 13 hashes, 14 images. */
    private JSONArray row(JSONObject track) throws JSONException {
        return new JSONArray()
                .put(track.getInt("id"))
                .put(track.getInt("owner"))
                .put(track.getBoolean("url") ? audioUrl(track) : "")
                .put(track.getString("title"))
                .put(track.getString("artist"))
                .put(track.getInt("duration"))
                .put(track.getInt("album"))
                .put(track.getInt("author"))
                .put(track.getInt("lyrics"))
                .put(0).put(0).put("").put("")
                .put(track.getString("hashes"))
                .put(baseUrl() + "/cover/" + key(track) + ".png");
    }

    private String authorOf(JSONObject track) throws JSONException {
        return track.getInt("author") == 0 ? author : String.valueOf(track.getInt("author"));
    }

    private String audioUrl(JSONObject track) {
        return baseUrl() + "/audio/" + key(track) + ".wav";
    }

    private static String key(JSONObject track) {
        return track.optInt("owner") + "_" + track.optInt("id");
    }

    /** The track that a path such as /audio/OWNER_ID.wav names, or null. */
    private JSONObject find(String path, String prefix, String suffix) {
        if (!path.startsWith(prefix) || !path.endsWith(suffix)) {
            return null;
        }
        String wanted = path.substring(prefix.length(), path.length() - suffix.length());
        for (JSONObject track : tracks) {
            if (key(track).equals(wanted)) {
                return track;
            }
        }
        return null;
    }

    /** An 8 kHz 8-bit mono WAV tone, 2 to 4 seconds long, its pitch taken from the track id. */
    private static byte[] sound(JSONObject track) throws IOException {
        int id = track.optInt("id");
        int rate = 8000;
        int samples = rate * (2 + id % 3);
        double frequency = 220 + (id % 12) * 40;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + samples));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(rate));
        out.writeInt(Integer.reverseBytes(rate));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 8));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(samples));
        for (int i = 0; i < samples; i++) {
            out.writeByte((int) (128 + 100 * Math.sin(2 * Math.PI * frequency * i / rate)));
        }
        return bytes.toByteArray();
    }

    /** A 16x16 PNG of one colour, taken from the track id. */
    private static byte[] cover(JSONObject track) throws IOException {
        int rgb = 0x404040 | (track.optInt("id") * 0x9E3779B1 & 0x7F7F7F);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 16; y++) {
                deflater.write(0);
                for (int x = 0; x < 16; x++) {
                    deflater.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
