package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the driver API server, which can't be had: a small HTTP server on loopback that
 * answers each action the app calls (api_code_driver.php?a=..., payment_wallet_*.php). Its state
 * is loaded from a seed file and changes as the app calls it; SMS and delivery codes are printed
 * instead of sent. The wallet gateway page (G.paymentUrl) is billing and only answers unpaid.
 * Run: DriverServer [port] [seed file]
 */
public class DriverServer {

    public JsonObject db;
    /** The clock that halls' opening times and delivery codes are read against. */
    public Clock clock = Clock.systemDefaultZone();
    private final String seed;
    private final Random random = new Random();

    public DriverServer(String seed) throws IOException {
        this.seed = seed;
        reset();
    }

    public static void main(String[] args) throws IOException {
        DriverServer server = new DriverServer(args.length > 1 ? args[1] : "stubs/server/seed.json");
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("driver API on http://localhost:" + port + "/");
    }

    /** Reloads the seed file and goes back to the system clock, dropping every change. */
    public void reset() throws IOException {
        clock = Clock.systemDefaultZone();
        db = JsonParser.parseString(Files.readString(Path.of(seed))).getAsJsonObject();
    }

    /** Listens on loopback (port 0 takes a free one) and returns the port. */
    public int start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> in = form(exchange.getRequestURI().getRawQuery());
        in.putAll(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
        String path = exchange.getRequestURI().getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        String body;
        if (page.equals("payment.php")) {
            body = "<html><body dir=\"rtl\">پرداخت انجام نشد</body></html>";
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            body = answer(page.equals("api_code_driver.php") ? in.get("a") : page, in).toString();
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty())
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
        return values;
    }

