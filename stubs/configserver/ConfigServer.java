// Stand-in for the game's config server: answers AdParamUtil's "GET /gss?m=gconfig&..." over HTTPS on loopback
// with the JSON settings it was given, or 404 while it has none, and logs each query it receives. Runs reach it
// through the JVM's https.proxyHost/https.proxyPort, a loopback tunnel in front of it, so the address in
// AdParamUtil stays as written. Its certificate, for that address, is made by the JDK's keytool and is trusted
// by proxyHere().
package configserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ConfigServer {
    private static final String HOST = "apps.config-server.example";
    private static final char[] PASSWORD = "config-server".toCharArray();
    private static KeyStore keyStore;

    private final HttpsServer server;
    private final ServerSocket tunnel;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private volatile String settings;

    public ConfigServer(String settings) throws Exception {
        this.settings = settings;
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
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
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::acceptTunnels);
    }

    /** A key and a certificate for the config server's address, made once by the JDK's keytool. */
    private static synchronized KeyStore keyStore() throws Exception {
        if (keyStore == null) {
            Path file = Files.createTempDirectory("config-server").resolve("server.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "server", "-dname", "CN=" + HOST,
                    "-ext", "SAN=dns:" + HOST, "-validity", "1", "-storetype", "PKCS12",
                    "-keystore", file.toString(), "-storepass", new String(PASSWORD)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                store.load(in, PASSWORD);
            }
            keyStore = store;
        }
        return keyStore;
    }

    /** Answers each proxy CONNECT, then joins the connection to the HTTPS server. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                for (int matched = 0; matched < 4; ) { // the CONNECT request ends with an empty line
                    int b = in.read();
                    if (b < 0) {
                        throw new EOFException();
                    }
                    matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                daemon(() -> pipe(client, upstream));
                daemon(() -> pipe(upstream, client));
            } catch (IOException e) {
                // stop() closed the tunnel, or a client went away
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (Socket in = from; Socket out = to) {
            in.getInputStream().transferTo(out.getOutputStream());
        } catch (IOException e) {
            // the other direction closed both
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "ConfigServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** Points the JVM's HTTPS proxy, and so the config server's address, at this server, and trusts its certificate. */
    public void proxyHere() throws Exception {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    /** The settings that the next queries get; null answers 404. */
    public void setSettings(String settings) {
        this.settings = settings;
    }

    public List<String> getQueries() {
        return queries;
    }

    public void stop() throws IOException {
        server.stop(0);
        tunnel.close();
    }
}
