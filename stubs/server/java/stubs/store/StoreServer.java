/*
 * STAND-IN, not the real server. It replaces the shop plugin (the REST endpoints a WordPress shop
 * plugin offers) that app/network/OrderApi.java talks to, which can't be had here. It is a small
 * HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver + Gson) that answers every path
 * OrderApi names from data it keeps in memory and really changes: orders, statuses and their
 * change history, notes, products with variations, categories, attributes, calls, Tapin
 * registrations; reports and customers are computed from the orders. Seed data is made up below.
 * Every answer needs Authorization: TOKEN, otherwise 401 {"message":"Token Not found"}, but
 * vira-login, which answers a wrong token with iss false; only GET uploads/<name> (the images it
 * stored, which image loaders fetch without a token) is open.
 * Run alone: java -cp <test-classes>:<gson.jar> stubs.store.StoreServer 18080
 */
package stubs.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StoreServer {
    /** The one token this stand-in accepts (the app sends it as the Authorization header). */
    public static final String TOKEN = "stub-store-token-5b1e";
    static final String USER = "admin", USER_NAME = "مدیر فروشگاه", STORE_NAME = "فروشگاه نمونه";
    static final String PLUGIN_VERSION = "2.5.3";
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Orders in these statuses count neither for the sales reports nor for the customer totals. */
    static final Set<String> UNCOUNTED = Set.of("pending", "cancelled", "refunded", "failed");
    static final Map<String, Integer> COUPONS = Map.of("takhfif10", 10); // code -> percent off the items

    /** One status change made through up-order (or seeded), as status-history reports it. */
    public record StatusChange(long orderId, String from, String to, String date, String user) {}

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final LinkedHashMap<String, String> statuses = new LinkedHashMap<>(); // wc-slug -> label
    private final TreeMap<Long, JsonObject> orders = new TreeMap<>();
    private final Map<Long, List<JsonObject>> notes = new HashMap<>();
    private final TreeMap<Long, JsonObject> products = new TreeMap<>(); // parents; variations in "childes"
    private final JsonArray categories = new JsonArray(), attributes = new JsonArray();
    private final JsonArray ships = new JsonArray(), pays = new JsonArray();
    private final List<JsonObject> calls = new ArrayList<>();
    private final List<String> callSenders = new ArrayList<>();
    private final Map<String, Integer> callCursor = new HashMap<>();
    private final List<Long> tapin = new ArrayList<>();
    private final List<StatusChange> changes = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private String fbToken = "";
    private long nextProductId = 110, nextOrderId = 1013, nextNoteId = 1, nextItemId = 1, nextCallId = 1;
    private HttpServer http;

    public StoreServer() {
        seed();
    }

    public static void main(String[] args) throws IOException {
        StoreServer s = new StoreServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println(s.baseUrl());
        System.out.println("token: " + TOKEN);
    }

    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        HttpServer server;
        synchronized (this) {
            server = http;
            http = null;
        }
        if (server == null) return;
        // HttpServer.stop closes the port first, then may wait forever for its dispatcher thread
        // (seen on JDK 17): it runs on its own thread, given two seconds
        Thread stopper = new Thread(() -> server.stop(0), "store-stand-in-stop");
        stopper.setDaemon(true);
        stopper.start();
        try {
            stopper.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized int port() {
        return http.getAddress().getPort();
    }

    /** The URL the app keeps as the store's api (Retrofit base URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- state for tests (copies) ----

    public synchronized List<JsonObject> orders() {
        return copies(orders.values());
    }

    public synchronized JsonObject order(long id) {
        JsonObject o = orders.get(id);
        return o == null ? null : o.deepCopy();
    }

    public synchronized List<JsonObject> products() {
        return copies(products.values());
    }

    /** A product or a variation by its id. */
    public synchronized JsonObject product(long id) {
        JsonObject p = findItem(id);
        return p == null ? null : p.deepCopy();
    }

    public synchronized List<JsonObject> notes(long orderId) {
        return copies(notes.getOrDefault(orderId, List.of()));
    }

    public synchronized List<JsonObject> calls() {
        return copies(calls);
    }

    public synchronized List<Long> tapinOrders() {
        return new ArrayList<>(tapin);
    }

    public synchronized List<StatusChange> statusChanges() {
        return new ArrayList<>(changes);
    }

    /** The last fb_token vira-login received. */
    public synchronized String fbToken() {
        return fbToken;
    }

    // ---- HTTP plumbing ----

    static final class Bad extends RuntimeException {
        final int code;

        Bad(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    record Reply(int code, String type, byte[] body) {}

    static final class Req {
        final String method, path, contentType, auth;
        final Map<String, List<String>> query;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            query = parseForm(ex.getRequestURI().getRawQuery());
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            auth = ex.getRequestHeaders().getFirst("Authorization");
            body = ex.getRequestBody().readAllBytes();
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? "" : v.get(0).trim();
        }

        Map<String, List<String>> form() {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Bad(400, "بدنه درخواست JSON معتبر نیست");
            }
        }

        void need(String m) {
            if (!method.equals(m)) throw new Bad(405, "Method not allowed: " + method + " " + path);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req req = new Req(ex);
            synchronized (this) {
                r = route(req);
            }
        } catch (Bad e) {
            r = json(e.code, obj("message", e.getMessage()));
        } catch (RuntimeException e) {
            r = json(500, obj("message", "خطای سرور: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body());
        }
    }

    private Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply ok(JsonElement body) {
        return json(200, body);
    }

    private Reply route(Req r) {
        String p = r.path;
        if (p.startsWith("uploads/") && r.method.equals("GET")) {
            byte[] img = uploads.get(p.substring("uploads/".length()));
            if (img == null) throw new Bad(404, "فایل یافت نشد");
            return new Reply(200, "image/jpeg", img);
        }
        String auth = r.auth == null ? "" : r.auth.replaceFirst("^Bearer\\s+", "").trim();
        if (!TOKEN.equals(auth)) return p.equals("vira-login") ? ok(obj("guard", true, "iss", false)) : json(401, obj("message", "Token Not found"));
        Matcher m = Pattern.compile("orders/(\\d+)/notes").matcher(p);
        if (m.matches()) {
            long id = Long.parseLong(m.group(1));
            if (r.method.equals("GET")) return ok(getNotes(id));
            r.need("POST");
            return ok(addNote(id, r.json()));
        }
        m = Pattern.compile("product/image/(\\d+)").matcher(p);
        if (m.matches()) {
            r.need("POST");
            return ok(uploadImages(Long.parseLong(m.group(1)), r));
        }
        switch (p) {
            case "get-orders": r.need("GET"); return ok(getOrders(r));
            case "get-order-id": r.need("POST"); return ok(ordersByIds(r.form().getOrDefault("orderIds[]", List.of())));
            case "add-order": r.need("POST"); return ok(addOrder(r.json()));
            case "up-order": r.need("POST"); return ok(updateStatus(r.form()));
            case "status-history": r.need("GET"); return ok(statusHistory(r));
            case "tapin": r.need("POST"); return ok(tapin(r.form().getOrDefault("orderIds[]", List.of())));
            case "report-order": r.need("GET"); return ok(salesReport(r));
            case "report-product": r.need("GET"); return ok(productReport(r));
            case "products": r.need("GET"); return ok(getProducts(r));
            case "cat-pr": r.need("GET"); return ok(categories.deepCopy());
            case "attributes": r.need("GET"); return ok(attributes.deepCopy());
            case "up-pr": r.need("POST"); return ok(quickUpdate(r.json()));
            case "product": r.need("POST"); return ok(saveProduct(r.json()));
            case "customers": r.need("GET"); return ok(customers(r));
            case "calls": r.need("GET"); return ok(getCalls(r.q("is_update").equals("true"), auth));
            case "call-data": r.need("POST"); return ok(addCalls(r.form().getOrDefault("callData[]", List.of()), auth));
            case "status": r.need("GET"); return ok(statusAnswer());
            case "get-role": r.need("GET"); return ok(roleAnswer());
            case "factor": r.need("GET"); return ok(obj("name", STORE_NAME, "address", "تهران، خیابان ولیعصر، پلاک ۱۲",
                    "url", "https://shop.example", "email", "info@shop.example", "postcode", "1415893311"));
            case "vira-login": r.need("GET"); fbToken = r.q("fb_token");
                return ok(obj("guard", true, "iss", true, "user", USER, "name", STORE_NAME, "count", orders.size(),
                        "lis", java.util.Base64.getEncoder().encodeToString("stand-in: no licence key".getBytes(StandardCharsets.UTF_8))));
            default: throw new Bad(404, "No route: " + p);
        }
    }

    // ---- orders ----

    private JsonArray getOrders(Req r) {
        String status = norm(r.q("status"));
        Set<String> shown = new LinkedHashSet<>();
        if (!r.q("filter").isEmpty() && !r.q("filter").equals("false"))
            for (String s : r.q("filter").split(",")) if (!s.isBlank()) shown.add(norm(s));
        String search = fold(r.q("search"));
        LocalDate[] range = range(r.q("start_date"), r.q("end_date"), null);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            String st = s(o, "status");
            if (!status.isEmpty() && !st.equals(status)) continue;
            if (!shown.isEmpty() && !shown.contains(st)) continue;
            if (!search.isEmpty() && !matches(o, search)) continue;
            if (!r.q("shipping").isEmpty() && !hasShipping(o, r.q("shipping"))) continue;
            if (!r.q("payment").isEmpty() && !r.q("payment").equals(s(o, "payment_method_title"))
                    && !r.q("payment").equals(s(o, "payment_method"))) continue;
            if (range != null && !inRange(o, range)) continue;
            hits.add(o);
        }
        hits.sort(Comparator.comparing((JsonObject o) -> s(o, "date_created")).thenComparing(o -> o.get("id").getAsLong()).reversed());
        int perPage = Math.max(1, intOr(r.q("per_page"), 10)), page = Math.max(1, intOr(r.q("page"), 1));
        JsonArray out = new JsonArray();
        hits.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(o -> out.add(o.deepCopy()));
        return out;
    }

    private boolean matches(JsonObject o, String search) {
        JsonObject b = o.getAsJsonObject("billing");
        String name = fold(s(b, "first_name") + " " + s(b, "last_name"));
        String phone = digits(s(b, "phone")), q = digits(search);
        return name.contains(search) || String.valueOf(o.get("id").getAsLong()).equals(search)
                || (q.length() >= 4 && phone.contains(q.startsWith("0") ? q.substring(1) : q));
    }

    private boolean hasShipping(JsonObject o, String ship) {
        for (JsonElement e : o.getAsJsonArray("shipping_lines")) {
            JsonObject l = e.getAsJsonObject();
            if (ship.equals(s(l, "method_title")) || ship.equals(s(l, "method_id"))) return true;
        }
        return false;
    }

    private JsonArray ordersByIds(List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject o = orders.get(longOr(id, -1));
            if (o != null) out.add(o.deepCopy());
        }
        return out;
    }

    /** Creates an order, or updates the one named by order_id (its status and creation date stay). */
    private JsonObject addOrder(JsonObject b) {
        long id = b.has("order_id") && !b.get("order_id").isJsonNull() ? b.get("order_id").getAsLong() : 0;
        JsonObject o;
        if (id > 0) {
            if (!orders.containsKey(id)) throw new Bad(404, "سفارش " + id + " یافت نشد");
            o = orders.get(id).deepCopy(); // stored only when everything below passed
        } else {
            o = obj("id", nextOrderId, "status", "pending", "currency", "IRT", "date_created", now(), "customer_role", "customer",
                    "dokan_amount", "", "total_tax", "0", "refunds", new JsonArray(), "meta_data", new JsonArray());
        }
        List<Object[]> items = new ArrayList<>();
        if (b.has("products")) for (JsonElement e : b.getAsJsonArray("products")) {
            JsonObject it = e.getAsJsonObject();
            items.add(new Object[]{it.get("id").getAsLong(), it.has("qty") ? it.get("qty").getAsDouble() : 1.0});
        }
        if (items.isEmpty()) throw new Bad(400, "محصولی برای ثبت سفارش انتخاب نشده است");
        JsonObject billing = b.has("billing") && b.get("billing").isJsonObject() ? b.getAsJsonObject("billing") : new JsonObject();
        if (s(billing, "first_name").isEmpty() || s(billing, "phone").isEmpty()) throw new Bad(400, "نام و تلفن خریدار الزامی است");
        JsonObject shipping = b.has("shipping") && b.get("shipping").isJsonObject() ? b.getAsJsonObject("shipping") : billing;
        List<String> codes = new ArrayList<>();
        if (b.has("coupon_lines")) for (JsonElement e : b.getAsJsonArray("coupon_lines"))
            if (e.isJsonPrimitive() && !e.getAsString().isBlank()) codes.add(e.getAsString().trim());
        JsonObject pay = findMethod(pays, s(b, "pay_id"));
        o.addProperty("payment_method", pay == null ? s(o, "payment_method") : s(pay, "method_id"));
        o.addProperty("payment_method_title", pay == null ? s(o, "payment_method_title") : s(pay, "method_title"));
        o.addProperty("customer_note", s(b, "customer_note"));
        o.addProperty("customer_id", longOr(s(b, "customer_id"), 0));
        o.add("billing", address(billing, true));
        o.add("shipping", address(shipping, false));
        if (!s(b, "transaction_id").isEmpty()) o.getAsJsonArray("meta_data").add(obj("id", o.getAsJsonArray("meta_data").size() + 1,
                "key", "_transaction_id", "value", s(b, "transaction_id")));
        compose(o, items, s(b, "ship_id"), s(b, "ship_title"), s(b, "ship_total"), codes, b.has("fee_lines") ? b.getAsJsonArray("fee_lines") : new JsonArray());
        o.addProperty("date_modified", now());
        orders.put(id > 0 ? id : nextOrderId++, o);
        if (!s(b, "note").isEmpty()) note(o.get("id").getAsLong(), s(b, "note"), false, USER_NAME);
        return o.deepCopy();
    }

    /** Fills line items, shipping, coupons, fees and the totals of o. items: {Long id, Double qty}. */
    private void compose(JsonObject o, List<Object[]> items, String shipId, String shipTitle, String shipTotal,
                         List<String> codes, JsonArray fees) {
        JsonArray lines = new JsonArray();
        double subtotal = 0;
        for (Object[] it : items) {
            long id = (Long) it[0];
            double qty = (Double) it[1];
            JsonObject item = findItem(id);
            if (item == null) throw new Bad(400, "محصول " + id + " یافت نشد");
            if (s(item, "type").equals("variable")) throw new Bad(400, "برای محصول متغیر " + id + " یک متغیر انتخاب کنید");
            if (qty <= 0) throw new Bad(400, "تعداد نامعتبر است");
            JsonObject parent = parentOf(id);
            boolean variation = parent != item;
            double price = num(s(item, "price"));
            subtotal += price * qty;
            JsonArray meta = new JsonArray();
            List<String> labels = new ArrayList<>();
            if (variation) for (JsonElement a : item.getAsJsonArray("attributes")) {
                JsonObject av = a.getAsJsonObject();
                JsonObject attr = attribute(av.get("id").getAsLong());
                meta.add(obj("key", attr == null ? s(av, "name") : s(attr, "slug"), "label", s(av, "name"), "value", s(av, "option")));
                labels.add(s(av, "name") + ": " + s(av, "option"));
            }
            lines.add(obj("id", nextItemId++, "name", s(parent, "name") + (variation ? " - " + String.join(", ", labels) : ""),
                    "product_id", parent.get("id").getAsLong(), "variation_id", variation ? id : 0, "quantity", qty,
                    "price", money(price), "subtotal", money(price * qty), "subtotal_tax", "0", "total", money(price * qty),
                    "totalTax", "0", "taxClass", "", "sku", s(item, "sku"), "img", s(item, "image"), "store_name", "",
                    "variations", String.join(", ", labels), "meta_data", meta));
        }
        double discount = 0;
        JsonArray couponLines = new JsonArray();
        for (String code : codes) {
            Integer pct = COUPONS.get(code.toLowerCase());
            if (pct == null) throw new Bad(400, "کد تخفیف " + code + " معتبر نیست");
            double d = Math.floor(subtotal * pct / 100.0);
            discount += d;
            couponLines.add(obj("id", couponLines.size() + 1, "code", code, "discount", money(d)));
        }
        JsonArray shippingLines = new JsonArray();
        double ship = 0;
        JsonObject method = findMethod(ships, shipId);
        if (!shipId.isEmpty() || !shipTitle.isEmpty()) {
            ship = shipTotal.isEmpty() ? (method == null ? 0 : num(s(method, "total"))) : num(shipTotal.replace(",", ""));
            shippingLines.add(obj("method_id", shipId, "method_title", !shipTitle.isEmpty() ? shipTitle : method == null ? shipId : s(method, "method_title"),
                    "total", money(ship)));
        }
        JsonArray feeLines = new JsonArray();
        double feeSum = 0;
        for (JsonElement e : fees) {
            JsonObject f = e.getAsJsonObject();
            String amount = s(f, "amount").replace(",", "");
            double v = !amount.isEmpty() ? num(amount) : num(s(f, "total"));
            feeSum += v;
            feeLines.add(obj("name", s(f, "name"), "amount", money(v), "total", money(v)));
        }
        o.add("line_items", lines);
        o.add("coupon_lines", couponLines);
        o.add("shipping_lines", shippingLines);
        o.add("fee_lines", feeLines);
        o.addProperty("discount_total", money(discount));
        o.addProperty("shipping_total", money(ship));
        o.addProperty("total", money(subtotal - discount + ship + feeSum));
    }

    private JsonObject address(JsonObject a, boolean billing) {
        JsonObject o = obj("first_name", s(a, "first_name"), "last_name", s(a, "last_name"), "company", s(a, "company"),
                "address_1", s(a, "address_1"), "address_2", s(a, "address_2"), "city", s(a, "city"), "state", s(a, "state"),
                "postcode", s(a, "postcode"), "country", s(a, "country").isEmpty() ? "IR" : s(a, "country"));
        if (billing) {
            o.addProperty("email", s(a, "email"));
            o.addProperty("phone", s(a, "phone"));
        }
        return o;
    }

    /** up-order: orderId or orderIds[] and orderSt (with or without "wc-"). */
    private JsonObject updateStatus(Map<String, List<String>> form) {
        String to = norm(first(form, "orderSt"));
        if (!statuses.containsKey("wc-" + to)) throw new Bad(400, "وضعیت " + to + " تعریف نشده است");
        List<String> ids = new ArrayList<>(form.getOrDefault("orderIds[]", List.of()));
        if (!first(form, "orderId").isEmpty()) ids.add(first(form, "orderId"));
        if (ids.isEmpty()) throw new Bad(400, "سفارشی انتخاب نشده است");
        List<JsonObject> targets = new ArrayList<>();
        for (String id : ids) {
            JsonObject o = orders.get(longOr(id, -1));
            if (o == null) throw new Bad(404, "سفارش " + id + " یافت نشد");
            targets.add(o);
        }
        int changed = 0;
        for (JsonObject o : targets) {
            String from = s(o, "status");
            if (from.equals(to)) continue;
            long id = o.get("id").getAsLong();
            String when = now();
            o.addProperty("status", to);
            o.addProperty("date_modified", when);
            changes.add(new StatusChange(id, from, to, when, USER_NAME));
            note(id, "وضعیت سفارش از " + label(from) + " به " + label(to) + " تغییر کرد.", false, "system");
            changed++;
        }
        return obj("iss", true, "count", changed);
    }

    /** Without search: per user who changed statuses, {name, qty orders, date of the last change}. With search (a user): those orders. */
    private JsonElement statusHistory(Req r) {
        LocalDate today = LocalDate.now();
        LocalDate[] range = range(r.q("start_date"), r.q("end_date"), new LocalDate[]{today.minusDays(29), today});
        String who = r.q("search");
        Map<String, Set<Long>> perUser = new LinkedHashMap<>();
        Map<String, String> last = new HashMap<>();
        for (StatusChange c : changes) {
            LocalDate d = LocalDate.parse(c.date().substring(0, 10));
            if (d.isBefore(range[0]) || d.isAfter(range[1])) continue;
            perUser.computeIfAbsent(c.user(), k -> new LinkedHashSet<>()).add(c.orderId());
            last.merge(c.user(), c.date().substring(0, 10), (a, b) -> a.compareTo(b) >= 0 ? a : b);
        }
        if (!who.isEmpty()) {
            JsonArray out = new JsonArray();
            for (long id : perUser.getOrDefault(who, Set.of())) if (orders.containsKey(id)) out.add(orders.get(id).deepCopy());
            return out;
        }
        JsonArray data = new JsonArray();
        perUser.forEach((user, ids) -> data.add(obj("name", user, "qty", ids.size(), "date", last.get(user))));
        return obj("start_date", range[0].toString(), "end_date", range[1].toString(), "data", data);
    }

    private JsonArray getNotes(long id) {
        if (!orders.containsKey(id)) throw new Bad(404, "سفارش " + id + " یافت نشد");
        JsonArray out = new JsonArray();
        notes.getOrDefault(id, List.of()).forEach(n -> out.add(n.deepCopy()));
        return out;
    }

    /** A note's content, or a tracking-code note built from bar_code (and bar_name/bar_phone of the courier). */
    private JsonObject addNote(long id, JsonObject b) {
        if (!orders.containsKey(id)) throw new Bad(404, "سفارش " + id + " یافت نشد");
        String content = s(b, "content"), code = s(b, "bar_code");
        if (content.isEmpty() && !code.isEmpty()) content = s(b, "bar_name").isEmpty()
                ? "کد رهگیری مرسوله پستی شما: " + code
                : "سفارش شما توسط " + s(b, "bar_name") + " (" + s(b, "bar_phone") + ") ارسال شد. کد رهگیری: " + code;
        if (content.isEmpty()) throw new Bad(400, "متن یادداشت خالی است");
        JsonObject n = note(id, content, b.has("customer_note") && b.get("customer_note").getAsBoolean(), USER_NAME);
        n.addProperty("bar_code", code);
        n.addProperty("bar_name", s(b, "bar_name"));
        n.addProperty("bar_phone", s(b, "bar_phone"));
        return n.deepCopy();
    }

    private JsonObject note(long orderId, String content, boolean customer, String by) {
        JsonObject n = obj("id", nextNoteId++, "content", content, "customer_note", customer, "added_by", by,
                "date_created", now(), "bar_code", "", "bar_name", "", "bar_phone", "");
        notes.computeIfAbsent(orderId, k -> new ArrayList<>()).add(n);
        return n;
    }

    /** Answers with exactly one key: the app shows the text after the one "=" of the map's toString. */
    private JsonObject tapin(List<String> ids) {
        int added = 0;
        for (String s : ids) {
            long id = longOr(s, -1);
            if (!orders.containsKey(id)) throw new Bad(404, "سفارش " + s + " یافت نشد");
            if (!tapin.contains(id)) {
                tapin.add(id);
                added++;
            }
        }
        if (ids.isEmpty()) throw new Bad(400, "سفارشی برای ثبت در تاپین ارسال نشد");
        return obj("message", added + " سفارش در تاپین ثبت شد");
    }

    // ---- reports and customers ----

    private List<JsonObject> counted(LocalDate[] range) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values())
            if (!UNCOUNTED.contains(s(o, "status")) && (range == null || inRange(o, range))) out.add(o);
        return out;
    }

    /** report-order: period=7day|month|last_month|year, or date_min/date_max; nothing = today. */
    private JsonObject salesReport(Req r) {
        LocalDate[] range = period(r);
        if (range == null) range = new LocalDate[]{LocalDate.now(), LocalDate.now()};
        double total = 0, net = 0, items = 0;
        List<JsonObject> list = counted(range);
        for (JsonObject o : list) {
            double t = num(s(o, "total"));
            total += t;
            net += t - num(s(o, "shipping_total")) - num(s(o, "total_tax"));
            for (JsonElement e : o.getAsJsonArray("line_items")) items += e.getAsJsonObject().get("quantity").getAsDouble();
        }
        return obj("net_sales", money(net), "total_sales", money(total), "total_orders", String.valueOf(list.size()),
                "total_items", money(items));
    }

    /** report-product: no parameters = {top, low} over all orders; a period or dates = the list sold in it. */
    private JsonElement productReport(Req r) {
        LocalDate[] range = period(r);
        Map<Long, Double> sold = new LinkedHashMap<>();
        products.keySet().forEach(id -> sold.put(id, 0.0));
        for (JsonObject o : counted(range))
            for (JsonElement e : o.getAsJsonArray("line_items")) {
                JsonObject l = e.getAsJsonObject();
                sold.merge(l.get("product_id").getAsLong(), l.get("quantity").getAsDouble(), Double::sum);
            }
        List<Map.Entry<Long, Double>> desc = new ArrayList<>(sold.entrySet());
        desc.sort(Map.Entry.<Long, Double>comparingByValue().reversed());
        if (range != null) {
            JsonArray out = new JsonArray();
            desc.stream().filter(e -> e.getValue() > 0).forEach(e -> out.add(report(e)));
            return out;
        }
        JsonArray top = new JsonArray(), low = new JsonArray();
        desc.stream().filter(e -> e.getValue() > 0).limit(5).forEach(e -> top.add(report(e)));
        List<Map.Entry<Long, Double>> asc = new ArrayList<>(desc);
        asc.sort(Map.Entry.comparingByValue());
        asc.stream().limit(5).forEach(e -> low.add(report(e)));
        return obj("top", top, "low", low);
    }

    private JsonObject report(Map.Entry<Long, Double> e) {
        JsonObject p = products.get(e.getKey());
        return obj("name", p == null ? "محصول " + e.getKey() : s(p, "name"), "number", e.getValue().intValue());
    }

    /** customers: totals per customer (by phone); order=tot|qty, order_type=DESC|ASC, start_date/end_date. */
    private JsonArray customers(Req r) {
        Map<String, JsonObject> per = new LinkedHashMap<>();
        for (JsonObject o : counted(range(r.q("start_date"), r.q("end_date"), null))) {
            JsonObject b = o.getAsJsonObject("billing");
            String phone = s(b, "phone"), key = digits(phone);
            key = key.length() > 10 ? key.substring(key.length() - 10) : key;
            JsonObject c = per.computeIfAbsent(key, k -> obj("name", (s(b, "first_name") + " " + s(b, "last_name")).trim(),
                    "phone", phone, "tot", "0", "qty", 0, "dat", ""));
            c.addProperty("tot", money(num(s(c, "tot")) + num(s(o, "total"))));
            c.addProperty("qty", c.get("qty").getAsInt() + 1);
            if (s(o, "date_created").compareTo(s(c, "dat")) > 0) c.addProperty("dat", s(o, "date_created"));
        }
        List<JsonObject> list = new ArrayList<>(per.values());
        Comparator<JsonObject> cmp = r.q("order").equals("qty")
                ? Comparator.comparingInt(c -> c.get("qty").getAsInt())
                : Comparator.comparingDouble(c -> num(s(c, "tot")));
        list.sort(r.q("order_type").equalsIgnoreCase("ASC") ? cmp : cmp.reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    // ---- products ----

    private JsonArray getProducts(Req r) {
        String cat = r.q("cat"), search = fold(r.q("search"));
        Set<Long> cats = new LinkedHashSet<>();
        if (!cat.isEmpty() && !cat.equals("allPr")) {
            cats.add(longOr(cat, -1));
            for (boolean grew = true; grew; ) {
                grew = false;
                for (JsonElement e : categories) {
                    JsonObject c = e.getAsJsonObject();
                    if (cats.contains(c.get("parent").getAsLong()) && cats.add(c.get("id").getAsLong())) grew = true;
                }
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (!cats.isEmpty()) {
                boolean in = false;
                for (JsonElement c : p.getAsJsonArray("categories")) in |= cats.contains(c.getAsLong());
                if (!in) continue;
            }
            if (!search.isEmpty() && !fold(s(p, "name")).contains(search) && !fold(s(p, "sku")).contains(search)) continue;
            hits.add(p);
        }
        int perPage = Math.max(1, intOr(r.q("per_page"), 20)), page = Math.max(0, intOr(r.q("page"), 0)); // page counts from 0
        JsonArray out = new JsonArray();
        Map<Long, Double> sold = soldById();
        hits.stream().skip((long) page * perPage).limit(perPage).forEach(p -> out.add(withSales(p, sold)));
        return out;
    }

    /** Quantities sold per product id and per variation id, over the counted orders. */
    private Map<Long, Double> soldById() {
        Map<Long, Double> sold = new HashMap<>();
        for (JsonObject o : counted(null))
            for (JsonElement e : o.getAsJsonArray("line_items")) {
                JsonObject l = e.getAsJsonObject();
                double q = l.get("quantity").getAsDouble();
                sold.merge(l.get("product_id").getAsLong(), q, Double::sum);
                if (l.get("variation_id").getAsLong() > 0) sold.merge(l.get("variation_id").getAsLong(), q, Double::sum);
            }
        return sold;
    }

    /** A copy of p with total_sales filled in for it and its variations. */
    private static JsonObject withSales(JsonObject p, Map<Long, Double> sold) {
        JsonObject c = p.deepCopy();
        c.addProperty("total_sales", sold.getOrDefault(c.get("id").getAsLong(), 0.0).intValue());
        for (JsonElement k : c.getAsJsonArray("childes"))
            k.getAsJsonObject().addProperty("total_sales", sold.getOrDefault(k.getAsJsonObject().get("id").getAsLong(), 0.0).intValue());
        return c;
    }

    /** up-pr: pid (a product or a variation) and the fields sent; answers t=1. */
    private JsonObject quickUpdate(JsonObject b) {
        long pid = longOr(s(b, "pid"), -1);
        JsonObject stored = findItem(pid);
        if (stored == null) throw new Bad(404, "محصول " + s(b, "pid") + " یافت نشد");
        JsonObject p = stored.deepCopy(); // copied back only when valid
        String[][] keys = {{"regularPrice", "regular_price"}, {"salePrice", "sale_price"}, {"dateFrom", "date_on_sale_from"},
                {"dateTo", "date_on_sale_to"}, {"stockQuantity", "stock_quantity"}, {"lowStock", "low_stock"}, {"stockLabel", "stock_label"}};
        for (String[] k : keys) {
            if (!b.has(k[0])) continue;
            String v = k[0].equals("stockLabel") ? s(b, k[0]).trim() : fold(s(b, k[0])).replace(",", "");
            if (k[0].startsWith("date")) v = v.isEmpty() ? "" : date(v).toString();
            else if (!k[0].equals("stockLabel") && !v.isEmpty() && !v.matches("-?\\d+(\\.\\d+)?")) throw new Bad(400, k[0] + " باید عدد باشد");
            p.addProperty(k[1], v);
        }
        if (b.has("manageStock")) {
            p.addProperty("manage_stock", Boolean.parseBoolean(s(b, "manageStock")));
            if (!p.get("manage_stock").getAsBoolean()) p.addProperty("stock_quantity", "");
        }
        if (!s(p, "sale_price").isEmpty() && !s(p, "regular_price").isEmpty() && num(s(p, "sale_price")) >= num(s(p, "regular_price")))
            throw new Bad(400, "قیمت فروش ویژه باید کمتر از قیمت عادی باشد");
        p.entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
        refresh(parentOf(pid));
        return obj("t", 1, "iss", true);
    }

    /** product: creates (id 0) or updates a product; variations from "variations" (or "childes"), missing ones are removed. */
    private JsonObject saveProduct(JsonObject b) {
        long id = b.has("id") ? b.get("id").getAsLong() : 0;
        JsonObject p;
        if (id > 0) {
            if (!products.containsKey(id)) throw new Bad(404, "محصول " + id + " یافت نشد");
            p = products.get(id).deepCopy(); // stored only when everything below passed
        } else {
            p = newProduct(nextProductId++, "", "simple", "", "", null, List.of(), "");
        }
        if (s(b, "name").isBlank()) throw new Bad(400, "نام محصول الزامی است");
        for (String k : new String[]{"name", "type", "status", "description", "sku", "regular_price", "sale_price", "date_on_sale_from",
                "date_on_sale_to", "stock_quantity", "low_stock", "stock_status", "stock_label", "weight", "height", "width", "length", "image"})
            if (b.has(k) && !b.get(k).isJsonNull()) p.addProperty(k, b.get(k).getAsString());
        for (String k : new String[]{"manage_stock"}) if (b.has(k)) p.addProperty(k, b.get(k).getAsBoolean());
        if (b.has("in_stock") && !b.has("stock_status")) p.addProperty("stock_status", b.get("in_stock").getAsBoolean() ? "instock" : "outofstock");
        for (String k : new String[]{"categories", "attributes", "images"})
            if (b.has(k) && b.get(k).isJsonArray()) p.add(k, b.get(k).deepCopy());
        JsonArray vars = b.has("variations") && b.get("variations").isJsonArray() && b.getAsJsonArray("variations").size() > 0
                ? b.getAsJsonArray("variations") : b.has("childes") && b.get("childes").isJsonArray() ? b.getAsJsonArray("childes") : null;
        if (s(p, "type").equals("variable") && vars != null) {
            JsonArray kept = new JsonArray();
            for (JsonElement e : vars) {
                JsonObject v = e.getAsJsonObject();
                long vid = v.has("id") ? v.get("id").getAsLong() : 0;
                JsonObject old = null;
                for (JsonElement c : p.getAsJsonArray("childes")) if (c.getAsJsonObject().get("id").getAsLong() == vid) old = c.getAsJsonObject();
                JsonObject nv = old != null ? old : newVariation(nextProductId++, "", "", null, new JsonArray());
                for (String k : new String[]{"name", "regular_price", "sale_price", "date_on_sale_from", "date_on_sale_to", "sku",
                        "stock_quantity", "low_stock", "stock_status", "stock_label", "image", "weight", "height", "width", "length"})
                    if (v.has(k) && !v.get(k).isJsonNull()) nv.addProperty(k, v.get(k).getAsString());
                if (v.has("manage_stock")) nv.addProperty("manage_stock", v.get("manage_stock").getAsBoolean());
                if (v.has("attributes") && v.get("attributes").isJsonArray()) nv.add("attributes", v.get("attributes").deepCopy());
                nv.addProperty("variable", variable(nv.getAsJsonArray("attributes")));
                if (s(nv, "name").isEmpty()) nv.addProperty("name", options(nv.getAsJsonArray("attributes")));
                saleDates(nv);
                kept.add(nv);
            }
            p.add("childes", kept);
        } else if (!s(p, "type").equals("variable")) {
            p.add("childes", new JsonArray());
        }
        saleDates(p);
        refresh(p);
        products.put(p.get("id").getAsLong(), p);
        return withSales(p, soldById());
    }

    private static void saleDates(JsonObject p) {
        for (String k : new String[]{"date_on_sale_from", "date_on_sale_to"})
            if (!s(p, k).isEmpty()) p.addProperty(k, date(s(p, k)).toString());
    }

    /**
     * product/image/{id}, all three OrderApi forms. One file and no urls[]: it becomes the image of the
     * product or variation. Otherwise the gallery becomes the urls[] kept plus the new files, and a file
     * part named "image" or "uploadFile" becomes the main image. urls[] parts come JSON-encoded.
     */
    private JsonObject uploadImages(long id, Req r) {
        JsonObject target = findItem(id);
        if (target == null) throw new Bad(404, "محصول " + id + " یافت نشد");
        if (!r.contentType.startsWith("multipart/form-data")) throw new Bad(400, "multipart/form-data لازم است");
        List<String> urls = new ArrayList<>(), files = new ArrayList<>();
        String main = null;
        for (Part part : multipart(r.body, r.contentType)) {
            if (part.filename == null) {
                if (!part.name.equals("urls[]")) continue;
                String t = part.text().trim();
                if (t.startsWith("\"")) t = JsonParser.parseString(t).getAsString();
                if (!t.isEmpty()) urls.add(t);
                continue;
            }
            String name = id + "-" + (uploads.size() + 1) + "-" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, part.data);
            String url = baseUrl() + "uploads/" + name;
            if (part.name.equals("image") || part.name.equals("uploadFile")) main = url;
            else files.add(url);
        }
        boolean gallery = !urls.isEmpty() || files.size() + (main == null ? 0 : 1) > 1;
        if (!gallery && main == null && !files.isEmpty()) main = files.remove(0);
        if (main != null) target.addProperty("image", main);
        if (gallery && target.has("images")) {
            JsonArray g = new JsonArray();
            urls.forEach(g::add);
            files.forEach(g::add);
            target.add("images", g);
        }
        if (main == null && !gallery) throw new Bad(400, "تصویری ارسال نشد");
        return obj("t", 1, "count", urls.size() + files.size() + (main == null ? 0 : 1), "url", main == null ? "" : main);
    }

    private JsonObject newProduct(long id, String name, String type, String regular, String sale, Integer stock, List<Integer> cats, String sku) {
        JsonObject p = obj("id", id, "name", name, "type", type, "status", "publish", "description", "", "sku", sku,
                "regular_price", regular, "sale_price", sale, "price", "", "date_on_sale_from", "", "date_on_sale_to", "",
                "manage_stock", stock != null, "stock_quantity", stock == null ? "" : String.valueOf(stock), "low_stock", "",
                "stock_status", "instock", "in_stock", true, "stock_label", "", "image", "", "images", new JsonArray(),
                "weight", "", "height", "", "width", "", "length", "", "shop_name", "", "total_sales", 0,
                "categories", gson.toJsonTree(cats), "attributes", new JsonArray(), "childes", new JsonArray());
        refresh(p);
        return p;
    }

    private JsonObject newVariation(long id, String regular, String sale, Integer stock, JsonArray attrs) {
        JsonObject v = obj("id", id, "name", "", "regular_price", regular, "sale_price", sale, "price", "", "sku", "",
                "date_on_sale_from", "", "date_on_sale_to", "", "manage_stock", stock != null,
                "stock_quantity", stock == null ? "" : String.valueOf(stock), "low_stock", "", "stock_status", "instock",
                "in_stock", true, "stock_label", "", "image", "", "weight", "", "height", "", "width", "", "length", "",
                "total_sales", 0, "attributes", attrs, "variable", variable(attrs));
        v.addProperty("name", options(attrs));
        refresh(v);
        return v;
    }

    private static String options(JsonArray attrs) {
        List<String> parts = new ArrayList<>();
        attrs.forEach(e -> parts.add(s(e.getAsJsonObject(), "option")));
        return String.join(", ", parts);
    }

    /** "pa_color::قرمز,pa_size::M", the form the app splits. */
    private String variable(JsonArray attrs) {
        List<String> parts = new ArrayList<>();
        for (JsonElement e : attrs) {
            JsonObject a = e.getAsJsonObject();
            JsonObject attr = a.has("id") ? attribute(a.get("id").getAsLong()) : null;
            parts.add((attr == null ? s(a, "name") : s(attr, "slug")) + "::" + s(a, "option"));
        }
        return String.join(",", parts);
    }

    /** Recomputes price and stock state of a product (and its variations) after a change. */
    private void refresh(JsonObject p) {
        JsonArray kids = p.has("childes") ? p.getAsJsonArray("childes") : new JsonArray();
        for (JsonElement k : kids) refresh(k.getAsJsonObject());
        if (kids.size() > 0) {
            double min = Double.MAX_VALUE;
            boolean any = false;
            for (JsonElement k : kids) {
                JsonObject v = k.getAsJsonObject();
                if (!s(v, "price").isEmpty()) min = Math.min(min, num(s(v, "price")));
                any |= v.get("in_stock").getAsBoolean();
            }
            p.addProperty("price", min == Double.MAX_VALUE ? "" : money(min));
            p.addProperty("stock_status", any ? "instock" : "outofstock");
        } else {
            LocalDate today = LocalDate.now();
            String from = s(p, "date_on_sale_from"), to = s(p, "date_on_sale_to");
            boolean sale = !s(p, "sale_price").isEmpty() && (from.isEmpty() || !today.isBefore(date(from)))
                    && (to.isEmpty() || !today.isAfter(date(to)));
            p.addProperty("price", sale ? s(p, "sale_price") : s(p, "regular_price"));
            if (p.has("manage_stock") && p.get("manage_stock").getAsBoolean())
                p.addProperty("stock_status", num(s(p, "stock_quantity")) > 0 ? "instock" : "outofstock");
        }
        p.addProperty("in_stock", !s(p, "stock_status").equals("outofstock"));
    }

    private JsonObject findItem(long id) {
        if (products.containsKey(id)) return products.get(id);
        JsonObject parent = parentOf(id);
        return parent == null || parent.get("id").getAsLong() == id ? null : child(parent, id);
    }

    /** The product itself for a parent id, the parent for a variation id, null if unknown. */
    private JsonObject parentOf(long id) {
        if (products.containsKey(id)) return products.get(id);
        for (JsonObject p : products.values()) if (child(p, id) != null) return p;
        return null;
    }

    private static JsonObject child(JsonObject p, long id) {
        for (JsonElement c : p.getAsJsonArray("childes")) if (c.getAsJsonObject().get("id").getAsLong() == id) return c.getAsJsonObject();
        return null;
    }

    private JsonObject attribute(long id) {
        for (JsonElement a : attributes) if (a.getAsJsonObject().get("id").getAsLong() == id) return a.getAsJsonObject();
        return null;
    }

    // ---- calls, statuses, role ----

    /** calls: all stored calls; with is_update=true only those sent by others since this token's last fetch. */
    private JsonArray getCalls(boolean update, String token) {
        JsonArray out = new JsonArray();
        int from = update ? callCursor.getOrDefault(token, 0) : 0;
        for (int i = from; i < calls.size(); i++)
            if (!update || !token.equals(callSenders.get(i))) out.add(calls.get(i).deepCopy());
        callCursor.put(token, calls.size());
        return out;
    }

    /** call-data: each callData[] is a JSON call {phone, data, date, user, name}. */
    private JsonObject addCalls(List<String> data, String token) {
        if (data.isEmpty()) throw new Bad(400, "تماسی ارسال نشد");
        List<JsonObject> parsed = new ArrayList<>();
        for (String d : data) {
            JsonObject c;
            try {
                c = JsonParser.parseString(d).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Bad(400, "اطلاعات تماس نامعتبر است");
            }
            if (s(c, "phone").isEmpty()) throw new Bad(400, "شماره تماس خالی است");
            parsed.add(obj("idi", nextCallId++, "phone", s(c, "phone"), "data", s(c, "data"), "date", s(c, "date").isEmpty() ? now() : s(c, "date"),
                    "user", s(c, "user"), "name", s(c, "name").isEmpty() ? "ناشناس" : s(c, "name"), "key", "call"));
        }
        for (JsonObject c : parsed) {
            calls.add(c);
            callSenders.add(token);
        }
        return obj("iss", true, "count", parsed.size());
    }

    private JsonObject statusAnswer() {
        JsonObject map = new JsonObject();
        statuses.forEach(map::addProperty);
        JsonArray custom = new JsonArray();
        custom.add(obj("nameEn", "wc-on-hold", "name", statuses.get("wc-on-hold"), "color", "#E0A800", "paid", 0));
        return obj("status", map, "cu_status", custom);
    }

    private JsonObject roleAnswer() {
        List<String> role = List.of("administrator", "sale_report", "change_order_status", "create_order", "edit_order",
                "tapin", "show_customer", "create_product");
        return obj("role", role, "pr_role", List.of("price", "stock", "title"), "sts_change", List.of("total"),
                "sts_order", List.of("total"), "ship", ships.deepCopy(), "pay", pays.deepCopy(), "ver", PLUGIN_VERSION);
    }

    private String label(String status) {
        return statuses.getOrDefault("wc-" + status, status);
    }

    private static JsonObject findMethod(JsonArray methods, String id) {
        for (JsonElement e : methods) if (s(e.getAsJsonObject(), "method_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- seed data ----

    private void seed() {
        String[][] st = {{"wc-pending", "در انتظار پرداخت"}, {"wc-processing", "در حال انجام"}, {"wc-on-hold", "در انتظار بررسی"},
                {"wc-completed", "تکمیل شده"}, {"wc-cancelled", "لغو شده"}};
        for (String[] s : st) statuses.put(s[0], s[1]);
        ships.add(obj("method_id", "flat_rate", "method_title", "پست پیشتاز", "total", "45000"));
        ships.add(obj("method_id", "free_shipping", "method_title", "ارسال رایگان", "total", "0"));
        ships.add(obj("method_id", "local_pickup", "method_title", "تحویل حضوری", "total", "0"));
        pays.add(obj("method_id", "zarinpal", "method_title", "درگاه زرین‌پال"));
        pays.add(obj("method_id", "bacs", "method_title", "کارت به کارت"));
        pays.add(obj("method_id", "cod", "method_title", "پرداخت در محل"));
        categories.add(obj("id", 10, "name", "پوشاک", "parent", 0));
        categories.add(obj("id", 11, "name", "لوازم آشپزخانه", "parent", 0));
        categories.add(obj("id", 12, "name", "تی‌شرت", "parent", 10));
        attributes.add(obj("id", 1, "name", "رنگ", "slug", "pa_color", "terms", new JsonArray()));
        attributes.add(obj("id", 2, "name", "سایز", "slug", "pa_size", "terms", new JsonArray()));
        String[][] terms = {{"1", "21", "قرمز", "red"}, {"1", "22", "آبی", "blue"}, {"1", "23", "مشکی", "black"},
                {"2", "31", "M", "m"}, {"2", "32", "L", "l"}, {"2", "33", "XL", "xl"}};
        for (String[] t : terms) attribute(Long.parseLong(t[0])).getAsJsonArray("terms")
                .add(obj("id", Integer.parseInt(t[1]), "name", t[2], "slug", t[3]));

        JsonObject tee = newProduct(101, "تی‌شرت نخی", "variable", "", "", null, List.of(12), "TS-101");
        tee.add("attributes", gson.toJsonTree(List.of(
                Map.of("id", 1, "name", "رنگ", "position", 0, "visible", true, "variation", true, "options", List.of("قرمز", "آبی")),
                Map.of("id", 2, "name", "سایز", "position", 1, "visible", true, "variation", true, "options", List.of("M", "L")))));
        Object[][] vars = {{102L, "قرمز", "M", "350000", "", 12}, {103L, "قرمز", "L", "350000", "", 5},
                {104L, "آبی", "M", "320000", "290000", 8}, {105L, "آبی", "L", "320000", "", 0}};
        for (Object[] v : vars) {
            JsonArray a = new JsonArray();
            a.add(obj("id", 1, "name", "رنگ", "option", v[1]));
            a.add(obj("id", 2, "name", "سایز", "option", v[2]));
            JsonObject nv = newVariation((Long) v[0], (String) v[3], (String) v[4], (Integer) v[5], a);
            nv.addProperty("sku", "TS-" + v[0]);
            tee.getAsJsonArray("childes").add(nv);
        }
        products.put(101L, tee);
        products.put(106L, newProduct(106, "شلوار جین مردانه", "simple", "890000", "", 15, List.of(10), "JN-106"));
        products.put(107L, newProduct(107, "ماگ سرامیکی", "simple", "180000", "", null, List.of(11), "MG-107"));
        JsonObject pot = newProduct(108, "قابلمه استیل ۲۴", "simple", "1450000", "1290000", 4, List.of(11), "PT-108");
        pot.addProperty("low_stock", "5");
        products.put(108L, pot);
        products.put(109L, newProduct(109, "کتری برقی", "simple", "2100000", "", 0, List.of(11), "KT-109"));
        products.values().forEach(this::refresh);

        String[][] people = {
                {"علی", "رضایی", "09121234567", "تهران", "تهران", "خیابان آزادی، کوچه نهم، پلاک ۴", "1345678912"},
                {"مریم", "احمدی", "09351234567", "اصفهان", "اصفهان", "خیابان چهارباغ بالا، پلاک ۲۲", "8134567891"},
                {"رضا", "محمدی", "09191234567", "فارس", "شیراز", "بلوار زند، کوچه ۱۸، پلاک ۷", "7134567812"},
                {"زهرا", "حسینی", "09381234567", "خراسان رضوی", "مشهد", "بلوار وکیل‌آباد، پلاک ۱۱۰", "9187654321"},
                {"حسین", "کریمی", "09131234567", "اصفهان", "کاشان", "خیابان امیرکبیر، پلاک ۳", "8715678901"},
                {"فاطمه", "موسوی", "09171234567", "فارس", "شیراز", "خیابان ملاصدرا، پلاک ۵۶", "7143812345"},
                {"محمد", "جعفری", "09111234567", "گیلان", "رشت", "خیابان لاکانی، پلاک ۹", "4137654321"},
                {"سارا", "قاسمی", "09361234567", "تهران", "تهران", "خیابان شریعتی، پلاک ۱۴۰", "1547865432"}};
        Object[][] seedOrders = { // id, days ago, time, status, person, ship, pay, items (id, qty)...
                {1001L, 300, "10:12:00", "completed", 0, "flat_rate", "zarinpal", 106L, 1},
                {1002L, 150, "18:40:00", "completed", 1, "flat_rate", "bacs", 107L, 2, 108L, 1},
                {1003L, 75, "09:05:00", "cancelled", 2, "flat_rate", "cod", 109L, 1},
                {1004L, 40, "21:30:00", "completed", 3, "free_shipping", "zarinpal", 102L, 2},
                {1005L, 25, "13:15:00", "completed", 0, "flat_rate", "zarinpal", 104L, 1, 107L, 1},
                {1006L, 12, "16:50:00", "completed", 4, "flat_rate", "bacs", 106L, 1, 103L, 1},
                {1007L, 6, "11:00:00", "on-hold", 5, "flat_rate", "bacs", 108L, 1},
                {1008L, 4, "19:25:00", "processing", 6, "local_pickup", "cod", 102L, 1, 104L, 2},
                {1009L, 2, "08:45:00", "processing", 1, "flat_rate", "zarinpal", 107L, 4},
                {1010L, 1, "22:10:00", "pending", 2, "flat_rate", "bacs", 106L, 2},
                {1011L, 0, "00:20:00", "processing", 0, "free_shipping", "zarinpal", 103L, 1},
                {1012L, 0, "00:40:00", "pending", 7, "flat_rate", "cod", 108L, 1}};
        LocalDate today = LocalDate.now();
        for (Object[] so : seedOrders) {
            long id = (Long) so[0];
            String[] c = people[(Integer) so[4]];
            String date = today.minusDays((Integer) so[1]) + " " + so[2];
            JsonObject billing = obj("first_name", c[0], "last_name", c[1], "phone", c[2], "state", c[3], "city", c[4],
                    "address_1", c[5], "postcode", c[6], "email", "");
            JsonObject pay = findMethod(pays, (String) so[6]);
            JsonObject o = obj("id", id, "status", so[3], "currency", "IRT", "date_created", date, "date_modified", date,
                    "total_tax", "0", "customer_note", id == 1008L ? "لطفا قبل از ارسال تماس بگیرید" : "", "customer_id", 0,
                    "customer_role", "customer", "dokan_amount", "", "payment_method", s(pay, "method_id"),
                    "payment_method_title", s(pay, "method_title"), "billing", address(billing, true),
                    "shipping", address(billing, false), "refunds", new JsonArray(), "meta_data", new JsonArray());
            List<Object[]> items = new ArrayList<>();
            for (int i = 7; i < so.length; i += 2) items.add(new Object[]{so[i], ((Integer) so[i + 1]).doubleValue()});
            compose(o, items, (String) so[5], "", "", id == 1011L ? List.of("takhfif10") : List.of(), new JsonArray());
            if (c[3].equals("تهران")) o.getAsJsonArray("meta_data").add(obj("id", 1, "key", "location", "value", "35.6892,51.3890"));
            orders.put(id, o);
        }
        Object[][] history = {{1005L, 24, "processing", "completed", "مسئول انبار"}, {1006L, 11, "processing", "completed", USER_NAME},
                {1007L, 6, "pending", "on-hold", "مسئول انبار"}, {1008L, 4, "pending", "processing", USER_NAME},
                {1009L, 2, "pending", "processing", "مسئول انبار"}};
        for (Object[] h : history)
            changes.add(new StatusChange((Long) h[0], (String) h[2], (String) h[3], today.minusDays((Integer) h[1]) + " 12:00:00", (String) h[4]));
        note(1005L, "وضعیت سفارش از در حال انجام به تکمیل شده تغییر کرد.", false, "system");
        note(1008L, "مشتری درخواست ارسال سریع دارد.", false, USER_NAME);
        note(1009L, "سفارش شما در حال آماده‌سازی است.", true, USER_NAME);
        for (JsonObject n : notes.get(1005L)) n.addProperty("date_created", today.minusDays(24) + " 12:00:00");
        String[][] seedCalls = {{"09121234567", "2 دقیقه و 15 ثانیه", "علی رضایی", "1"}, {"09351234567", "45 ثانیه", "مریم احمدی", "0"},
                {"09901112233", "0", "ناشناس", "0"}};
        for (String[] c : seedCalls) {
            calls.add(obj("idi", nextCallId++, "phone", c[0], "data", c[1], "name", c[2], "user", USER, "key", "call",
                    "date", today.minusDays(Integer.parseInt(c[3])) + " 10:30:00"));
            callSenders.add("");
        }
    }

    // ---- helpers ----

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static List<JsonObject> copies(Iterable<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(o -> out.add(o.deepCopy()));
        return out;
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(String v) {
        try {
            return v.isBlank() ? 0 : Double.parseDouble(v.replace(",", "").trim());
        } catch (NumberFormatException e) {
            throw new Bad(400, "عدد نامعتبر: " + v);
        }
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static int intOr(String v, int dflt) {
        try {
            return Integer.parseInt(digits(v));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static long longOr(String v, long dflt) {
        try {
            return Long.parseLong(fold(v).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String norm(String status) {
        return status.trim().replaceFirst("^wc-", "");
    }

    static String now() {
        return LocalDateTime.now().format(TS);
    }

    /** Persian/Arabic digits to ASCII, Arabic yeh/kaf to Persian, lower case. */
    static String fold(String v) {
        StringBuilder sb = new StringBuilder();
        for (char c : v.toCharArray()) {
            if (c >= '۰' && c <= '۹') c = (char) ('0' + c - '۰');
            else if (c >= '٠' && c <= '٩') c = (char) ('0' + c - '٠');
            else if (c == 'ي') c = 'ی';
            else if (c == 'ك') c = 'ک';
            sb.append(Character.toLowerCase(c));
        }
        return sb.toString().trim();
    }

    static String digits(String v) {
        return fold(v).replaceAll("\\D", "");
    }

    static String first(Map<String, List<String>> form, String k) {
        List<String> v = form.get(k);
        return v == null || v.isEmpty() ? "" : v.get(0).trim();
    }

    static boolean inRange(JsonObject o, LocalDate[] range) {
        LocalDate d = LocalDate.parse(s(o, "date_created").substring(0, 10));
        return !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    /** Both "yyyy-M-d" dates (a time after a space is ignored), or dflt when both are empty. */
    static LocalDate[] range(String start, String end, LocalDate[] dflt) {
        if (start.isEmpty() && end.isEmpty()) return dflt;
        LocalDate a = start.isEmpty() ? LocalDate.of(1970, 1, 1) : date(start), b = end.isEmpty() ? LocalDate.now() : date(end);
        return new LocalDate[]{a, b};
    }

    static LocalDate date(String v) {
        try {
            String[] p = fold(v).split(" ")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Bad(400, "تاریخ نامعتبر: " + v);
        }
    }

    /** period=7day|month|last_month|year or date_min/date_max; null when neither is given. */
    static LocalDate[] period(Req r) {
        LocalDate t = LocalDate.now();
        switch (r.q("period")) {
            case "7day": return new LocalDate[]{t.minusDays(6), t};
            case "month": return new LocalDate[]{t.withDayOfMonth(1), t};
            case "last_month": {
                LocalDate f = t.withDayOfMonth(1).minusMonths(1);
                return new LocalDate[]{f, f.withDayOfMonth(f.lengthOfMonth())};
            }
            case "year": return new LocalDate[]{t.withDayOfYear(1), t};
            case "": return range(r.q("date_min"), r.q("date_max"), null);
            default: throw new Bad(400, "بازه نامعتبر: " + r.q("period"));
        }
    }

    /** application/x-www-form-urlencoded (and query strings); repeated names keep every value. */
    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    record Part(String name, String filename, byte[] data) {
        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** multipart/form-data body split into its parts. */
    static List<Part> multipart(byte[] body, String contentType) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) throw new Bad(400, "boundary ندارد");
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(all, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= all.length || (all[start] == '-' && all[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(all, delim, start), headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) throw new Bad(400, "multipart نامعتبر");
            String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            parts.add(new Part(n.find() ? n.group(1) : "", f.find() ? f.group(1) : null, Arrays.copyOfRange(all, headEnd + 4, next)));
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
