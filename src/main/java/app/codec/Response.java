package app.codec;

import java.io.Closeable;

import okhttp3.ResponseBody;

/** The answer to an ApiClient call: its status code and body. Close it when done. */
public final class Response implements Closeable {
    public final okhttp3.Response response;
    public final int code;
    public final ResponseBody body;

    public Response(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.body = response.body();
    }

    @Override
    public void close() {
        response.close();
    }
}
