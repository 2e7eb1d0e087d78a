// Stands in for the servers the app talks to (the config and wording files, the sign-in service's
// accounts API, the commerce API, the car gateway, the content backend, the maps proxy, the route
// planner and the weather API): one HTTP server on 127.0.0.1 at a free port, started in-process
// by the tests and the start command. Every target of the config file it serves names this server,
// so the app's services all reach it. Its state is kept in memory, seeded from the data files of
// stubs/server/data; each part adds its endpoints to the route table and computes its answers from
// that state and the request.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** Answers one request of a route; null leaves it to the next route of the same path. */
    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    /** What a handler reads of a request: the path's groups of its route, headers and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final List<String> groups;
        public final String body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, List<String> groups, String body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = exchange.getRequestURI().getRawQuery();
            this.groups = groups;
            this.body = body;
        }

        /** The header's first value, or null. */
        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** A status, and a JSON body (or bytes of another type) when it has one. */
    public static final class Reply {
        final int status;
        final String body;
        byte[] bytes;
        String type;

        private Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply bytes(String type, byte[] bytes) {
            Reply reply = new Reply(200, "");
            reply.type = type;
            reply.bytes = bytes;
            return reply;
        }

        public static Reply json(int status, String body) {
            return new Reply(status, body);
        }

        public static Reply status(int status) {
            return new Reply(status, null);
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** The day the data files were written: their car data is served as if it were today. */
    public static final LocalDate WRITTEN = LocalDate.of(2026, 12, 16);
    /** The data files with the car data whose days the app shows in windows that end today. */
    static final List<String> DATED = Arrays.asList("cars.json", "details.json", "maintenance.json", "remote.json");
    /** A day ("yyyy-MM-dd", which may go on with a time, or "yyyyMMdd") or a month ("yyyyMM") in a JSON string. */
    private static final Pattern DAY = Pattern.compile("(?<=\")(\\d{4}-\\d{2}-\\d{2}|\\d{8}(?=\")|\\d{6}(?=\"))");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

    /** The config server's files: the config file of the build and its wording. */
    static final String[] CONFIG_FILES = {"config_hr_HR.json", "hr_HR.json"};

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> files = new LinkedHashMap<>();
    /** When the files were last changed, in whole seconds as HTTP dates carry them. */
    private final long filesSecond;
    private final PersonRoutes persons;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        for (String name : CONFIG_FILES) {
            files.put(name, readData(name).replace("{{address}}", address()));
        }
        filesSecond = System.currentTimeMillis() / 1000;
        route("GET", "/([^/]+\\.json)", this::configFile);
        AccountRoutes accounts = AccountRoutes.register(this);
        persons = PersonRoutes.register(this, accounts);
        CampaignRoutes.register(this);
        CarRoutes cars = CarRoutes.register(this, persons);
        MaintenanceRoutes.register(this, persons, cars);
        RemoteRoutes.register(this, persons, cars);
        PairingRoutes.register(this, persons, cars);
        DetailsRoutes.register(this, persons, cars);
        MapRoutes.register(this, persons, cars);
        ProfileRoutes.register(this, accounts, persons);
        HelpRoutes.register(this);
        PlannerRoutes.register(this, cars);
    }

    /** Starts a server with its state read from the data files. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The server's own address, "http://127.0.0.1:port", as the config file names it. */
    public String address() {
        InetSocketAddress bound = http.getAddress();
        return "http://" + bound.getAddress().getHostAddress() + ":" + bound.getPort();
    }

    /** The content of a config server file as served, or null. */
    public String file(String name) {
        return files.get(name);
    }

    /** The person kept for the account whose login is [login], or null: what registration stored. */
    public JsonObject person(String login) {
        return persons.byLogin(login);
    }

    /**
     * Adds an endpoint: method and a path pattern whose groups the handler gets. Routes are tried
     * in the order they were added.
     */
    public StandInServer route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathPattern), handler));
        return this;
    }

    /** A data file of stubs/server/data, read as UTF-8; the days of a dated file as served. */
    public static String readData(String name) throws IOException {
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("stubs/server/data/" + name)) {
            if (in == null) {
                throw new IOException("No stand-in data file " + name);
            }
            String text = new String(readAll(in), StandardCharsets.UTF_8);
            return DATED.contains(name) ? served(text) : text;
        }
    }

    /** [day] of the data files as served: moved by the days from WRITTEN to today. */
    public static LocalDate served(LocalDate day) {
        return day.plusDays(ChronoUnit.DAYS.between(WRITTEN, LocalDate.now()));
    }

    /** [month] of the data files' month codes as served: moved by the months from WRITTEN's to today's. */
    public static YearMonth served(YearMonth month) {
        return month.plusMonths(ChronoUnit.MONTHS.between(YearMonth.from(WRITTEN), YearMonth.now()));
    }

    /** [text] with each of its days and months as served. */
    private static String served(String text) {
        Matcher found = DAY.matcher(text);
        StringBuffer moved = new StringBuffer();
        while (found.find()) {
            String day = found.group();
            found.appendReplacement(moved, day.length() == 6 ? served(YearMonth.parse(day, MONTH)).format(MONTH)
                    : day.length() == 8 ? served(LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE)).format(DateTimeFormatter.BASIC_ISO_DATE)
                    : served(LocalDate.parse(day)).toString());
        }
        found.appendTail(moved);
        return moved.toString();
    }

    /** The config server: 304 when the file has not changed since If-Modified-Since. */
    private Reply configFile(Request request) {
        String content = files.get(request.groups.get(0));
        if (content == null) {
            return Reply.status(404);
        }
        String since = request.header("If-Modified-Since");
        if (since != null) {
            try {
                long sinceSecond = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).parse(since).getTime() / 1000;
                if (filesSecond <= sinceSecond) {
                    return Reply.status(304);
                }
            } catch (ParseException e) {
                // an unreadable date asks for the file
            }
        }
        return Reply.json(200, content);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Reply reply = Reply.status(404);
            String path = exchange.getRequestURI().getPath();
            List<Route> table;
            synchronized (routes) {
                table = new ArrayList<>(routes);
            }
            for (Route route : table) {
                Matcher matcher = route.path.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    List<String> groups = new ArrayList<>();
                    for (int i = 1; i <= matcher.groupCount(); i++) {
                        groups.add(matcher.group(i));
                    }
                    // A handler that answers null leaves the request to the next route of the path.
                    Reply answer = route.handler.handle(new Request(exchange, groups, body));
                    if (answer != null) {
                        reply = answer;
                        break;
                    }
                }
            }
            send(exchange, reply);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, Reply.json(500, "{\"message\": \"stand-in server error\"}"));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            return;
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type != null ? reply.type : (reply.body.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
