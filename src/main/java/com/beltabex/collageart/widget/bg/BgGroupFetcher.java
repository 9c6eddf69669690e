package com.beltabex.collageart.widget.bg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import app.config.MaterialServer;
import util.RsaUtil;

public class BgGroupFetcher {
    private Handler handler ;
    private OkHttpClient client;
    private Context context;

    private BgGroupFetcher(Context context) {
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    public interface FetchCallback {
        void onSuccess(String data);
        void onFailure(IOException e);
    }
    private Headers.Builder addSignature(Headers.Builder builder) {
        String data = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statue", 2);
            jsonObject.put("package", "com.photoart.collagemaker");
            data = jsonObject.toString();
            data = RsaUtil.encrypt(data,
                    "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "");
            builder.add("data", data);
        } catch (Exception e) {
        }
        return builder;
    }
    public static BgGroupFetcher create(Context context) {
        return new BgGroupFetcher(context);
    }

    private String getGroupsUrl() {
        return "https://materials.example/Material_library/public/V2/CollageArt/getGroupBackgrounds";
    }

    public void fetch(final FetchCallback callback) {
        String url = MaterialServer.url(context, getGroupsUrl());
        Headers headers = addSignature(new Headers.Builder()).build();
        Request request = new Request.Builder().url(url).headers(headers).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("Unexpected HTTP status " + response.code()));
                    return;
                }
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(body);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                });
            }
        });
    }
}
