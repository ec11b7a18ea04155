/*
 * Stand-in for the publisher's API, which can't be reached here. It computes every answer from a
 * data folder:
 *   papers.tsv                one paper a line: key, name and desc, tab-separated
 *   <key>/<dd-MM-yyyy>.pdf    the paper's editions
 *   <key>.png                 the paper's thumbnail (optional)
 * and serves GET /api/v2/today, GET /api/v2/pdf/<key>/<dd>/<MM>/<yyyy> and the files themselves.
 * Start: java stubs/standin/ApiStandIn.java <port> <data folder>
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves a small HTTP API over the data folder, rereading papers.tsv on every request so that
 * edits take effect without a restart. Each request goes through answer, which matches the path
 * against the patterns in turn and answers 404 when none applies, when the key is not in the
 * catalogue, or when the PDF route's edition file is missing. The today route lists every paper as
 * a type and adds an entry, dated with its newest parseable edition, only for papers that have
 * one. Bodies are written through toJson or streamed by file, and start closes each exchange
 * afterwards, including when an exception is thrown.
 */
public class ApiStandIn {
    private static final DateTimeFormatter FILE_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final Pattern PDF = Pattern.compile("/api/v2/pdf/([^/]+)/(\\d\\d)/(\\d\\d)/(\\d{4})");
    private static final Pattern EDITION = Pattern.compile("/files/([^/]+)/(\\d\\d-\\d\\d-\\d{4})\\.pdf");
    private static final Pattern THUMBNAIL = Pattern.compile("/files/([^/]+)\\.png");

    private final File data;

    private ApiStandIn(File data) {
        this.data = data;
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 takes a free one) over the data folder. */
    public static HttpServer start(int port, File data) throws IOException {
        ApiStandIn api = new ApiStandIn(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                api.answer(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Map<String, String[]> papers = papers();
        Matcher m;
        if (path.equals("/api/v2/today")) {
            json(exchange, today(papers, base));
        } else if ((m = PDF.matcher(path)).matches() && papers.containsKey(m.group(1))
                && edition(m.group(1), m.group(2) + "-" + m.group(3) + "-" + m.group(4)).isFile()) {
            json(exchange, Map.of("url", base + "/files/" + m.group(1) + "/"
                    + m.group(2) + "-" + m.group(3) + "-" + m.group(4) + ".pdf"));
        } else if ((m = EDITION.matcher(path)).matches() && papers.containsKey(m.group(1))) {
            file(exchange, edition(m.group(1), m.group(2)), "application/pdf");
        } else if ((m = THUMBNAIL.matcher(path)).matches() && papers.containsKey(m.group(1))) {
            file(exchange, new File(data, m.group(1) + ".png"), "image/png");
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    /** The catalogue: each paper's key, name and desc, in the order of papers.tsv. */
    private Map<String, String[]> papers() throws IOException {
        Map<String, String[]> papers = new LinkedHashMap<>();
        for (String line : Files.readAllLines(new File(data, "papers.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length == 3) papers.put(fields[0], fields);
        }
        return papers;
    }

    private Map<String, List<Map<String, String>>> today(Map<String, String[]> papers, String base) {
        List<Map<String, String>> today = new ArrayList<>();
        List<Map<String, String>> types = new ArrayList<>();
        for (String[] paper : papers.values()) {
            Map<String, String> type = new LinkedHashMap<>();
            type.put("key", paper[0]);
            type.put("name", paper[1]);
            type.put("desc", paper[2]);
            type.put("img", base + "/files/" + paper[0] + ".png");
            types.add(type);
            LocalDate newest = newestEdition(paper[0]);
            if (newest != null) {
                Map<String, String> edition = new LinkedHashMap<>(type);
                edition.put("date", newest.format(API_DATE));
                today.add(edition);
            }
        }
        return Map.of("today", today, "types", types);
    }

    private LocalDate newestEdition(String key) {
        LocalDate newest = null;
        String[] names = new File(data, key).list();
        for (String name : names == null ? new String[0] : names) {
            if (!name.endsWith(".pdf")) continue;
            try {
                LocalDate date = LocalDate.parse(name.substring(0, name.length() - 4), FILE_DATE);
                if (newest == null || date.isAfter(newest)) newest = date;
            } catch (DateTimeParseException notAnEdition) {
                // Other files in the folder are not editions.
            }
        }
        return newest;
    }

    private File edition(String key, String date) {
        return new File(new File(data, key), date + ".pdf");
    }

    private static void json(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static String toJson(Object value) {
        StringBuilder json = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.append(json.length() == 0 ? "{" : ", ").append(toJson(entry.getKey()))
                        .append(": ").append(toJson(entry.getValue()));
            }
            return json.length() == 0 ? "{}" : json.append("}").toString();
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                json.append(json.length() == 0 ? "[" : ", ").append(toJson(item));
            }
            return json.length() == 0 ? "[]" : json.append("]").toString();
        }
        return "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void file(HttpExchange exchange, File file, String type) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }
}
