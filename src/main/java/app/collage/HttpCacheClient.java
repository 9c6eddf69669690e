package app.collage;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

import app.config.MaterialServer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON request to the materials server without blocking the caller and keeps the last
 * answer per request path in the app's cache folder. saveCache marks an answer fresh for a while;
 * shouldFetch says when it is stale. Results come on the main thread.
 */
public class HttpCacheClient {
    public interface HttpCacheCallback {
        void dataError();

        void jsonDown(String json);
    }

    private static final String PREFS = "http_cache";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final Context context;
    private HttpCacheCallback callback;

    public HttpCacheClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(HttpCacheCallback callback) {
        this.callback = callback;
    }

    /** True when there is no fresh answer for the path. */
    public boolean shouldFetch(Context context, String path) {
        long expiry = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(path, 0);
        return !hasLocalCopy(context, path) || System.currentTimeMillis() > expiry;
    }

    public boolean hasLocalCopy(Context context, String path) {
        return cacheFile(context, path).exists();
    }

    /** The stored answer for the path, or null. */
    public String readCache(String path) {
        try {
            return new String(Files.readAllBytes(cacheFile(context, path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Marks the stored answer for the path fresh for ttl milliseconds. */
    public static void saveCache(Context context, String path, long ttl) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(path, System.currentTimeMillis() + ttl).apply();
    }

    /**
     * Posts params as JSON to url (its host replaced by the materials setting). The answer is
     * stored under the url's path and handed to jsonDown. On failure, mode 1 (a stored answer
     * exists) hands over the stored answer instead, otherwise dataError is called.
     */
    public void post(String url, JSONObject params, final int mode) {
        final String path = Uri.parse(url).getPath();
        Request request = new Request.Builder()
                .url(MaterialServer.url(context, url))
                .post(RequestBody.create(params.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        HTTP.newCall(request).enqueue(new Callback() {
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.isSuccessful() ? response.body().string() : null;
                response.close();
                if (body == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                File file = cacheFile(context, path);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    file.delete();
                }
                deliver(body);
            }

            public void onFailure(Call call, IOException e) {
                deliver(mode == 1 ? readCache(path) : null);
            }
        });
    }

    private void deliver(final String json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback == null) {
                    return;
                }
                if (json != null) {
                    callback.jsonDown(json);
                } else {
                    callback.dataError();
                }
            }
        });
    }

    private static File cacheFile(Context context, String path) {
        return new File(context.getCacheDir(), "http_cache/" + path.replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
