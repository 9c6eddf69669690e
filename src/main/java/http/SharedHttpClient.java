/*
 * Hands out one lazily built OkHttp client for the whole process. It retries on connection
 * failure, uses 10-second connect, read and write timeouts, and its dispatcher allows 10
 * concurrent requests overall and 5 per host.
 */
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class SharedHttpClient {

    private static OkHttpClient client = null;

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS).build();
            client.dispatcher().setMaxRequests(10);
            client.dispatcher().setMaxRequestsPerHost(5);
        }

        return client;
    }

}