    JsonObject answer(String action, Map<String, String> in) {
        if ("register".equals(action)) {
            JsonObject me = find(all("drivers"), "phone", in.get("phone"));
            if (me == null) {
                me = new JsonObject();
                me.addProperty("id", next("drivers", "id"));
                me.addProperty("phone", in.get("phone"));
                me.addProperty("api_key", "key-" + random.nextInt(1000000));
                me.addProperty("token", "token-" + random.nextInt(1000000));
                me.addProperty("wallet", 0);
                all("drivers").add(me);
            }
            me.addProperty("code", String.valueOf(10000 + random.nextInt(90000)));
            System.out.println("SMS to " + in.get("phone") + ": " + me.get("code").getAsString());
            return msg("done");
        }
        if ("login".equals(action)) {
            JsonObject me = find(all("drivers"), "phone", in.get("phone"));
            boolean right = me != null && me.has("code") && me.get("code").getAsString().equals(in.get("code"));
            return msg(right ? me.get("api_key").getAsString() : "wrong");
        }
        JsonObject me = null;
        for (JsonElement driver : all("drivers"))
            if (text(driver, "api_key").equals(in.get("api_key")) || text(driver, "token").equals(in.get("api_key")))
                me = driver.getAsJsonObject();
        if (me == null)
            return action.equals("get_token") ? list("gettoken", new JsonArray()) : msg("wrong_key");
        String id = text(me, "id");
        JsonObject found;
        switch (String.valueOf(action)) {
            case "get_token": {
                JsonObject account = new JsonObject();
                account.addProperty("id_driver", me.get("id").getAsInt());
                account.add("token", me.get("token"));
                JsonArray accounts = new JsonArray();
                accounts.add(account);
                return list("gettoken", accounts);
            }
            case "loads": {
                JsonObject reply = list("loads", in.get("type_filter").equals("0") ? all("loads") : where(all("loads"), "type", in.get("type_filter")));
                reply.add("selection", list("selection", mine("offers", id)).get("selection"));
                return reply;
            }
            case "load_request":
                remove("offers", id, "id_loads", in.get("id_loads"));
                all("offers").add(record(id, "id_loads", in.get("id_loads"), "requested_fare", in.get("requestedfare"),
                        "tonnage_bargir", in.get("tonnage_bargir")));
                return msg("done");
            case "delete_request":
                remove("offers", id, "id_loads", in.get("id_loads"));
                return msg("done");
            case "request_pay_bill":
                return list("reqpay", where(mine("bills", id), "paid", "0"));
            case "payment_wallet_load.php":
                found = find(where(mine("bills", id), "paid", "0"), "id_bar", in.get("id_load"));
                if (found == null)
                    return msg("error");
                if (!pay(me, Long.parseLong(text(found, "total_pay")), "پرداخت صورتحساب " + text(found, "name_m")))
                    return msg("balance");
                found.addProperty("paid", 1);
                return msg("done");
            case "list_talar":
                return list("talar", all("halls"));
            case "nobat_driver":
                return list("nobatha", mine("turns", id));
            case "taking_Turn":
                found = find(all("halls"), "idt_c_reg", in.get("id_talar"));
                if (found == null)
                    return msg("error");
                if (!where(mine("waybills", id), "status", "0").isEmpty())
                    return msg("tol_safar");
                if (find(mine("turns", id), "talar", in.get("id_talar")) != null)
                    return msg("taken");
                if (Long.parseLong(text(found, "mablagh")) > 0)
                    return msg("not_free");
                addTurn(id, found);
                return msg("done");
            case "payment_wallet_nobat.php":
                found = find(all("halls"), "idt_c_reg", in.get("id_talar"));
                if (found == null)
                    return msg("error");
                if (!pay(me, Long.parseLong(text(found, "mablagh")), "هزینه نوبت " + text(found, "name_talar")))
                    return msg("balance");
                addTurn(id, found);
                return msg("done");
            case "loads_talar":
                return hallLoads(id, find(all("halls"), "idt_c_reg", in.get("idtalar")));
            case "register_request_load":
                remove("hall_requests", id, "load", in.get("idload"));
                all("hall_requests").add(record(id, "load", in.get("idload"), "loc", in.get("loc_driver")));
                return msg("done");
            case "delete_request_talar_load":
                remove("hall_requests", id, "load", in.get("idload"));
                return msg("done");
            case "getHavaletalar":
                return list("havaletalar", where(mine("deliveries", id), "delivered", "0"));
            case "tahvil_bar_talar":
                found = find(where(mine("deliveries", id), "delivered", "0"), "id_cu_request", in.get("id_load"));
                if (found == null)
                    return msg("req_error");
                if (km(in.get("latlngdriver"), text(found, "location_destination")) > 5)
                    return msg("mahdode");
                found.addProperty("delivered", 1);
                return msg("done");
            case "waybills_loads":
                return list("waybills", mine("waybills", id));
            case "tahvil_bar":
                found = find(mine("waybills", id), "id_bar", in.get("id_load"));
                if (found == null)
                    return msg("error");
                if (text(found, "status").equals("1"))
                    return msg("registered");
                if (km(in.get("latlngdriver"), text(found, "location_destination")) > 5)
                    return msg("mahdode");
                found.addProperty("status", 1);
                return msg("done");
            case "generate_code":
                found = find(where(mine("waybills", id), "status", "0"), "id_bar", in.get("id_load"));
                if (found == null)
                    return msg("fuiler");
                found.addProperty("code", String.valueOf(10000 + random.nextInt(90000)));
                found.addProperty("code_until", clock.millis() + 120000);
                System.out.println("Delivery code of waybill " + in.get("id_load") + ": " + text(found, "code"));
                return msg("120000");
            case "send_delivery_code":
                found = find(mine("waybills", id), "id_bar", in.get("id_load"));
                if (found == null)
                    return msg("error");
                if (text(found, "status").equals("1"))
                    return msg("registered");
                if (!text(found, "code").equals(in.get("code_delivery")) || clock.millis() > found.get("code_until").getAsLong())
                    return msg("wrong");
                found.addProperty("status", 1);
                return msg("done");
            case "numbercart_driver": {
                JsonObject reply = list("numcart", mine("cards", id));
                reply.add("banklist", all("banks"));
                return reply;
            }
            case "numbercart_insert":
                found = find(all("banks"), "id", in.get("bank_id"));
                if (found == null)
                    return msg("error");
                if (find(mine("cards", id), "number_cart", in.get("numbercart")) != null)
                    return msg("repeat");
                all("cards").add(record(id, "id", String.valueOf(next("cards", "id")), "name_bank", text(found, "name_bank"),
                        "number_cart", in.get("numbercart")));
                return msg("done");
            case "transactions_driver":
                return list("transactions", mine("transactions", id));
            default:
                return msg("error");
        }
    }

