// Stub book server for trying and testing the app: it serves books.txt beside it (run from the project root).
// java stubs/bookserver/BookServer.java [port]  (127.0.0.1, port 8080 by default)
package bookserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class BookServer {
    private static final String[] SEXES = {"", "male", "female"};

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/bookserver/books.txt"))) {
            if (!line.startsWith("#")) {
                rows.add(line.split(";"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
            }
            String data;
            try {
                data = answer(exchange.getRequestURI().getPath(), query, rows);
            } catch (RuntimeException e) {
                data = null;
            }
            byte[] body = (data == null ? "{\"code\":400,\"msg\":\"bad parameters\"}"
                    : "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The data of an answer as JSON; null, or a thrown exception, for bad parameters. */
    private static String answer(String path, Map<String, String> query, List<String[]> rows) {
        if (path.equals("/classify")) {
            int page = Integer.parseInt(query.get("page"));
            int size = Integer.parseInt(query.get("size"));
            List<String[]> books = books(rows, query.get("id"), query.getOrDefault("sex", ""));
            if (!"0".equals(query.get("type"))) {
                books.sort(Comparator.comparingInt(book -> -Integer.parseInt(book[4])));
            }
            return json(books.subList(Math.min(books.size(), (page - 1) * size), Math.min(books.size(), page * size)));
        }
        if (path.equals("/plates")) {
            String page = query.get("page");
            String sex = SEXES[Integer.parseInt(page)];
            StringJoiner plates = new StringJoiner(",", "[", "]");
            for (String[] row : rows) {
                if (row[0].equals("P") && row[1].equals(page)) {
                    List<String[]> books = books(rows, row[2], sex);
                    plates.add("{\"id\":" + row[2] + ",\"flag\":" + row[3] + ",\"title\":\"" + row[4]
                            + "\",\"books\":" + json(books.subList(0, Math.min(3, books.size()))) + "}");
                }
            }
            return plates.toString();
        }
        String keyword = query.getOrDefault("keyword", "").trim();
        if (!path.equals("/search") || keyword.isEmpty()) {
            return null;
        }
        List<String[]> books = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals("B") && (row[5].contains(keyword) || row[6].contains(keyword))) {
                books.add(row);
            }
        }
        return json(books);
    }

    /** The books of a list in file order, of the sex when one is given. */
    private static List<String[]> books(List<String[]> rows, String listId, String sex) {
        List<String[]> books = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals("B") && Arrays.asList(row[2].split(",")).contains(listId)
                    && (sex.isEmpty() || row[3].equals(sex))) {
                books.add(row);
            }
        }
        return books;
    }

    private static String json(List<String[]> books) {
        StringJoiner array = new StringJoiner(",", "[", "]");
        for (String[] book : books) {
            array.add("{\"id\":" + book[1] + ",\"name\":\"" + book[5] + "\",\"author\":\"" + book[6] + "\"}");
        }
        return array.toString();
    }
}
