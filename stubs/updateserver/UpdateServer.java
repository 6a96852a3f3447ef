package updateserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's update server (BaseUpdateService's source), which can't be had: a plain
 * HTTP server on this machine (127.0.0.1) that offers one package file it is given. The app takes
 * it as its update source with the system property update.server set to baseUrl()
 * (app.ui5.UpdateScreen.sourceData).
 * - GET package-info.php?name=&vcode=&os_api=…: the package's info, read from the file itself
 *   (its package name, versionCode, versionName, minSdkVersion and targetSdkVersion as Debian's
 *   aapt reads them from its manifest; its size; the SHA-1 of the file and of each certificate it
 *   is signed with, in lower-case hex, as BaseUpdateService checks them; its date), when it is the
 *   package asked for, newer than vcode and runs on os_api; else {} (no update). Given the
 *   certificate that the app is registered with, it names that one's SHA-1 instead, as a catalogue
 *   that records the app's key does: a package signed with another key is then downloaded, and the
 *   app refuses it when it checks the file itself (BaseUpdateService.installUpdate);
 * - GET <file name>: the file, or the byte range asked for (Range: bytes=a-b); 412 when it changed
 *   after the If-Unmodified-Since date that the app sends (the info's lastModified).
 */
public final class UpdateServer {
    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC);

    private final HttpServer server;
    private final File packageFile;
    /** The certificate that the app is registered with, or null: the package's own are named. */
    private final File certificate;
    /** The paths asked for, in order, for whoever watches the server. */
    public final List<String> received = new ArrayList<>();

    /**
     * A server on the given port of 127.0.0.1 (0: any free one) offering packageFile, naming the
     * signature of certificate (an X.509 file; null: the package's own).
     */
    public UpdateServer(int port, File packageFile, File certificate) throws IOException {
        this.packageFile = packageFile;
        this.certificate = certificate;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the app: http://127.0.0.1:port/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        synchronized (received) {
            received.add(path);
        }
        try {
            if (path.equals("package-info.php")) {
                byte[] body = packageInfo(query(exchange.getRequestURI().getRawQuery())).toString()
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, 200, body);
            } else if (path.equals(packageFile.getName())) {
                sendFile(exchange);
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private String lastModified() {
        return HTTP_DATE.format(Instant.ofEpochMilli(packageFile.lastModified()));
    }

    /** The package's info when it is an update for the app that asks, else {}. */
    private JsonObject packageInfo(Map<String, String> query) throws Exception {
        Map<String, String> manifest = manifest();
        JsonObject info = new JsonObject();
        long versionCode = Long.parseLong(manifest.get("versionCode"));
        long minSdk = Long.parseLong(manifest.getOrDefault("sdkVersion", "1"));
        boolean update = manifest.get("name").equals(query.get("name"))
                && versionCode > parse(query.get("vcode"), Long.MAX_VALUE)
                && minSdk <= parse(query.get("os_api"), 0);
        if (update) {
            info.addProperty("packageName", manifest.get("name"));
            info.addProperty("versionCode", versionCode);
            info.addProperty("versionName", manifest.getOrDefault("versionName", ""));
            info.addProperty("minSdkVersion", minSdk);
            info.addProperty("targetSdkVersion", Long.parseLong(manifest.getOrDefault("targetSdkVersion", "0")));
            info.addProperty("checksum", hex(MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(packageFile.toPath()))));
            info.addProperty("signaturesChecksums", signatures());
            info.addProperty("filePath", packageFile.getName());
            info.addProperty("fileSize", packageFile.length());
            info.addProperty("lastModified", lastModified());
        }
        return info;
    }

    private static long parse(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** name, versionCode, versionName, sdkVersion and targetSdkVersion, as aapt dump badging gives them. */
    private Map<String, String> manifest() throws IOException, InterruptedException {
        Process aapt = new ProcessBuilder("aapt", "dump", "badging", packageFile.getPath()).redirectErrorStream(true).start();
        Map<String, String> values = new HashMap<>();
        Pattern value = Pattern.compile("(\\w+)[=:]'([^']*)'");
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(aapt.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = lines.readLine()) != null; ) {
                if (line.startsWith("package:") || line.startsWith("sdkVersion:") || line.startsWith("targetSdkVersion:")) {
                    Matcher m = value.matcher(line);
                    while (m.find()) {
                        values.put(m.group(1), m.group(2));
                    }
                }
            }
        }
        aapt.waitFor();
        if (!values.containsKey("versionCode")) {
            throw new IOException("not a package: " + packageFile);
        }
        return values;
    }

    /**
     * The SHA-1 of each certificate that signs the package (its JAR signature), joined by commas;
     * of the registered certificate when one is given.
     */
    private String signatures() throws Exception {
        if (certificate != null) {
            try (InputStream in = new FileInputStream(certificate)) {
                return hex(MessageDigest.getInstance("SHA-1").digest(
                        CertificateFactory.getInstance("X.509").generateCertificate(in).getEncoded()));
            }
        }
        List<String> checksums = new ArrayList<>();
        try (JarFile jar = new JarFile(packageFile, true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            try (InputStream in = jar.getInputStream(manifest)) {
                in.readAllBytes();
            }
            Certificate[] certificates = manifest.getCertificates();
            if (certificates != null) {
                for (Certificate certificate : certificates) {
                    checksums.add(hex(MessageDigest.getInstance("SHA-1").digest(certificate.getEncoded())));
                }
            }
        }
        return String.join(",", checksums);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The file, or the range asked for; 412 when the file changed after the date the app sends. */
    private void sendFile(HttpExchange exchange) throws IOException {
        String since = exchange.getRequestHeaders().getFirst("If-Unmodified-Since");
        if (since != null && !since.equals(lastModified())) {
            send(exchange, 412, new byte[0]);
            return;
        }
        long length = packageFile.length();
        long from = 0;
        long to = length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (m != null && m.matches()) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                to = m.group(2).isEmpty() ? to : Math.min(to, Long.parseLong(m.group(2)));
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        byte[] body = new byte[(int) Math.max(0, to - from + 1)];
        try (RandomAccessFile file = new RandomAccessFile(packageFile, "r")) {
            file.seek(from);
            file.readFully(body);
        }
        send(exchange, range == null ? 200 : 206, body);
    }

    /**
     * Runs the server on the port given, offering the package file given (with the app's registered
     * certificate, when a third argument names one), until the process ends.
     */
    public static void main(String[] args) throws IOException {
        UpdateServer server = new UpdateServer(Integer.parseInt(args[0]), new File(args[1]),
                args.length > 2 ? new File(args[2]) : null);
        server.start();
        System.out.println("Update server stand-in at " + server.baseUrl() + " offering " + args[1]);
    }
}
