/*
 * Stand-in for the app's own backend (the server behind ARequest.DEBUG_URL / RELEASE_URL),
 * which can't be had. A small HTTP server on 127.0.0.1, run inside the JVM of a test or the start.
 *
 * It answers each request path with the file the run put in its data folder for that path:
 *   <dataDir>/<path>         served as it is (a page, an APK for the app update, a .json file), else
 *   <dataDir>/<path>.json    served as JSON (e.g. data/login.json for .../login,
 *                            data/driver/getDriverHomeInfo.json for .../driver/getDriverHomeInfo);
 * an unknown path gets {"ok":false,"message":"no reply for <path>"}.
 * It keeps every request it got (method, path, parameters from the query and a form body, the raw
 * body, the "token" header) for the run to read. It computes nothing more.
 *
 * Point the app at it: ARequest.DEBUG_URL = server.getUrl(); (or -Dyoue.server.url=... before
 * ARequest loads) with ARequest.ISDUBUG true.
 */
package com.driver.youe.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    /**
     * One request as the server got it.
     */
    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final String token;

        Received(String method, String path, Map<String, String> params, String body, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.token = token;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private final File dataDir;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Starts on the given port of 127.0.0.1 (0: any free port).
     */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "StubServer");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * Base URL of the server, ending in "/".
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public File getDataDir() {
        return dataDir;
    }

    /**
     * Puts the JSON reply for a path into the data folder (<dataDir>/<path>.json).
     */
    public void reply(String path, String json) throws IOException {
        File file = new File(dataDir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    /**
     * Every request got so far, in order.
     */
    public List<Received> getRequests() {
        synchronized (received) {
            return new ArrayList<Received>(received);
        }
    }

    /**
     * The requests got for one path (without the leading "/").
     */
    public List<Received> getRequests(String path) {
        List<Received> list = new ArrayList<Received>();
        for (Received r : getRequests()) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    public void clearRequests() {
        received.clear();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        byte[] bodyBytes = readAll(exchange.getRequestBody());
        String body = new String(bodyBytes, "UTF-8");
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        received.add(new Received(exchange.getRequestMethod(), path, params, body,
                exchange.getRequestHeaders().getFirst("token")));

        File file = find(path);
        if (file == null) {
            send(exchange, "application/json; charset=utf-8",
                    ("{\"ok\":false,\"message\":\"no reply for " + path.replace("\"", "") + "\"}").getBytes("UTF-8"));
        } else {
            send(exchange, contentType(file.getName()), Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * <dataDir>/<path> or <dataDir>/<path>.json, only inside the data folder.
     */
    private File find(String path) {
        if (path.isEmpty() || path.contains("..")) {
            return null;
        }
        File file = new File(dataDir, path);
        if (!file.isFile()) {
            file = new File(dataDir, path + ".json");
        }
        return file.isFile() ? file : null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".html") || name.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        } else if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
