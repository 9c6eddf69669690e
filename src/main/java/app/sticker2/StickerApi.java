/*
 * Builds the group-sticker request against the materials server and runs it on the shared OkHttp
 * client without blocking. A handler bound to the main looper carries the body or the error back,
 * so both callbacks run on the UI thread. Instances come only from create.
 */
package app.sticker2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.config.MaterialServer;
import http.SharedHttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the online sticker groups from the materials server. The raw body (the
 * {"status":200,"data":...} envelope StickerManager parses) goes to onSuccess on the main thread.
 */
public class StickerApi {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface StickerCallback {
        void onSuccess(String body);

        void onError(IOException e);
    }

    private StickerApi(Context context) {
        this.context = context;
    }

    public static StickerApi create(Context context) {
        return new StickerApi(context);
    }

    public void fetchGroupStickers(final StickerCallback callback) {
        // The host given here is replaced when a materials base URL is configured.
        String url = MaterialServer.url(context, "https://materials.example/Material_library/public/V2/CollageArt/getGroupStickers");
        SharedHttpClient.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed even for an error
                // response.
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx status is routed into onFailure, so the caller gets onError with
                    // an IOException naming the code, such as "HTTP 404".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Success is posted to the main thread instead of being called on OkHttp's thread.
                handler.post(() -> callback.onSuccess(body));
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callback.onError(e));
            }
        });
    }
}
