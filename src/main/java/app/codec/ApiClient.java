package app.codec;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** An HTTP client with the given ClientOptions, on okhttp. */
public final class ApiClient {
    public final OkHttpClient client;

    public ApiClient(ClientOptions options) {
        client = new OkHttpClient.Builder()
                .connectTimeout(options.connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(options.readTimeoutMillis, TimeUnit.MILLISECONDS)
                .followRedirects(options.followRedirects)
                .followSslRedirects(options.followRedirects)
                .retryOnConnectionFailure(options.retryOnFailure)
                .build();
    }

    public Call newCall(Request request) {
        return new Call(client.newCall(request));
    }

    /** One request, run by execute. */
    public static final class Call {
        public final okhttp3.Call call;

        public Call(okhttp3.Call call) {
            this.call = call;
        }

        public Response execute() throws IOException {
            return new Response(call.execute());
        }
    }
}
