/*
 * Downloads one file, or a byte range of it, into memory on whatever thread runs it. run builds a
 * GET request with optional User-Agent, If-Unmodified-Since and Range headers, sends it through an
 * OkHttp client shared by all instances via BaseUpdateService.updateCache, and makes up to five
 * attempts, counting non-2xx responses and errors. The result lands in content, written under this
 * object's lock. content stays null when every attempt fails, the range is rejected, the network
 * is down or cancelled is set. Another thread may set cancelled at any time; it is checked before
 * each attempt and again once the response headers arrive.
 */
package app.update;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import common.CharMapper;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import update.BaseUpdateService;

public final class FileRangeDownloader implements Runnable {

    public final BaseUpdateService service;
    public final URL url;
    public final long offset;
    public final long length;
    /**
     * Written by other threads to stop the download; volatile so run sees the change between
     * attempts without locking.
     */
    public volatile boolean cancelled;
    /**
     * Stays null until a download succeeds; it is assigned inside synchronized (this), so readers
     * that lock this object see a fully assigned reference.
     */
    public byte[] content;
    /**
     * Sent verbatim as the If-Unmodified-Since header when non-empty.
     */
    public final String range;

    public FileRangeDownloader(BaseUpdateService service, URL resolvedUrl, long offsetBytes,
                               long rangeEndBytes, String fileChecksum) {
        this.service = service;
        this.url = resolvedUrl;
        this.offset = offsetBytes;
        // run reads this as a byte count from offset when positive, an open-ended range when zero,
        // and a suffix length when negative.
        this.length = rangeEndBytes;
        this.range = fileChecksum;
    }

    @Override
    public final void run() {
        // With no connection the method returns at once, leaving content null and spending no
        // attempts.
        if (!this.service.isNetworkConnected()) {
            return;
        }
        long offset = this.offset;
        long rangeEnd = this.length;
        BaseUpdateService service = this.service;
        service.getClass();
        String range = this.range;
        int connectTimeout = service.connectTimeout;
        OkHttpClient httpClient;
        // Lazily creates one client for all downloaders under the class lock, so concurrent runs
        // do not build two; the first caller's connect timeout is the one kept. Redirects and
        // connection retries are off, which leaves retrying to the loop below.
        synchronized (BaseUpdateService.class) {
            httpClient = BaseUpdateService.updateCache;
            if (httpClient == null) {
                OkHttpClient.Builder options = new OkHttpClient.Builder();
                options.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
                options.followRedirects(false);
                options.retryOnConnectionFailure(false);
                httpClient = options.build();
                BaseUpdateService.updateCache = httpClient;
            }
        }
        URL resolvedUrl = this.url;
        int attempt = 0;

        while (attempt < 5) {
            if (this.cancelled) return;
            // Rejects a negative offset, or a positive offset with a negative length, since a
            // suffix range cannot start mid-file. The values never change inside the loop, so this
            // either fails on the first pass or never.
            if (offset < 0L || (offset > 0L && rangeEnd < 0L)) {
                String errorMsg = "invalid range spec: offset: " + offset + "; length: " + rangeEnd;
                // Frame 1 is whoever invoked run; its class name is prefixed to the message only
                // when it differs from this class.
                StackTraceElement caller = new Throwable().getStackTrace()[1];
                String className = caller.getClassName();
                String currentClassName = FileRangeDownloader.class.getName();
                StringBuilder sb = new StringBuilder()
                        .append(currentClassName.equals(className) ? "" : CharMapper.Companion.stripPackage(className) + '.')
                        .append(caller.getMethodName()).append('/').append(caller.getLineNumber()).append(": ").append(errorMsg);
                Log.e(currentClassName, sb.toString());
                return;
            }
            Response response = null;
            boolean cancelledAfterRequest;
            byte[] downloadedContent = null;

            try {
                Request.Builder request = new Request.Builder();
                request.url(resolvedUrl);
                String userAgent = BaseUpdateService.userAgent;
                if (userAgent != null && !userAgent.isEmpty()) request.addHeader("User-Agent", userAgent);
                request.get();
                // If the file changed after that time, a server honoring the header answers 412,
                // which is not successful, so the loop counts it as a failed attempt.
                if (range != null && !range.isEmpty()) request.addHeader("If-Unmodified-Since", range);
                // Worked cases: offset 100, length 50 gives bytes=100-149; offset 100, length 0
                // gives bytes=100-; offset 0, length -500 gives bytes=-500, the last 500 bytes.
                // Offset 0 with length 0 sends no Range header and fetches the whole file.
                if (offset > 0L || rangeEnd != 0L) {
                    StringBuilder rangeValue = new StringBuilder();
                    rangeValue.append("bytes=");
                    if (rangeEnd > 0L) rangeValue.append(offset).append('-').append((offset + rangeEnd) - 1L);
                    else if (rangeEnd == 0L) rangeValue.append(offset).append('-');
                    else rangeValue.append('-').append(-rangeEnd);
                    request.addHeader("Range", rangeValue.toString());
                }
                response = httpClient.newCall(request.build()).execute();
                // Any status outside 200–299 closes the response and spends one of the five
                // attempts.
                if (!response.isSuccessful()) {
                    CommonUtils.closeQuietly(response);
                    attempt++;
                    continue;
                }
                // A cancel seen once headers are in skips reading the body; the response is closed
                // below and run returns.
                cancelledAfterRequest = this.cancelled;
                if (!cancelledAfterRequest) {
                    downloadedContent = response.body().bytes();
                }
            } catch (final IOException ioException) {
                // network failures are retried silently unless cancelled
                if (!this.cancelled) {
                    CommonUtils.closeQuietly(response);
                    attempt++;
                    continue;
                }
                // An I/O error that arrives while cancelled ends the run instead of being retried.
                CommonUtils.closeQuietly(response);
                return;
            } catch (final Throwable downloadError) {
                // Other failures go to the service's error log and are retried; if logging itself
                // throws, that error escapes run after the response is closed.
                try {
                    service.logError(downloadError);
                } catch (final Throwable loggingError) {
                    CommonUtils.closeQuietly(response);
                    throw loggingError;
                }
                CommonUtils.closeQuietly(response);
                attempt++;
                continue;
            }
            CommonUtils.closeQuietly(response);
            if (cancelledAfterRequest) {
                return;
            }
            // Publishes the body and leaves the loop, so at most one successful attempt writes
            // content.
            synchronized (this) {
                this.content = downloadedContent;
                return;
            }
        }
    }
}
