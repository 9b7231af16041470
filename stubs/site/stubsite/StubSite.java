/*
 * Stand-in for the two outside servers the app talks to, which can't be had here: the config host
 * (the XML files beside this folder) and the video site (search pages, video pages and streams
 * made from catalogue.txt, one video a line: title|duration|size in bytes, its id the line number;
 * size 0 is a removed video, whose page has no stream; a fourth field, "no length", sends its
 * stream without a Content-Length). It serves both on one loopback port and takes the site's
 * absolute request targets, as a proxy gets them. Streams come at a steady 16 KB every 20 ms, as
 * over a real network.
 * Run alone: java stubs/site/stubsite/StubSite.java PORT (from the project root).
 */
package stubsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubSite {
    static final Path DIR = Paths.get("stubs/site");
    static final String SITE = "http://www.videobash.com";

    private final HttpServer server;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final List<String> catalogue;

    public StubSite(int port) throws IOException {
        catalogue = Files.readAllLines(DIR.resolve("catalogue.txt"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(threads);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        try {
            if (path.equals("/app-config.xml") || path.equals("/exit.xml")) {
                send(exchange, 200, Files.readString(DIR.resolve(path.substring(1))));
            } else if (path.equals("/search")) {
                send(exchange, 200, search(URLDecoder.decode(query.substring(query.indexOf('=') + 1), StandardCharsets.UTF_8)));
            } else if (path.startsWith("/video/")) {
                String[] video = video(path.substring(7));
                send(exchange, 200, "<html><head><title>" + video[0] + "</title></head><body>\n"
                        + (video[2].equals("0") ? "<p>This video has been removed.</p>"
                        : "<script>var file = 'http://' + '" + SITE.substring(7) + "/stream?id=" + path.substring(7)
                        + "';flashvars += \"&amp;skin=default\";</script>")
                        + "\n</body></html>\n");
            } else if (path.equals("/stream")) {
                stream(exchange, video(query.replaceAll("^id=([0-9]+).*", "$1")));
            } else {
                send(exchange, 404, "Not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 404, "Not found");
        }
    }

    /** A video by its id: title, duration and size. An unknown id throws. */
    private String[] video(String id) {
        return catalogue.get(Integer.parseInt(id) - 1).split("\\|");
    }

    /** The results page: every video whose title holds all the query's words, one card each. */
    private String search(String query) {
        StringBuilder cards = new StringBuilder();
        for (int id = 1; id <= catalogue.size(); id++) {
            String[] video = video(String.valueOf(id));
            boolean match = true;
            for (String word : query.toLowerCase().split("\\s+")) {
                match &= video[0].toLowerCase().contains(word);
            }
            if (match) {
                cards.append("<div class=\"thumb-container relative float-left\"><a href=\"").append(SITE).append("/video/").append(id)
                        .append("\"><img src=\"").append(SITE).append("/thumb/").append(id).append(".jpg\" width=\"120\" alt=\"")
                        .append(video[0]).append("\" /><span>").append(video[1]).append("</span></a></div>\n");
            }
        }
        return "<!DOCTYPE html>\n<html><body>\n"
                + (cards.length() == 0 ? "<p>No videos found.</p>\n" : "<div class=\"thumbs-video-wrapper\">\n" + cards + "</div>\n")
                + "</body></html>\n";
    }

    private void stream(HttpExchange exchange, String[] video) throws IOException {
        int size = Integer.parseInt(video[2]);
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(200, video.length > 3 ? 0 : size);
        byte[] chunk = new byte[16384];
        try (OutputStream out = exchange.getResponseBody()) {
            for (int sent = 0; sent < size; sent += chunk.length) {
                for (int i = 0; i < chunk.length; i++) {
                    chunk[i] = (byte) (sent + i);
                }
                out.write(chunk, 0, Math.min(chunk.length, size - sent));
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<?xml") ? "text/xml" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stub site on port " + new StubSite(Integer.parseInt(args[0])).port());
    }
}
