package backend;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the app's backend: on loopback, keeps the bodies POSTed to each path and answers a GET with the ad config it holds. */
public class AdBackend {
    public volatile String config;
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Listens on 127.0.0.1 at port (0: any free one); returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] out = new byte[0];
            int status = 200;
            if ("POST".equals(exchange.getRequestMethod())) {
                reports(exchange.getRequestURI().getPath()).add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else if (config != null) {
                out = config.getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
            }
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Bodies received at path (e.g. "/report/ad"), oldest first. */
    public List<String> reports(String path) {
        return received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>());
    }

    public void stop() {
        server.stop(0);
    }
}
