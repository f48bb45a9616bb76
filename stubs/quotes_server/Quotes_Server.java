// Stand-in for the Nepali Quotes server that Pull_Data (fetch_all.php) and Push_Data (add_new.php) post to.
// It keeps the quotes in memory, seeded from a tab-separated file of type, title and description.
// Run with the JDK alone: java stubs/quotes_server/Quotes_Server.java PORT [stubs/quotes_server/quotes.tsv]
package quotes_server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Quotes_Server {
    // each quote: id, title, description, type
    private final List<String[]> quotes = new ArrayList<>();

    public static HttpServer start(int port, String seed_file) throws IOException {
        final Quotes_Server data = new Quotes_Server();
        for (String line : Files.readAllLines(Paths.get(seed_file), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f.length == 3) {
                data.add(f[1], f[2], f[0]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/fetch_all.php", ex -> answer(ex, data.fetch_all(form(ex).get("id"))));
        server.createContext("/add_new.php", ex -> {
            Map<String, String> f = form(ex);
            String body = f.get("body");
            if (body == null || body.trim().isEmpty()) {
                answer(ex, "0");
            } else {
                data.add(f.get("a_name"), body, f.get("a_type"));
                answer(ex, "1");
            }
        });
        server.start();
        return server;
    }

    private void add(String title, String description, String type) {
        quotes.add(new String[]{String.valueOf(quotes.size() + 1), title, description, type});
    }

    private String fetch_all(String after) {
        int from = after == null ? 0 : Integer.parseInt(after.trim());
        StringBuilder sb = new StringBuilder();
        for (String[] q : quotes) {
            if (Integer.parseInt(q[0]) > from) {
                sb.append(sb.length() == 0 ? "" : ",").append("{\"id\":").append(json(q[0]))
                        .append(",\"title\":").append(json(q[1])).append(",\"description\":").append(json(q[2]))
                        .append(",\"type\":").append(json(q[3])).append("}");
            }
        }
        return sb.length() == 0 ? "0" : "{\"all_data\":[" + sb + "]}";
    }

    // a JSON string in plain ASCII, whatever charset the reader takes
    private static String json(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : String.valueOf(s).toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return f;
    }

    private static void answer(HttpExchange ex, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/quotes_server/quotes.tsv");
        System.out.println("Quotes server stand-in on http://127.0.0.1:" + args[0]);
    }
}
