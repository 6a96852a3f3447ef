package app.download;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/**
 * Small helpers of the downloads and of the main screen's hint: fetching a URL's bytes, reading a
 * stored text file, and switching views.
 */
public final class DownloadUtils {
    private DownloadUtils() {
    }

    /**
     * GETs host + path. Any failure, and any status but 200, gives an empty array, which callers
     * take as nothing to store.
     */
    public static byte[] fetchBytes(String host, String path) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(host + path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new byte[0];
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            }
        } catch (IOException | RuntimeException e) {
            return new byte[0];
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The file's text as UTF-8, or null when it is missing or unreadable. */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Shows the one of the two views that is hidden and hides the other. */
    public static void switchViews(View first, View second) {
        boolean firstShown = first.getVisibility() == View.VISIBLE;
        first.setVisibility(firstShown ? View.GONE : View.VISIBLE);
        second.setVisibility(firstShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the hint when it is hidden, centred over the anchor, and hides it when it shows. The
     * anchor is marked activated while its hint shows.
     */
    public static void toggleHint(View hint, View anchor) {
        boolean show = hint.getVisibility() != View.VISIBLE;
        if (show) {
            float anchorCenter = anchor.getX() + anchor.getWidth() / 2f;
            hint.setTranslationX(anchorCenter - (hint.getLeft() + hint.getWidth() / 2f));
        }
        hint.setVisibility(show ? View.VISIBLE : View.GONE);
        anchor.setActivated(show);
    }
}
