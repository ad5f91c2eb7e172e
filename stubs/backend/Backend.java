/*
 * Stand-in for the two servers the app talks to over HTTP, which cannot be had here:
 *  - the app's backend server (web/URL.java: .../api/v4/app/appUser/<endpoint>), as read from
 *    web/WebManager.java, web/FiskalyManagement.java, activities/login/** and network/turn_over/**;
 *  - the fiscal printer that web/FiscalManagement.java posts SOAP XML to
 *    (http://<fipk>/cgi-bin/fpmate.cgi); point the app at it with fipk = "127.0.0.1:<port>".
 *
 * Every reply is derived from the data file (users, events, price lists, printers) and from the
 * request. What it keeps is appended as JSON lines under outDir (logins, uploads, payments,
 * licence checks, fiskaly devices and transactions, fiscal prints), and every request prints one
 * line on stdout. It listens on 127.0.0.1 only. Plain Java 17, JDK only.
 *
 * Run:   java stubs/backend/Backend.java [port] [dataFile] [outDir]
 *        port     default 18080, 0 = any free port
 *        dataFile default stubs/backend/data.json (relative to the working directory)
 *        outDir   default "backend-data" in java.io.tmpdir
 * Tests: Backend backend = Backend.start(0, Path.of("stubs/backend/data.json"), outDir);
 *        ... "http://127.0.0.1:" + backend.port() + "/api/v4/app/appUser/" ...
 *        backend.stop();
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class Backend {

    private static final String API = "/api/v4/app/appUser/";
    private static final String FISCAL_PRINTER = "/cgi-bin/fpmate.cgi";
    private static final String TOKEN_HEADER = "X-Access-Token";
    /** Keys of an event in the data file that only the server uses; they are not sent to the app. */
    private static final Set<String> SERVER_ONLY_EVENT_KEYS = Set.of("priceListIds", "printerIds",
            "printerCategories", "startOffsetDays", "endOffsetDays", "vatRate");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path outDir;
    private final SecureRandom random = new SecureRandom();

    private final Map<Long, Map<String, Object>> usersById = new HashMap<>();
    private final Map<String, Map<String, Object>> usersByName = new HashMap<>();
    private final Map<Long, Map<String, Object>> eventsById = new HashMap<>();
    private final Map<Long, Map<String, Object>> priceListsById = new HashMap<>();
    private final Map<Long, Map<String, Object>> printersById = new HashMap<>();

    // State of this run, guarded by "this".
    private final Map<String, Long> tokens = new HashMap<>();
    private final Set<Long> activeSessions = new HashSet<>();
    private final Set<String> uploadedOrders = new HashSet<>();
    private final Map<Long, List<Map<String, Object>>> fiskalyDevices = new HashMap<>();
    private final Map<String, Map<String, Object>> fiskalyTransactions = new LinkedHashMap<>();
    private final Map<Long, Long> fiskalyDocumentNumbers = new HashMap<>();
    private long uploadCount = 0;
    private long paymentCount = 0;
    private long signatureCounter = 0;
    private String lastSignature = "";
    private long fiscalReceiptNumber = 0;
    /**
     * A fiscal printer's Z report number grows with each daily closure. Here it stays 1, and no
     * command this stub accepts closes a day.
     */
    private final long zRepNumber = 1;

    private Backend(int port, Path dataFile, Path outDir) throws IOException {
        this.outDir = outDir;
        load(dataFile);
        Files.createDirectories(outDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start(int port, Path dataFile, Path outDir) throws IOException {
        return new Backend(port, dataFile, outDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Path outDir() {
        return outDir;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path dataFile = args.length > 1 ? Path.of(args[1]) : Path.of("stubs", "backend", "data.json");
        Path outDir = args.length > 2 ? Path.of(args[2]) : Path.of(System.getProperty("java.io.tmpdir"), "backend-data");
        Backend backend = start(port, dataFile, outDir);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("backend on http://127.0.0.1:" + backend.port() + API
                + " , fiscal printer on 127.0.0.1:" + backend.port() + FISCAL_PRINTER
                + " , data " + dataFile + " , keeping to " + outDir);
    }

    // ---------------------------------------------------------------- data file

    @SuppressWarnings("unchecked")
    private void load(Path dataFile) throws IOException {
        Map<String, Object> data = (Map<String, Object>) Json.parse(Files.readString(dataFile, StandardCharsets.UTF_8));
        for (Object o : list(data.get("users"))) {
            Map<String, Object> user = (Map<String, Object>) o;
            usersById.put(num(user.get("id")), user);
            usersByName.put(str(user.get("username")).toLowerCase(Locale.ROOT), user);
        }
        for (Object o : list(data.get("events"))) {
            Map<String, Object> event = (Map<String, Object>) o;
            eventsById.put(num(event.get("id")), event);
        }
        for (Object o : list(data.get("priceLists"))) {
            Map<String, Object> priceList = (Map<String, Object>) o;
            priceListsById.put(num(priceList.get("id")), priceList);
        }
        for (Object o : list(data.get("printers"))) {
            Map<String, Object> printer = (Map<String, Object>) o;
            printersById.put(num(printer.get("id")), printer);
        }
    }

    /** Server user types: the login reply carries 1 waiter, 2 cashier, 3 main device. */
    private static int typeCode(Map<String, Object> user) {
        switch (str(user.get("type"))) {
            case "mainDevice":
                return 3;
            case "cashier":
                return 2;
            default:
                return 1;
        }
    }

    /** The app's DeviceUserType ordinal that the event's userType carries: WAITER 0, CASHIER 1, MAIN_DEVICE 2. */
    private static int appUserType(Map<String, Object> user) {
        return typeCode(user) - 1;
    }

    private static LocalDateTime eventStart(Map<String, Object> event, LocalDate today) {
        return LocalDateTime.of(today.plusDays(num(event.get("startOffsetDays"))), LocalTime.parse(str(event.get("startTime"))));
    }

    private static LocalDateTime eventEnd(Map<String, Object> event, LocalDate today) {
        return LocalDateTime.of(today.plusDays(num(event.get("endOffsetDays"))), LocalTime.parse(str(event.get("endTime"))));
    }

    private Map<String, Object> priceListOf(Map<String, Object> user, Map<String, Object> event) {
        Object id = user.get("priceListId");
        if (id == null || !list(event.get("priceListIds")).contains(id)) {
            return null;
        }
        return priceListsById.get(num(id));
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final String note;

        Reply(int status, String contentType, String body, String note) {
            this.status = status;
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
            this.note = note;
        }

        static Reply text(int status, String body, String note) {
            return new Reply(status, "text/plain; charset=utf-8", body, note);
        }

        static Reply json(int status, Object body, String note) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(body), note);
        }

        static Reply xml(String body, String note) {
            return new Reply(200, "text/xml; charset=utf-8", body, note);
        }
    }

    private static final class Request {
        final String method;
        final String endpoint;
        final Map<String, String> query;
        final String token;
        final byte[] body;

        Request(HttpExchange exchange, String endpoint, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.endpoint = endpoint;
            this.query = Backend.form(exchange.getRequestURI().getRawQuery());
            this.token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
            this.body = body;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Map<String, String> form() {
            return Backend.form(text());
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            Object value = text().isBlank() ? null : Json.parse(text());
            return value instanceof Map ? (Map<String, Object>) value : null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals(FISCAL_PRINTER)) {
                reply = fiscalPrinter(exchange.getRequestMethod(), body);
            } else if (path.startsWith(API)) {
                reply = api(new Request(exchange, path.substring(API.length()), body));
            } else {
                reply = Reply.text(404, "No such path: " + path, "unknown path");
            }
        } catch (IllegalArgumentException ex) {
            reply = Reply.json(400, Map.of("success", false, "message", "Bad request: " + ex.getMessage()), "bad request");
        } catch (Exception ex) {
            reply = Reply.text(500, "Server error: " + ex, "error " + ex);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        System.out.println(Instant.now().truncatedTo(ChronoUnit.SECONDS) + " " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI() + " -> " + reply.status + (reply.note == null ? "" : " " + reply.note));
        System.out.flush();
    }

    private Reply api(Request request) throws IOException {
        if (request.endpoint.startsWith("fiskaly/receipt/") && request.method.equals("GET")) {
            return fiskalyReceipt(request.endpoint.substring("fiskaly/receipt/".length()));
        }
        if (request.endpoint.equals("test")) {
            return test(request);
        }
        String method = methodOf(request.endpoint);
        if (method == null) {
            return Reply.text(404, "No such endpoint: " + request.endpoint, "unknown endpoint");
        }
        if (!method.equals(request.method)) {
            return Reply.text(405, request.endpoint + " takes " + method, "wrong method");
        }
        switch (request.endpoint) {
            case "login":
                return login(request);
            case "updateLoginHistoryUpdated":
                return updateLoginHistory(request);
            case "get":
                return eventData(request);
            case "logoutUpdated":
                return logout(request);
            case "uploadTurnOverV2":
                return uploadTurnOver(request);
            case "savePayment":
                return savePayment(request);
            case "checkOnlinePaymentLicenses":
                return checkOnlinePaymentLicenses(request);
            case "fiskaly/device/register":
                return registerFiskalyDevice(request);
            case "fiskaly/device/get":
                return getFiskalyDevice(request);
            case "fiskaly/device/sale":
                return fiskalySale(request);
            default:
                return fiskalyCancel(request);
        }
    }

    private static String methodOf(String endpoint) {
        switch (endpoint) {
            case "get":
            case "fiskaly/device/get":
                return "GET";
            case "login":
            case "updateLoginHistoryUpdated":
            case "logoutUpdated":
            case "uploadTurnOverV2":
            case "savePayment":
            case "checkOnlinePaymentLicenses":
            case "fiskaly/device/register":
            case "fiskaly/device/sale":
            case "fiskaly/device/cancel":
                return "POST";
            default:
                return null;
        }
    }

    /** The user of a valid session token, or null. */
    private synchronized Map<String, Object> sessionUser(Request request) {
        Long userId = request.token == null ? null : tokens.get(request.token);
        return userId == null ? null : usersById.get(userId);
    }

    private static Reply noSession(Request request, boolean json) {
        String message = request.token == null || request.token.isEmpty()
                ? "Missing session token" : "Invalid or expired session token";
        return json ? Reply.json(601, Map.of("success", false, "message", message), message)
                : Reply.text(601, message, message);
    }

    // ---------------------------------------------------------------- login, event data, logout

    private Reply login(Request request) throws IOException {
        Map<String, String> form = request.form();
        String username = form.getOrDefault("username", "");
        String password = form.getOrDefault("password", "");
        String version = form.get("version");
        Map<String, Object> user = usersByName.get(username.toLowerCase(Locale.ROOT));
        LocalDateTime now = LocalDateTime.now();
        int status;
        String body;
        synchronized (this) {
            Map<String, Object> event = user == null ? null : eventsById.get(num(user.get("eventId")));
            if (user == null) {
                status = 601;
                body = "Unknown user " + username;
            } else if (!password.equals(str(user.get("password")))) {
                status = 602;
                body = "Wrong password for " + username;
            } else if (Boolean.FALSE.equals(user.get("enabled")) || event == null) {
                status = 603;
                body = "User " + username + " is disabled";
            } else if (version == null || !version.equals(str(event.get("currentVersion")))) {
                status = 610;
                body = "App version " + version + " is not supported, the event needs " + event.get("currentVersion");
            } else if (now.isAfter(eventEnd(event, now.toLocalDate()))) {
                status = 608;
                body = "Event " + event.get("name") + " finished at " + eventEnd(event, now.toLocalDate());
            } else if (priceListOf(user, event) == null) {
                status = 605;
                body = "No price list assigned to " + username;
            } else if (activeSessions.contains(num(user.get("id")))) {
                status = 604;
                body = username + " is already logged in";
            } else {
                String token = newToken();
                tokens.put(token, num(user.get("id")));
                status = 200;
                body = (Boolean.TRUE.equals(event.get("hasMainDevice")) ? "h" : "n") + typeCode(user) + "|" + token;
            }
        }
        Map<String, Object> kept = record("login");
        kept.put("username", username);
        kept.put("deviceUserId", user == null ? null : user.get("id"));
        kept.put("version", version);
        kept.put("status", status);
        keep("logins.jsonl", kept);
        return Reply.text(status, body, "user=" + username + (status == 200 ? "" : " (" + body + ")"));
    }

    private Reply updateLoginHistory(Request request) throws IOException {
        if (request.token == null || request.token.isEmpty()) {
            return Reply.text(601, "Missing session token", "no token");
        }
        Map<String, Object> user = sessionUser(request);
        if (user == null) {
            return Reply.text(602, "Invalid or expired session token", "unknown token");
        }
        synchronized (this) {
            activeSessions.add(num(user.get("id")));
        }
        Map<String, Object> kept = record("loginHistory");
        kept.put("username", user.get("username"));
        kept.put("deviceUserId", user.get("id"));
        keep("logins.jsonl", kept);
        return Reply.text(200, "Login of " + user.get("username") + " recorded at " + kept.get("time"),
                "user=" + user.get("username"));
    }

    private Reply logout(Request request) throws IOException {
        String id = request.form().get("deviceUserId");
        Map<String, Object> user = null;
        try {
            user = id == null ? null : usersById.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException ignored) {
            // an id that is not a number names no user
        }
        if (user == null) {
            return Reply.text(601, "Unknown device user " + id, "unknown user " + id);
        }
        long userId = num(user.get("id"));
        synchronized (this) {
            activeSessions.remove(userId);
            tokens.values().removeIf(v -> v == userId);
        }
        Map<String, Object> kept = record("logout");
        kept.put("username", user.get("username"));
        kept.put("deviceUserId", userId);
        keep("logins.jsonl", kept);
        return Reply.text(200, "Logged out " + user.get("username"), "user=" + user.get("username"));
    }

    /** GET get: the event of the token's user, its printers, category mapping, price lists and, for a main device, the users. */
    private Reply eventData(Request request) {
        Map<String, Object> user = sessionUser(request);
        if (user == null) {
            return noSession(request, true);
        }
        Map<String, Object> source = eventsById.get(num(user.get("eventId")));
        Map<String, Object> priceList = priceListOf(user, source);
        if (priceList == null) {
            return Reply.json(605, Map.of("success", false, "message", "No price list assigned"), "no price list");
        }
        LocalDate today = LocalDate.now();
        long userId = num(user.get("id"));

        Map<String, Object> event = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : source.entrySet()) {
            if (!SERVER_ONLY_EVENT_KEYS.contains(e.getKey())) {
                event.put(e.getKey(), e.getValue());
            }
        }
        if (user.get("eventOverrides") instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> overrides = (Map<String, Object>) user.get("eventOverrides");
            event.putAll(overrides);
        }
        event.put("id", source.get("id"));
        event.put("eventId", source.get("id"));
        event.put("startDate", eventStart(source, today).toLocalDate().format(DATE));
        event.put("endDate", eventEnd(source, today).toLocalDate().format(DATE));
        event.put("priceListId", priceList.get("id"));
        event.put("priceListName", priceList.get("name"));
        event.put("deviceUserId", userId);
        event.put("deviceUserName", user.get("name"));
        event.put("userType", appUserType(user));
        if (user.get("port") != null) {
            event.put("port", user.get("port"));
        }
        synchronized (this) {
            event.put("fiskalyDeviceRegistered", !fiskalyDevices.getOrDefault(userId, List.of()).isEmpty());
        }

        List<Object> printers = new ArrayList<>();
        for (Object id : list(source.get("printerIds"))) {
            printers.add(printersById.get(num(id)));
        }

        List<Object> data = new ArrayList<>();
        for (Object id : list(source.get("priceListIds"))) {
            data.add(priceListJson(priceListsById.get(num(id))));
        }

        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("event", event);
        reply.put("printers", printers);
        reply.put("printerCategories", list(source.get("printerCategories")));
        reply.put("data", data);
        if (typeCode(user) == 3) {
            List<Object> users = new ArrayList<>();
            List<Object> ports = new ArrayList<>();
            for (Map<String, Object> other : usersById.values()) {
                if (num(other.get("eventId")) == num(source.get("id")) && typeCode(other) != 3) {
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("userId", other.get("id"));
                    u.put("userTypeId", typeCode(other));
                    u.put("name", other.get("name"));
                    u.put("username", other.get("username"));
                    users.add(u);
                    if (other.get("port") != null) {
                        Map<String, Object> p = new LinkedHashMap<>();
                        p.put("deviceUserId", other.get("id"));
                        p.put("port", other.get("port"));
                        ports.add(p);
                    }
                }
            }
            reply.put("users", users);
            reply.put("deviceUserPorts", ports);
        }
        return Reply.json(200, reply, "user=" + user.get("username") + " event=" + source.get("id"));
    }

    /** A price list in the nesting WebManager.getEvent walks; categoryId and productId come from the nesting. */
    private static Map<String, Object> priceListJson(Map<String, Object> source) {
        Map<String, Object> priceList = new LinkedHashMap<>();
        priceList.put("id", source.get("id"));
        priceList.put("name", source.get("name"));
        priceList.put("enabled", !Boolean.FALSE.equals(source.get("enabled")));
        List<Object> categories = new ArrayList<>();
        for (Object c : list(source.get("categories"))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> sc = (Map<String, Object>) c;
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", sc.get("id"));
            category.put("name", sc.get("name"));
            category.put("itemOrder", sc.get("itemOrder"));
            category.put("enabled", !Boolean.FALSE.equals(sc.get("enabled")));
            List<Object> products = new ArrayList<>();
            for (Object p : list(sc.get("products"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> sp = (Map<String, Object>) p;
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("id", sp.get("id"));
                product.put("categoryId", sc.get("id"));
                product.put("name", sp.get("name"));
                product.put("extraInfo", sp.get("extraInfo") == null ? "" : sp.get("extraInfo"));
                product.put("price", sp.get("price"));
                product.put("itemOrder", sp.get("itemOrder"));
                product.put("enabled", !Boolean.FALSE.equals(sp.get("enabled")));
                List<Object> options = new ArrayList<>();
                for (Object o : list(sp.get("options"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> so = (Map<String, Object>) o;
                    Map<String, Object> option = new LinkedHashMap<>();
                    option.put("id", so.get("id"));
                    option.put("productId", sp.get("id"));
                    option.put("name", so.get("name"));
                    option.put("extraInfo", so.get("extraInfo") == null ? "" : so.get("extraInfo"));
                    option.put("price", so.get("price"));
                    option.put("itemOrder", so.get("itemOrder"));
                    option.put("enabled", !Boolean.FALSE.equals(so.get("enabled")));
                    options.add(option);
                }
                product.put("options", options);
                products.add(product);
            }
            category.put("products", products);
            categories.add(category);
        }
        priceList.put("categories", categories);
        return priceList;
    }

    // ---------------------------------------------------------------- orders and payments

    /** POST uploadTurnOverV2 {"compressed": base64(gzip(TurnOver JSON))}, no token: answers {"orders":[appOrderId...]}. */
    @SuppressWarnings("unchecked")
    private Reply uploadTurnOver(Request request) throws IOException {
        Map<String, Object> body = request.json();
        if (body == null || !(body.get("compressed") instanceof String)) {
            throw new IllegalArgumentException("expected {\"compressed\": \"<base64 gzip>\"}");
        }
        String json;
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode((String) body.get("compressed"))))) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException ex) {
            throw new IllegalArgumentException("compressed is not base64 gzip: " + ex.getMessage());
        }
        Object parsed = Json.parse(json);
        if (!(parsed instanceof Map)) {
            throw new IllegalArgumentException("the turnover is not a JSON object");
        }
        Map<String, Object> turnOver = (Map<String, Object>) parsed;
        long eventId = num(turnOver.get("eventId"));
        long deviceUserId = num(turnOver.get("deviceUserId"));
        Map<String, Object> user = usersById.get(deviceUserId);
        if (user == null || num(user.get("eventId")) != eventId) {
            return Reply.text(601, "Device user " + deviceUserId + " does not belong to event " + eventId, "unknown user/event");
        }
        List<Object> ids = new ArrayList<>();
        double total = 0;
        long uploadId;
        synchronized (this) {
            uploadId = ++uploadCount;
        }
        for (Object o : list(turnOver.get("orders"))) {
            Map<String, Object> order = (Map<String, Object>) o;
            boolean duplicate;
            synchronized (this) {
                duplicate = !uploadedOrders.add(eventId + "/" + deviceUserId + "/" + order.get("appOrderId") + "/" + order.get("requestCode"));
            }
            Map<String, Object> kept = record("order");
            kept.put("uploadId", uploadId);
            kept.put("eventId", eventId);
            kept.put("deviceUserId", deviceUserId);
            kept.put("priceListId", turnOver.get("priceListId"));
            kept.put("currency", turnOver.get("currency"));
            kept.put("duplicate", duplicate);
            kept.put("order", order);
            keep("uploads.jsonl", kept);
            ids.add(num(order.get("appOrderId")));
            total += order.get("amount") instanceof Number ? ((Number) order.get("amount")).doubleValue() : 0;
        }
        return Reply.json(200, Map.of("orders", ids), "user=" + user.get("username") + " orders=" + ids
                + String.format(Locale.ROOT, " amount=%.2f", total));
    }

    private Reply savePayment(Request request) throws IOException {
        Map<String, Object> user = sessionUser(request);
        if (user == null) {
            return noSession(request, true);
        }
        Map<String, Object> payment = request.json();
        if (payment == null) {
            throw new IllegalArgumentException("expected the payment as a JSON object");
        }
        long paymentId;
        synchronized (this) {
            paymentId = ++paymentCount;
        }
        Map<String, Object> kept = record("payment");
        kept.put("paymentId", paymentId);
        kept.put("username", user.get("username"));
        kept.put("payment", payment);
        keep("payments.jsonl", kept);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "saved");
        reply.put("paymentId", paymentId);
        reply.put("appOrderId", payment.get("appOrderId"));
        return Reply.json(200, reply, "user=" + user.get("username") + " order=" + payment.get("appOrderId") + " amount=" + payment.get("amount"));
    }

    /** The online payment licence check: there is no licence here, so it always answers refused. */
    private Reply checkOnlinePaymentLicenses(Request request) throws IOException {
        Map<String, Object> user = sessionUser(request);
        if (user == null) {
            return noSession(request, true);
        }
        Map<String, Object> check = request.json();
        if (check == null) {
            throw new IllegalArgumentException("expected the licence check as a JSON object");
        }
        List<String> asked = new ArrayList<>();
        for (String key : List.of("checkVivaWallet", "checkSumUp", "checkWorldLine")) {
            if (Boolean.TRUE.equals(check.get(key))) {
                asked.add(key.substring("check".length()));
            }
        }
        Map<String, Object> kept = record("licenceCheck");
        kept.put("username", user.get("username"));
        kept.put("request", check);
        kept.put("status", "refused");
        keep("licence-checks.jsonl", kept);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "refused");
        reply.put("message", "No online payment licence " + asked + " for device user " + check.get("deviceUserId")
                + " in event " + check.get("eventId"));
        return Reply.json(200, reply, "user=" + user.get("username") + " refused " + asked);
    }

    private Reply test(Request request) {
        Map<String, Object> user = sessionUser(request);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "ok");
        reply.put("method", request.method);
        reply.put("serverTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        reply.put("session", user == null ? null : user.get("username"));
        return Reply.json(200, reply, null);
    }

    // ---------------------------------------------------------------- fiskaly

    private Reply registerFiskalyDevice(Request request) throws IOException {
        Map<String, Object> user = sessionUser(request);
        if (user == null) {
            return noSession(request, true);
        }
        Map<String, Object> body = request.json();
        if (body == null || !(body.get("deviceInfo") instanceof Map)) {
            throw new IllegalArgumentException("expected {\"deviceInfo\": {...}}");
        }
        String deviceInfo = Json.write(body.get("deviceInfo"));
        long userId = num(user.get("id"));
        Map<String, Object> device = null;
        boolean isNew = false;
        synchronized (this) {
            List<Map<String, Object>> devices = fiskalyDevices.computeIfAbsent(userId, k -> new ArrayList<>());
            for (Map<String, Object> d : devices) {
                if (Json.write(d.get("deviceInfo")).equals(deviceInfo)) {
                    device = d;
                }
            }
            if (device == null) {
                device = record("fiskalyDevice");
                device.put("deviceId", UUID.randomUUID().toString());
                device.put("deviceUserId", userId);
                device.put("deviceInfo", body.get("deviceInfo"));
                devices.add(device);
                isNew = true;
            }
        }
        if (isNew) {
            keep("fiskaly-devices.jsonl", device);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "registered");
        reply.put("deviceId", device.get("deviceId"));
        return Reply.json(200, reply, "user=" + user.get("username") + " device=" + device.get("deviceId"));
    }

    /** GET fiskaly/device/get?ssaid=...: registered when a device this user registered carries that ssaid among its deviceInfo values. */
    private Reply getFiskalyDevice(Request request) {
        Map<String, Object> user = sessionUser(request);
        if (user == null) {
            return noSession(request, true);
        }
        String ssaid = request.query.get("ssaid");
        if (ssaid == null || ssaid.isEmpty()) {
            throw new IllegalArgumentException("expected ?ssaid=<ANDROID_ID>");
        }
        Map<String, Object> found = null;
        synchronized (this) {
            for (Map<String, Object> d : fiskalyDevices.getOrDefault(num(user.get("id")), List.of())) {
                @SuppressWarnings("unchecked")
                Map<String, Object> info = (Map<String, Object>) d.get("deviceInfo");
                if (info.containsValue(ssaid)) {
                    found = d;
                }
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", found != null ? "registered" : "not_registered");
        reply.put("ssaid", ssaid);
        if (found != null) {
            reply.put("deviceId", found.get("deviceId"));
        }
        return Reply.json(200, reply, "user=" + user.get("username") + " " + reply.get("status"));
    }

    /** POST fiskaly/device/sale: signs the sale; the signature chains a SHA-256 over the previous signature, a counter and the request. */
    @SuppressWarnings("unchecked")
    private Reply fiskalySale(Request request) throws IOException {
        Map<String, Object> user = sessionUser(request);
        if (user == null) {
            return noSession(request, true);
        }
        Map<String, Object> sale = request.json();
        if (sale == null || !(sale.get("appRequestCode") instanceof String) || list(sale.get("items")).isEmpty()) {
            throw new IllegalArgumentException("expected {appOrderId, appRequestCode, paymentType, splitPayment, items:[...]}");
        }
        long userId = num(user.get("id"));
        long eventId = num(user.get("eventId"));
        double total = 0;
        for (Object o : list(sale.get("items"))) {
            Map<String, Object> item = (Map<String, Object>) o;
            total += ((Number) item.get("unitPrice")).doubleValue() * ((Number) item.get("quantity")).doubleValue();
        }
        Map<String, Object> tx;
        boolean isNew = false;
        synchronized (this) {
            if (fiskalyDevices.getOrDefault(userId, List.of()).isEmpty()) {
                return Reply.json(403, Map.of("success", false, "message", "No fiskaly device registered for " + user.get("username")),
                        "no device");
            }
            tx = null;
            for (Map<String, Object> t : fiskalyTransactions.values()) {
                if ("sale".equals(t.get("kind")) && num(t.get("deviceUserId")) == userId
                        && sale.get("appRequestCode").equals(t.get("appRequestCode"))) {
                    tx = t;
                }
            }
            if (tx == null) {
                long document = fiskalyDocumentNumbers.merge(eventId, 1L, Long::sum);
                String recordId = UUID.randomUUID().toString();
                String signature = sign(recordId, Json.write(sale));
                Map<String, Object> event = eventsById.get(eventId);
                Object vat = event.get("vatRate") == null ? 0 : event.get("vatRate");
                tx = record("fiskalyTransaction");
                tx.put("kind", "sale");
                tx.put("recordId", recordId);
                tx.put("deviceUserId", userId);
                tx.put("eventId", eventId);
                tx.put("appOrderId", sale.get("appOrderId"));
                tx.put("appRequestCode", sale.get("appRequestCode"));
                tx.put("paymentType", sale.get("paymentType"));
                tx.put("total", Math.round(total * 100) / 100.0);
                tx.put("vat", vat);
                tx.put("signatureCounter", signatureCounter);
                tx.put("signature", signature);
                tx.put("complianceData", signature.substring(0, 16) + "/" + String.format(Locale.ROOT, "%04d-%04d", zRepNumber, document));
                tx.put("complianceUrl", "http://127.0.0.1:" + port() + API + "fiskaly/receipt/" + recordId);
                tx.put("complianceDateTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
                tx.put("cancelled", false);
                tx.put("request", sale);
                fiskalyTransactions.put(recordId, tx);
                isNew = true;
            }
        }
        if (isNew) {
            keep("fiskaly-transactions.jsonl", tx);
        }
        Map<String, Object> message = new LinkedHashMap<>();
        for (String key : List.of("recordId", "complianceData", "complianceUrl", "complianceDateTime", "vat", "total", "signatureCounter")) {
            message.put(key, tx.get(key));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("message", message);
        return Reply.json(200, reply, "user=" + user.get("username") + " record=" + tx.get("recordId") + " total=" + tx.get("total"));
    }

    private Reply fiskalyCancel(Request request) throws IOException {
        Map<String, Object> user = sessionUser(request);
        if (user == null) {
            return noSession(request, true);
        }
        Map<String, Object> cancel = request.json();
        if (cancel == null || !(cancel.get("receiptRecordId") instanceof String)) {
            throw new IllegalArgumentException("expected {receiptRecordId, appRequestCode}");
        }
        Map<String, Object> tx;
        synchronized (this) {
            Map<String, Object> sale = fiskalyTransactions.get((String) cancel.get("receiptRecordId"));
            if (sale == null || !"sale".equals(sale.get("kind")) || num(sale.get("eventId")) != num(user.get("eventId"))) {
                return Reply.json(404, Map.of("success", false, "message", "No transaction " + cancel.get("receiptRecordId")), "unknown record");
            }
            if (Boolean.TRUE.equals(sale.get("cancelled"))) {
                return Reply.json(409, Map.of("success", false, "message", "Transaction " + sale.get("recordId") + " is already cancelled"),
                        "already cancelled");
            }
            String recordId = UUID.randomUUID().toString();
            tx = record("fiskalyTransaction");
            tx.put("kind", "cancel");
            tx.put("recordId", recordId);
            tx.put("cancelledRecordId", sale.get("recordId"));
            tx.put("deviceUserId", num(user.get("id")));
            tx.put("eventId", sale.get("eventId"));
            tx.put("appRequestCode", cancel.get("appRequestCode"));
            tx.put("total", -((Number) sale.get("total")).doubleValue());
            tx.put("signature", sign(recordId, Json.write(cancel)));
            tx.put("signatureCounter", signatureCounter);
            tx.put("request", cancel);
            sale.put("cancelled", true);
            fiskalyTransactions.put(recordId, tx);
        }
        keep("fiskaly-transactions.jsonl", tx);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("recordId", tx.get("recordId"));
        message.put("cancelledRecordId", tx.get("cancelledRecordId"));
        message.put("signatureCounter", tx.get("signatureCounter"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("message", message);
        return Reply.json(200, reply, "user=" + user.get("username") + " cancelled " + tx.get("cancelledRecordId"));
    }

    /** The complianceUrl of a sale: the record as kept. */
    private synchronized Reply fiskalyReceipt(String recordId) {
        Map<String, Object> tx = fiskalyTransactions.get(recordId);
        if (tx == null) {
            return Reply.json(404, Map.of("success", false, "message", "No transaction " + recordId), "unknown record");
        }
        return Reply.json(200, tx, "record=" + recordId);
    }

    /** Must be called holding "this". */
    private String sign(String recordId, String content) {
        signatureCounter++;
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(lastSignature.getBytes(StandardCharsets.UTF_8));
            sha.update(Long.toString(signatureCounter).getBytes(StandardCharsets.UTF_8));
            sha.update(recordId.getBytes(StandardCharsets.UTF_8));
            sha.update(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sha.digest()) {
                hex.append(String.format("%02x", b));
            }
            lastSignature = hex.toString();
            return lastSignature;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    // ---------------------------------------------------------------- fiscal printer

    /**
     * POST /cgi-bin/fpmate.cgi with a SOAP envelope. printerFiscalReceipt prints a receipt
     * (beginFiscalReceipt, printRecItem..., printRecTotal, endFiscalReceipt); printerCommand runs
     * resetPrinter / queryPrinterStatus. Replies are <response success code status> with addInfo,
     * as utilities/MyXMLParser reads them; status "2" is ready.
     */
    private Reply fiscalPrinter(String method, byte[] body) throws IOException {
        if (!method.equals("POST")) {
            return Reply.text(405, "fpmate.cgi takes POST", "wrong method");
        }
        if (body.length == 0) {
            return Reply.xml(fpResponse(false, "NO_DATA", "0", null), "empty request");
        }
        Document doc;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler());
            doc = db.parse(new InputSource(new StringReader(new String(body, StandardCharsets.UTF_8))));
        } catch (Exception ex) {
            return Reply.xml(fpResponse(false, "PARSER_ERROR", "0", null), "unparsable XML");
        }
        Element receipt = first(doc, "printerFiscalReceipt");
        Element command = first(doc, "printerCommand");
        if (receipt != null) {
            return fiscalReceipt(receipt);
        }
        if (command != null) {
            for (Node n = command.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && !List.of("resetPrinter", "Printer", "queryPrinterStatus").contains(n.getNodeName())) {
                    return Reply.xml(fpResponse(false, "Non valid XML command", "0", null), "unknown command " + n.getNodeName());
                }
            }
            // resetPrinter and queryPrinterStatus get the same ready reply, and neither changes
            // any state here. A real printer would reset itself or report its actual condition.
            Map<String, String> info = new LinkedHashMap<>();
            synchronized (this) {
                info.put("fiscalReceiptNumber", Long.toString(fiscalReceiptNumber));
                info.put("zRepNumber", Long.toString(zRepNumber));
            }
            return Reply.xml(fpResponse(true, "", "2", info), "printer status");
        }
        return Reply.xml(fpResponse(false, "Non valid XML command", "0", null), "no printer command");
    }

    private Reply fiscalReceipt(Element receipt) throws IOException {
        if (first(receipt, "beginFiscalReceipt") == null || first(receipt, "endFiscalReceipt") == null
                || first(receipt, "printRecTotal") == null) {
            return Reply.xml(fpResponse(false, "INCOMPLETE FILE", "0", null), "incomplete receipt");
        }
        List<Object> items = new ArrayList<>();
        double itemsTotal = 0;
        NodeList nodes = receipt.getElementsByTagName("printRecItem");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("description", e.getAttribute("description"));
            item.put("quantity", Double.parseDouble(e.getAttribute("quantity")));
            item.put("unitPrice", Double.parseDouble(e.getAttribute("unitPrice")));
            item.put("department", e.getAttribute("department"));
            items.add(item);
            itemsTotal += (Double) item.get("quantity") * (Double) item.get("unitPrice");
        }
        Element total = first(receipt, "printRecTotal");
        double payment = Double.parseDouble(total.getAttribute("payment"));
        if (items.isEmpty() || payment + 0.005 < itemsTotal) {
            return Reply.xml(fpResponse(false, "PRINTER ERROR", "0", null),
                    String.format(Locale.ROOT, "payment %.2f does not cover %.2f", payment, itemsTotal));
        }
        long number;
        synchronized (this) {
            number = ++fiscalReceiptNumber;
        }
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> kept = record("fiscalReceipt");
        kept.put("fiscalReceiptNumber", number);
        kept.put("zRepNumber", zRepNumber);
        kept.put("items", items);
        kept.put("amount", Math.round(itemsTotal * 100) / 100.0);
        kept.put("payment", payment);
        kept.put("paymentDescription", total.getAttribute("description"));
        kept.put("paymentType", total.getAttribute("paymentType"));
        kept.put("paymentIndex", total.getAttribute("index"));
        keep("fiscal-prints.jsonl", kept);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("fiscalReceiptNumber", Long.toString(number));
        info.put("fiscalReceiptAmount", String.format(Locale.ITALY, "%.2f", itemsTotal));
        info.put("fiscalReceiptDate", now.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        info.put("fiscalReceiptTime", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        info.put("zRepNumber", Long.toString(zRepNumber));
        return Reply.xml(fpResponse(true, "", "2", info), "receipt " + number + String.format(Locale.ROOT, " amount=%.2f", itemsTotal));
    }

    private static Element first(Document doc, String tag) {
        return (Element) doc.getElementsByTagName(tag).item(0);
    }

    private static Element first(Element parent, String tag) {
        return (Element) parent.getElementsByTagName(tag).item(0);
    }

    private static String fpResponse(boolean success, String code, String status, Map<String, String> info) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>");
        xml.append("<response success=\"").append(success).append("\" code=\"").append(xmlEscape(code))
                .append("\" status=\"").append(status).append("\">");
        if (info != null && !info.isEmpty()) {
            xml.append("<addInfo><elementList>").append(String.join(",", info.keySet())).append("</elementList>");
            for (Map.Entry<String, String> e : info.entrySet()) {
                xml.append('<').append(e.getKey()).append('>').append(xmlEscape(e.getValue())).append("</").append(e.getKey()).append('>');
            }
            xml.append("</addInfo>");
        }
        xml.append("</response></soapenv:Body></soapenv:Envelope>");
        return xml.toString();
    }

    private static String xmlEscape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- helpers

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Map<String, Object> record(String kind) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("type", kind);
        record.put("time", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        return record;
    }

    private synchronized void keep(String file, Map<String, Object> record) throws IOException {
        Files.writeString(outDir.resolve(file), Json.write(record) + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : List.of();
    }

    private static long num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        throw new IllegalArgumentException("expected a number, got " + value);
    }

    private static String str(Object value) {
        return value == null ? "" : value.toString();
    }

    /** A small JSON reader/writer: objects are LinkedHashMaps, arrays Lists, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object value = p.value();
            p.space();
            if (p.i != p.s.length()) {
                throw p.error("trailing characters");
            }
            return value;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON " + what + " at " + i);
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw error("ends early");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    space();
                    if (s.charAt(i) != '"') {
                        throw error("expects a key");
                    }
                    String key = string();
                    space();
                    if (s.charAt(i++) != ':') {
                        throw error("expects ':'");
                    }
                    map.put(key, value());
                    space();
                    char d = s.charAt(i++);
                    if (d == '}') {
                        return map;
                    }
                    if (d != ',') {
                        throw error("expects ',' or '}'");
                    }
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    space();
                    char d = s.charAt(i++);
                    if (d == ']') {
                        return list;
                    }
                    if (d != ',') {
                        throw error("expects ',' or ']'");
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw error("unexpected character");
            }
            try {
                if (n.contains(".") || n.contains("e") || n.contains("E")) {
                    return Double.parseDouble(n);
                }
                return Long.parseLong(n);
            } catch (NumberFormatException ex) {
                throw error("bad number " + n);
            }
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            i++;
            while (true) {
                if (i >= s.length()) {
                    throw error("string not closed");
                }
                char c = s.charAt(i++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'b':
                        out.append('\b');
                        break;
                    case 'f':
                        out.append('\f');
                        break;
                    case 'n':
                        out.append('\n');
                        break;
                    case 'r':
                        out.append('\r');
                        break;
                    case 't':
                        out.append('\t');
                        break;
                    case 'u':
                        out.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default:
                        out.append(e);
                }
            }
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    switch (c) {
                        case '"':
                            out.append("\\\"");
                            break;
                        case '\\':
                            out.append("\\\\");
                            break;
                        case '\n':
                            out.append("\\n");
                            break;
                        case '\r':
                            out.append("\\r");
                            break;
                        case '\t':
                            out.append("\\t");
                            break;
                        default:
                            if (c < 0x20) {
                                out.append(String.format("\\u%04x", (int) c));
                            } else {
                                out.append(c);
                            }
                    }
                }
                out.append('"');
            } else if (value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                out.append(Double.isFinite(d) ? Double.toString(d) : "null");
            } else if (value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(String.valueOf(e.getKey()), out);
                    out.append(':');
                    write(e.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                boolean first = true;
                for (Object o : (List<?>) value) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(o, out);
                }
                out.append(']');
            } else {
                write(value.toString(), out);
            }
        }
    }
}