    /** The hall's event (2 before it opens, 1 while open, 3 after; time_stamp is ms left) and its loads, each with req_done for this driver. */
    private JsonObject hallLoads(String driver, JsonObject hall) {
        JsonObject event = new JsonObject();
        event.addProperty("type_t", 3);
        event.addProperty("time_stamp", "0");
        JsonArray loads = new JsonArray();
        if (hall != null) {
            LocalTime now = LocalTime.now(clock), open = LocalTime.parse(text(hall, "open")), close = LocalTime.parse(text(hall, "close"));
            if (now.isBefore(close)) {
                event.addProperty("type_t", now.isBefore(open) ? 2 : 1);
                event.addProperty("time_stamp", String.valueOf(Duration.between(now, now.isBefore(open) ? open : close).toMillis()));
            }
            for (JsonObject load : where(all("hall_loads"), "talar", text(hall, "idt_c_reg"))) {
                JsonObject row = load.deepCopy();
                row.addProperty("req_done", find(mine("hall_requests", driver), "load", text(load, "id_cu_request")) == null ? 0 : 1);
                loads.add(row);
            }
        }
        JsonObject reply = list("res_time", new JsonArray());
        reply.getAsJsonArray("res_time").add(event);
        reply.add("loadstalar", loads);
        return reply;
    }

    /** Takes amount from the driver's wallet and records it; false when the wallet is short. */
    private boolean pay(JsonObject driver, long amount, String title) {
        long wallet = driver.get("wallet").getAsLong();
        if (wallet < amount)
            return false;
        driver.addProperty("wallet", wallet - amount);
        all("transactions").add(record(text(driver, "id"), "title", title, "date", now(), "amount", "-" + amount));
        return true;
    }

    private void addTurn(String driver, JsonObject hall) {
        all("turns").add(record(driver, "id_nobat", String.valueOf(next("turns", "id_nobat")), "talar", text(hall, "idt_c_reg"),
                "name_talar", text(hall, "name_talar"), "created_at", now(), "amount", text(hall, "mablagh")));
    }

    private String now() {
        return LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"));
    }

    /** Kilometres between two "lat,lng" points. */
    static double km(String from, String to) {
        String[] a = from.split(","), b = to.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(a[0])), lat2 = Math.toRadians(Double.parseDouble(b[0]));
        double dLng = Math.toRadians(Double.parseDouble(b[1]) - Double.parseDouble(a[1]));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private JsonArray all(String table) {
        return db.getAsJsonArray(table);
    }

    private List<JsonObject> mine(String table, String driver) {
        return where(all(table), "driver", driver);
    }

    private static List<JsonObject> where(Iterable<? extends JsonElement> rows, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : rows)
            if (text(row, key).equals(value))
                found.add(row.getAsJsonObject());
        return found;
    }

    private static JsonObject find(Iterable<? extends JsonElement> rows, String key, String value) {
        List<JsonObject> found = where(rows, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private void remove(String table, String driver, String key, String value) {
        for (JsonObject row : where(mine(table, driver), key, value))
            all(table).remove(row);
    }

    private int next(String table, String key) {
        int max = 0;
        for (JsonElement row : all(table))
            max = Math.max(max, row.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    private static String text(JsonElement row, String key) {
        JsonElement value = row.getAsJsonObject().get(key);
        return value == null ? "" : value.getAsString();
    }

    private static JsonObject record(String driver, String... keysAndValues) {
        JsonObject row = new JsonObject();
        row.addProperty("driver", Integer.parseInt(driver));
        for (int i = 0; i < keysAndValues.length; i += 2)
            row.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return row;
    }

    private static JsonObject list(String key, Iterable<? extends JsonElement> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        JsonObject reply = new JsonObject();
        reply.add(key, array);
        return reply;
    }

    private static JsonObject msg(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", message);
        return reply;
    }
}
