// Stand-in for the game's config server: answers AdParamUtil's "GET /gss?m=gconfig&..." on loopback with
// the JSON settings it was given, or 404 while it has none, and logs each query it receives. Runs reach it
// through the JVM's http.proxyHost/http.proxyPort, so the address in AdParamUtil stays as written.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigServer {
    private final HttpServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private volatile String settings;

    public ConfigServer(String settings) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gss", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            queries.add(query);
            System.out.println("ConfigServer: GET /gss?" + query);
            String answer = query != null && query.startsWith("m=gconfig&") ? this.settings : null;
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** Points the JVM's HTTP proxy, and so the config server's address, at this server. */
    public void proxyHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** The settings that the next queries get; null answers 404. */
    public void setSettings(String settings) {
        this.settings = settings;
    }

    public List<String> getQueries() {
        return queries;
    }

    public void stop() {
        server.stop(0);
    }
}
