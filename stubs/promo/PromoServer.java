// Stand-in for the promo server that overlay.NativeAdManager fetches from: serves a folder over HTTPS
// on this machine, as the HTTPS proxy that the app's JVM is pointed at. It answers each CONNECT,
// then speaks TLS as promo.example with the self-signed key in promo.p12 beside the folder
// (password promo-stand-in), which the app's JVM is told to trust.
// Run: java stubs/promo/PromoServer.java PORT stubs/promo/www
package promo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class PromoServer {
    private static final char[] PASSWORD = "promo-stand-in".toCharArray();

    private PromoServer() {}

    /** Holds the key and trusts its own certificate, so it serves both this server and its clients. */
    public static SSLContext tls(Path keyStoreFile) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }

    public static ServerSocket start(int port, Path root) throws IOException, GeneralSecurityException {
        SSLSocketFactory tls = tls(root.resolveSibling("promo.p12")).getSocketFactory();
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    serve(client, tls, root);
                } catch (IOException e) {
                    // a dropped client or the server closing
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private static void serve(Socket client, SSLSocketFactory tls, Path root) throws IOException {
        if (!head(client.getInputStream()).startsWith("CONNECT ")) {
            return;
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        try (SSLSocket secure = (SSLSocket) tls.createSocket(client, null, client.getPort(), false)) {
            secure.setUseClientMode(false);
            String[] request = head(secure.getInputStream()).split(" ");
            Path file = root.resolve(request[1].substring(1));
            OutputStream out = secure.getOutputStream();
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.write(body);
            } else {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
            }
            out.flush();
        }
    }

    // the request line and headers, read a byte at a time so nothing after them is taken
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            if (head.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("promo server (HTTPS proxy) on 127.0.0.1:" + args[0] + ", serving " + args[1]);
        // the accept thread is a daemon: keep the process running
        Thread.currentThread().join();
    }
}
