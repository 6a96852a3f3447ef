package request;

import app.codec.com5;
import app.crash.RegionUrlInterceptor;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import sdm.SdmWrapper;

/**
 * Sends one crash upload request through its sender's HTTP client (primary): the event body as
 * JSON, posted to the collector address of the client's RegionUrlInterceptor. Its answer is the
 * HTTP status; one that is not 2xx, or no address, fails the upload.
 */
public final class CallableTask implements Callable {
    public final SdmWrapper sender;
    public final UploadRequest request;

    public CallableTask(SdmWrapper sender, UploadRequest request) {
        this.sender = sender;
        this.request = request;
    }

    @Override
    public Object call() throws IOException {
        com5 client = (com5) sender.primary;
        String url = null;
        for (Object interceptor : client.interceptors) {
            if (interceptor instanceof RegionUrlInterceptor) {
                url = ((RegionUrlInterceptor) interceptor).baseUrl;
            }
        }
        if (url == null || url.isEmpty()) {
            throw new IOException("no crash collection address");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(client.options.connectTimeoutMillis);
            connection.setReadTimeout(client.options.readTimeoutMillis);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(request.event.getEventBody()).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("crash collection answered " + code);
            }
            return code;
        } finally {
            connection.disconnect();
        }
    }
}
