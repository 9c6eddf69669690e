// Stand-in for the materials server (sticker, background and frame groups and their zips): a JDK
// HTTP server on 127.0.0.1, port chosen at start. Group lists answer {"status":200,"data":...}
// with data = a 5-character prefix + Base64(JSON array), the encoding the app reads; images and
// zips are solid-colour PNGs drawn at run time. Point the app at it with app.config.MaterialServer.
package materialserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Routes every request through handle by path. The three list paths return encoded JSON whose URLs
 * point back at baseUrl, and .zip paths return zips of generated PNGs. Other .png paths under
 * /files/ return a 16x16 PNG, and anything else returns a 404. An unknown sticker or background
 * name gets a 404, while any frame name gets a zip of the eight pieces. Colours come from the hash
 * of the path or entry name, so the same request always yields the same image. start must run
 * first, because baseUrl reads the bound port.
 */
public class LoopbackMaterialServer {
    /** The code's paths: sticker list (this name follows the other two), backgrounds, frames. */
    public static final String API = "/Material_library/public/V2/CollageArt/";
    public static final String STICKERS = API + "getGroupStickers";
    public static final String BACKGROUNDS = API + "getGroupBackgrounds";
    public static final String FRAMES = API + "getGroupFrames";

    /** Sticker packs: name and sticker count. */
    static final String[][] STICKER_PACKS = {{"hearts", "4"}, {"stars", "6"}};
    /** Background sets: name and image count. */
    static final String[][] BACKGROUND_SETS = {{"autumn", "3"}, {"sky", "2"}};
    /** The pieces FrameBorderRes looks for in an unzipped frame. */
    static final String[] FRAME_PIECES = {"t", "l", "r", "b", "l-t", "l-b", "r-t", "r-b"};

    private final HttpServer server;

    private LoopbackMaterialServer(HttpServer server) {
        this.server = server;
    }

    public static LoopbackMaterialServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        final LoopbackMaterialServer s = new LoopbackMaterialServer(server);
        server.createContext("/", s::handle);
        server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/octet-stream";
        try {
            if (path.equals(STICKERS)) {
                body = envelope(stickerGroups());
                type = "application/json";
            } else if (path.equals(BACKGROUNDS)) {
                body = envelope(backgroundGroups());
                type = "application/json";
            } else if (path.equals(FRAMES)) {
                body = envelope(frameGroups());
                type = "application/json";
            } else if (path.startsWith("/files/stickers/") && path.endsWith(".zip")) {
                String[] pack = find(STICKER_PACKS, name(path, "/files/stickers/"));
                body = pack == null ? null : zip(pack[0], "", Integer.parseInt(pack[1]), null);
            } else if (path.startsWith("/files/backgrounds/") && path.endsWith(".zip")) {
                String[] set = find(BACKGROUND_SETS, name(path, "/files/backgrounds/"));
                body = set == null ? null : zip(set[0], "thumbs-", Integer.parseInt(set[1]), null);
            } else if (path.startsWith("/files/frames/") && path.endsWith(".zip")) {
                body = zip(name(path, "/files/frames/"), "", 0, FRAME_PIECES);
            } else if (path.startsWith("/files/") && path.endsWith(".png")) {
                body = png(path.hashCode(), 16, 16);
                type = "image/png";
            } else {
                body = null;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        ex.getRequestBody().close();
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static String name(String path, String dir) {
        return path.substring(dir.length(), path.length() - 4);
    }

    private static String[] find(String[][] list, String name) {
        for (String[] item : list) {
            if (item[0].equals(name)) {
                return item;
            }
        }
        return null;
    }

    private static byte[] envelope(JSONArray groups) throws JSONException {
        String data = "mat02" + Base64.getEncoder().encodeToString(groups.toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("status", 200).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** One group whose conf lists the given materials, in the fields the app's parsers read. */
    private JSONArray onlineGroups(String groupName, String[][] items, String dir, boolean thumbs) throws JSONException {
        JSONArray conf = new JSONArray();
        for (int i = 0; i < items.length; i++) {
            String files = baseUrl() + "/files/" + dir + "/" + items[i][0];
            JSONObject material = new JSONObject().put("id", String.valueOf(i + 1)).put("name", items[i][0])
                    .put("icon", files + "_icon.png").put("image", files + "_image.png")
                    .put("banner", files + "_banner.png").put("data_zip", files + ".zip")
                    .put("data_size", "1").put("data_number", Integer.parseInt(items[i][1]))
                    .put("desc", items[i][0]).put("thumbs", thumbs ? files + "/thumbs-" : "");
            // position above 0: the first pack shows on the sticker panel before it is downloaded
            conf.put(new JSONObject().put("uniqid", dir + "_" + items[i][0]).put("position", i == 0 ? 1 : 0)
                    .put("is_lock", "0").put("is_hot", 0).put("is_new", 1).put("is_rec", 0)
                    .put("is_m_banner", i == 0 ? 1 : 0).put("is_h_banner", 0).put("is_h_cell", 0)
                    .put("is_paid", 0).put("sort_num", i).put("min_version", "").put("max_version", "")
                    .put("update_time", "2020-01-01").put("material", material));
        }
        return new JSONArray().put(new JSONObject().put("id", "1").put("name", groupName)
                .put("icon", baseUrl() + "/files/" + dir + "/group_icon.png").put("sort_num", 1)
                .put("desc", groupName).put("conf", conf));
    }

    JSONArray stickerGroups() throws JSONException {
        return onlineGroups("stickers", STICKER_PACKS, "stickers", false);
    }

    JSONArray backgroundGroups() throws JSONException {
        return onlineGroups("backgrounds", BACKGROUND_SETS, "backgrounds", true);
    }

    JSONArray frameGroups() throws JSONException {
        JSONArray conf = new JSONArray();
        for (int i = 1; i <= 2; i++) {
            String id = "frame" + i;
            conf.put(new JSONObject().put("index", i).put("material", new JSONObject().put("uniqid", id)
                    .put("name", id).put("small_img", baseUrl() + "/files/frames/" + id + "_thumb.png")
                    .put("resource_zip", baseUrl() + "/files/frames/" + id + ".zip")));
        }
        return new JSONArray().put(new JSONObject().put("type", "Frame").put("name", "frames")
                .put("icon", baseUrl() + "/files/frames/icon.png").put("conf", conf));
    }

    /** A flat zip: count files prefixNN.png (NN from 01) or, given names, name.png for each. */
    static byte[] zip(String seed, String prefix, int count, String[] names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            int n = names != null ? names.length : count;
            for (int i = 0; i < n; i++) {
                String entry = names != null ? names[i] : prefix + String.format("%02d", i + 1);
                zip.putNextEntry(new ZipEntry(entry + ".png"));
                zip.write(png((seed + entry).hashCode(), 32, 32));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A solid opaque PNG of the given RGB colour. */
    static byte[] png(int rgb, int w, int h) throws IOException {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >> 24);
        out.write(v >> 16);
        out.write(v >> 8);
        out.write(v);
    }
}
