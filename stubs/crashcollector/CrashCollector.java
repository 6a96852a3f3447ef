package crashcollector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the crash collection service that the app's crash reports are uploaded to
 * (CrashUploader, request.CallableTask), which can't be had: a plain HTTP server on this machine
 * (127.0.0.1). Each POST carries one report, the event body as JSON; it is kept as sent and
 * accepted with 200 (any other method gets 405). The app uploads to it with the system property
 * crash.server set to baseUrl() (app.crash.RequestFactory).
 */
public final class CrashCollector {
    private final HttpServer server;
    /** The reports received, in order, for whoever watches the server. */
    public final List<String> received = new ArrayList<>();

    /** A server on the given port of 127.0.0.1 (0: any free one). */
    public CrashCollector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL to give the app: http://127.0.0.1:port/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 405;
        if (exchange.getRequestMethod().equals("POST")) {
            String report = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (received) {
                received.add(report);
            }
            System.out.println("Crash report received: " + report.length() + " characters");
            code = 200;
        }
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
    }

    /** Runs the server on the port given until the process ends. */
    public static void main(String[] args) throws IOException {
        CrashCollector server = new CrashCollector(Integer.parseInt(args[0]));
        server.start();
        System.out.println("Crash collection stand-in at " + server.baseUrl());
    }
}
