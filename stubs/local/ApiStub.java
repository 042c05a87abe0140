/* Stand-in for the YouTube Data API's playlistItems and the track API's /tracks search, which
 * cannot be reached here: it serves the playlists and tracks of api.json beside it, and a small
 * image of one solid colour per video as its thumbnail. The tests and the start run it on this
 * machine, at the port PORT. */
package local;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

public class ApiStub {
        public static final int PORT = 8089;
        private static HttpServer server;

        /** api.json: playlist id to its videos as [video id, title], and the tracks as {id, title}. */
        static class Data {
                Map<String, List<List<String>>> playlists;
                List<Map<String, Object>> tracks;
        }

        public static synchronized void start() throws IOException {
                if (server != null) {
                        return;
                }
                Data data;
                try (Reader in = new FileReader("stubs/local/api.json")) {
                        data = new Gson().fromJson(in, Data.class);
                }
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                // Unlike the YouTube Data API, this reads only playlistId and maxResults, ignoring
                // key and part. It answers a single page with no nextPageToken or pageInfo, and it
                // does not cap maxResults at 50.
                server.createContext("/youtube/v3/playlistItems", exchange -> {
                        Map<String, String> query = query(exchange);
                        List<List<String>> videos = data.playlists.get(query.get("playlistId"));
                        if (videos == null) {
                                send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                                return;
                        }
                        List<Object> items = new ArrayList<>();
                        // A missing maxResults makes parseInt throw here, whereas the Data API
                        // defaults to 5.
                        for (List<String> video : videos.subList(0, Math.min(videos.size(), Integer.parseInt(query.get("maxResults"))))) {
                                // Thumbnails here are PNGs served by this stub, whereas the real
                                // API links JPEG images hosted by YouTube.
                                String thumbnail = base(exchange) + "/vi/" + video.get(0) + "/mqdefault.png";
                                items.add(Map.of("snippet", Map.of("title", video.get(1),
                                        "thumbnails", Map.of("medium", Map.of("url", thumbnail)),
                                        "resourceId", Map.of("videoId", video.get(0)))));
                        }
                        sendJson(exchange, Map.of("items", items));
                });
                server.createContext("/vi/", exchange -> {
                        String videoId = exchange.getRequestURI().getPath().split("/")[2];
                        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
                        Graphics graphics = image.getGraphics();
                        graphics.setColor(Color.getHSBColor(Math.floorMod(videoId.hashCode(), 360) / 360f, 0.6f, 0.8f));
                        graphics.fillRect(0, 0, 32, 18);
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        ImageIO.write(image, "png", png);
                        send(exchange, 200, "image/png", png.toByteArray());
                });
                server.createContext("/tracks", exchange -> {
                        Map<String, String> query = query(exchange);
                        String word = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                        int limit = Integer.parseInt(query.get("limit"));
                        List<Object> found = new ArrayList<>();
                        for (Map<String, Object> track : data.tracks) {
                                String title = (String) track.get("title");
                                if (found.size() < limit && title.toLowerCase(Locale.ROOT).contains(word)) {
                                        String stream = base(exchange) + "/tracks/" + ((Number) track.get("id")).intValue() + "/stream";
                                        found.add(Map.of("title", title, "stream_url", stream));
                                }
                        }
                        sendJson(exchange, found);
                });
                server.start();
        }

        public static synchronized void stop() {
                if (server != null) {
                        server.stop(0);
                        server = null;
                }
        }

        private static String base(HttpExchange exchange) {
                return "http://" + exchange.getRequestHeaders().getFirst("Host");
        }

        private static Map<String, String> query(HttpExchange exchange) {
                Map<String, String> query = new HashMap<>();
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                        String[] parts = (pair + "=").split("=", 3);
                        query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
                }
                return query;
        }

        private static void sendJson(HttpExchange exchange, Object body) throws IOException {
                send(exchange, 200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(status, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
        }
}
