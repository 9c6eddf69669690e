package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class SharedHttpClient {

    private static OkHttpClient client = null;

    public static OkHttpClient getClient() {
        // Built on the first call and then shared by every later caller.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .N(true)
                    .e(10, TimeUnit.SECONDS)
                    .X(10, TimeUnit.SECONDS)
                    .M(10, TimeUnit.SECONDS).c();
            client.o().m(10);
            client.o().n(5);
        }

        return client;
    }

}
