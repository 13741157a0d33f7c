/*
 * Answers the app's REST calls from a JSON document held in memory, loaded from backend-seed.json,
 * over plain HTTP on a loopback port. handle parses each request's path, query, JSON body and
 * Authorization header and records the body in sent. Under the object's lock, route then
 * dispatches on the method and on the path with its numeric segments replaced by "#". The handlers
 * read and change db directly and take new ids from one counter kept in db. Nothing outlives the
 * JVM: reset goes back to the seed, and no email, SMS or card processor is ever contacted.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's REST backend (the company's order service behind the placeholder https
 * hosts in com.welnelor.server and the dialogs). An HTTP server on 127.0.0.1 that routes on the
 * path alone, keeps customers, tokens, addresses, orders, quotes, notes, cards and messages in
 * memory, and reads the company's catalogue from backend-seed.json beside it. Start it with
 * {@link #start()}, which also sends every https URL of the JVM to it (see HttpsRedirect).
 */
public final class Backend {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final String NO_ACCOUNT = "Email or Phone number does not exist. Please register as a New Customer";
    private static final int PAGE = 10;
    private static Backend running;

    private final HttpServer server;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JSONObject> sent = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JSONObject db;
    private boolean paymentsApproved;

    /** Starts the stand-in once per JVM class loader, points https at it, and returns it. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty(HttpsRedirect.PROPERTY, running.address());
        HttpsRedirect.install();
        return running;
    }

    private Backend() throws IOException, InterruptedException {
        db = seed();
        // Binding to port 0 lets the OS choose a free port on each run; the app reaches this
        // server only through the address that start passes to HttpsRedirect.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        // Threads inherit daemon status, so the server never keeps the JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        // Joining the starter thread means the server is already accepting connections before
        // start publishes its address.
        starter.join();
    }

    /** host:port the stand-in listens on. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Back to the seed: no tokens, no stored orders or sign-ups, payments declined. */
    public synchronized void reset() {
        db = seed();
        tokens.clear();
        sent.clear();
        paymentsApproved = false;
    }

    /** The live state (seed plus what requests stored); tests may read or change it. */
    public synchronized JSONObject data() {
        return db;
    }

    /** The body of the last request to this path, or null. */
    public synchronized JSONObject lastSent(String path) {
        return sent.get(path);
    }

    /** The code last sent to the customer with this email or phone, or null. */
    public synchronized String verificationCode(String login) {
        JSONObject c = customerByLogin(login);
        return c == null ? null : c.optString("_code", null);
    }

    /** Card payments are declined unless a test's own call approves them. */
    public synchronized void setPaymentsApproved(boolean approved) {
        paymentsApproved = approved;
    }

    private static JSONObject seed() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-seed.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("backend-seed.json unreadable", e);
        }
    }

    // ------------------------------------------------------------------ transport

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String out;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                sent.put(path, body);
                out = route(ex.getRequestMethod(), path, q, body, auth).toString();
            }
        } catch (Fail f) {
            code = f.code;
            out = "{\"status\":\"" + (code == 404 ? "not_found" : "unauthorized") + "\",\"message\":" + JSONObject.quote(f.getMessage()) + "}";
        } catch (Exception e) {
            code = 500;
            out = "{\"message\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(String method, String path, Map<String, String> q, JSONObject body, String auth) throws JSONException {
        // Because numeric segments collapse to "#", the company id in a path is never looked up:
        // every company id gets the one seeded company. id is the last numeric segment when the
        // path ends in one, and otherwise the whole path.
        String key = method + " " + path.replaceAll("/\\d+(?=/|$)", "/#");
        String id = path.replaceAll(".*/(\\d+)$", "$1");
        JSONObject cust = body.optJSONObject("customer");
        switch (key) {
            case "POST /api/v2/customers/sign_in": return signIn(cust);
            case "POST /api/v2/customers/sign_up": return signUp(cust);
            case "POST /api/v2/customers/existing_sign_up": return existingSignUp(cust);
            case "POST /api/v2/customers/verify_registered_email": return verify(body, false);
            case "POST /api/v2/customers/update_password": return verify(body, true);
            case "POST /api/v2/customers/resend_code":
            case "POST /api/v2/customers/reset_code": return sendCode(body, false);
            case "POST /api/v2/customers/reset_password": return sendCode(body, true);
            case "POST /companies/#/device_tokens": return deviceToken(body.optJSONObject("device_token"));
            case "GET /api/v2/customers/#": return new JSONObject().put("customer", customerOut(authed(auth, id)));
            case "GET /companies/#/company_details":
                return new JSONObject().put("company", pub(db.getJSONObject("company"))).put("sub_companies", arr("sub_companies"));
            case "GET /api/v2/companies/#/divisions": return new JSONObject().put("divisions", arr("divisions"));
            case "GET /api/v2/companies/#/fuel_types": return new JSONObject().put("fuel_types", arr("fuel_types"));
            case "GET /api/v2/companies/#/fuel_types/propotional_fuel_prices":
                return new JSONObject().put("propotional_fuel_prices", arr("propotional_fuel_prices"));
            case "GET /api/v2/companies/#/fuel_types/range_fuel_prices":
                return new JSONObject().put("range_fuel_prices", arr("range_fuel_prices"));
            case "GET /api/v2/companies/#/vehicle_tanks": return arr("vehicle_tanks");
            case "GET /api/v2/companies/#/propane_cylinders": return arr("propane_cylinders");
            case "GET /api/v2/delivery_addresses": {
                JSONArray list = new JSONArray();
                for (JSONObject a : addresses(authed(auth, q.get("customer_id")))) list.put(addressOut(a, false));
                return list;
            }
            case "GET /api/v2/delivery_addresses/#/zone_price": {
                JSONObject zone = db.optJSONObject("zone_prices").optJSONObject(owned(authed(auth, null), path.split("/")[4]).optString("zip_code"));
                return new JSONObject().put("zone_price", new JSONObject().put("price_differential", zone == null ? new JSONObject() : zone));
            }
            case "GET /api/v2/delivery_addresses/#":
                return new JSONObject().put("delivery_address", addressOut(owned(authed(auth, null), id), true));
            case "POST /api/v2/delivery_addresses": return saveAddress(auth, body, null);
            case "PUT /api/v2/delivery_addresses/#": return saveAddress(auth, body, id);
            case "DELETE /api/v2/delivery_addresses/#": {
                JSONObject a = owned(authed(auth, body.opt("customer_id")), body.optString("id", id));
                remove("delivery_addresses", a);
                return msg("Address deleted successfully");
            }
            case "GET /api/v2/delivery_addresses/address_types": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < arr("address_types").length(); i++)
                    list.put(new JSONObject().put("address_type", arr("address_types").getString(i)));
                return list;
            }
            case "GET /api/v2/delivery_addresses/list_state_county": return arr("state_counties");
            case "GET /api/v2/order_deliveries": return page(mine("orders", authed(auth, q.get("customer_id"))), q.get("page"));
            case "POST /api/v2/order_deliveries": return createOrder(auth, body);
            case "POST /api/v2/order_deliveries/apply_promo": {
                JSONObject c = authed(auth, body.opt("customer_id"));
                return pub(promo(c, body.optInt("coupon_id"), body.optString("code"), num(body.optString("amount")),
                        num(body.optString("total_gallons")), null, null, false));
            }
            case "POST /api/v2/companies/#/taxes/tax_calculations": return taxCalculation(auth, body);
            case "POST /api/v2/notes": return note(auth, body.optJSONObject("note"));
            case "GET /api/v2/companies/#/coupons": {
                JSONArray list = new JSONArray();
                for (JSONObject c : all("coupons")) if (!expired(c)) list.put(pub(c));
                return list;
            }
            case "GET /api/v2/notifications/customer_notifications": return notifications(authed(auth, q.get("customer_id")));
            case "POST /api/v2/contact_details": return store("contact_details", body.optJSONObject("contact_detail"),
                    "Thank you for contacting us. We will get back to you shortly.");
            case "POST /api/v2/feed_backs": return store("feed_backs", body.optJSONObject("feed_back"), "Thank you for your feedback.");
            case "POST /api/v2/service_requests": {
                JSONObject r = body.optJSONObject("service_request");
                if (r == null) return msg("Nothing was sent.");
                owned(authed(auth, r.opt("customer_id")), r.opt("delivery_address_id"));
                if (r.optString("message").trim().isEmpty()) return error("Message can't be blank.");
                return store("service_requests", r, "Your service request has been received. We will contact you shortly.");
            }
            case "GET /api/v2/companies/#/payments/customer_card_details":
                return new JSONObject().put("status", "ok").put("cards", page(mine("cards", authed(auth, q.get("customer_id"))), "0"));
            case "POST /api/v2/companies/#/payments/create_profile":
            case "POST /api/v2/companies/#/payments/deduct_payment":
            case "POST /api/v2/companies/#/payments/deduct_stripe_payment": return pay(auth, body, key.endsWith("stripe_payment"));
            case "DELETE /api/v2/companies/#/payments/remove_card": return removeCard(auth, body);
            case "POST /companies/#/quotes": return quote(body.optJSONObject("quote"));
            case "GET /api/v1/quotes": return page(mine("quotes", authed(auth, q.get("customer_id"))), q.get("page"));
            case "GET /quotes/customer_quotes": {
                JSONObject c = find(all("customers"), q.get("customer_id"));
                if (c == null) throw new Fail(404, "Customer not found");
                return page(mine("quotes", c), "0");
            }
            // Crash reports are only appended to the in-memory reports array; no route reads them
            // back in this stub.
            case "POST /reports": arr("reports").put(body); return new JSONObject(); // ACRA crash reports
            default:
                System.out.println("[backend] no route for " + method + " " + path);
                throw new Fail(404, "Not found");
        }
    }

    // ------------------------------------------------------------------ state helpers

    private JSONArray arr(String key) {
        return db.optJSONArray(key);
    }

    private static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }

    private List<JSONObject> all(String key) {
        return list(arr(key));
    }

    private static JSONObject find(List<JSONObject> items, Object id) {
        for (JSONObject o : items) if (String.valueOf(o.opt("id")).equals(String.valueOf(id))) return o;
        return null;
    }

    private void remove(String key, JSONObject item) {
        JSONArray a = arr(key);
        for (int i = 0; i < a.length(); i++) if (a.opt(i) == item) a.remove(i);
    }

    private int nextId() throws JSONException {
        int n = db.optInt("_next_id", 1000) + 1;
        db.put("_next_id", n);
        return n;
    }

    private static String now() {
        return TIME.format(Instant.now());
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.replaceAll("[^0-9.\\-]", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private static JSONObject msg(String message) throws JSONException {
        return new JSONObject().put("message", message);
    }

    private static JSONObject error(String message) throws JSONException {
        return msg(message).put("status", "unprocessable_entity");
    }

    /** A copy without the stand-in's private keys (those starting with "_"). */
    private static JSONObject pub(JSONObject o) throws JSONException {
        JSONObject copy = new JSONObject(o.toString());
        List<String> hidden = new ArrayList<>();
        for (java.util.Iterator<String> it = copy.keys(); it.hasNext(); ) {
            String k = it.next();
            if (k.startsWith("_")) hidden.add(k);
        }
        for (String k : hidden) copy.remove(k);
        return copy;
    }

    private JSONObject setting(String key, Object divisionId) {
        JSONObject division = find(all("divisions"), divisionId);
        JSONObject s = division == null ? null : division.optJSONObject("division_setting");
        if (s != null && s.has(key)) return s;
        return db.optJSONObject("company").optJSONObject("company_setting");
    }

    private static boolean contains(JSONArray a, String value) {
        for (int i = 0; a != null && i < a.length(); i++) if (a.optString(i).equals(value)) return true;
        return false;
    }

    private int divisionForZip(String zip) {
        for (JSONObject d : all("divisions")) if (contains(d.optJSONArray("delivery_location"), zip)) return d.optInt("id");
        return all("divisions").isEmpty() ? 0 : all("divisions").get(0).optInt("id");
    }

    private boolean deliversTo(String zip) {
        if (!"true".equals(setting("zip_enabled", null).optString("zip_enabled"))) return true;
        if (contains(setting("delivery_location", null).optJSONArray("delivery_location"), zip)) return true;
        for (JSONObject d : all("divisions")) if (contains(d.optJSONArray("delivery_location"), zip)) return true;
        return false;
    }

    // ------------------------------------------------------------------ customers and accounts

    private JSONObject customerByLogin(String login) {
        String l = login == null ? "" : login.trim();
        String digits = l.contains("@") ? "" : l.replaceAll("\\D", "");
        for (JSONObject c : all("customers")) {
            if (!l.isEmpty() && c.optString("email").equalsIgnoreCase(l)) return c;
            if (!digits.isEmpty() && c.optString("phone_number").equals(digits)) return c;
        }
        return null;
    }

    /** The customer whose token the request carries; customerId, when given, must be that one. */
    private JSONObject authed(String auth, Object customerId) {
        // Tokens exist only in this map: here they never expire and are dropped only by reset. The
        // "Bearer" prefix is optional and matched in any case.
        Integer id = auth == null ? null : tokens.get(auth.replaceFirst("(?i)^bearer", "").trim());
        if (id == null) throw new Fail(401, "You need to sign in or sign up before continuing.");
        String wanted = customerId == null ? "" : String.valueOf(customerId);
        if (!wanted.isEmpty() && !wanted.equals(String.valueOf(id))) throw new Fail(401, "Not your account.");
        return find(all("customers"), id);
    }

    private JSONObject customerOut(JSONObject c) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject a : addresses(c)) list.put(addressOut(a, false));
        return pub(c).put("delivery_addresses", list);
    }

    private String newCode(JSONObject c, String login) throws JSONException {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        c.put("_code", code);
        // The code is only printed to standard output, not sent by email or SMS as the reply text
        // says; tests read it back with verificationCode.
        System.out.println("[backend] verification code for " + login + ": " + code);
        return code;
    }

    private JSONObject signIn(JSONObject body) throws JSONException {
        if (body == null) return error("Invalid Email/Phone number or password.");
        JSONObject c = customerByLogin(body.optString("email"));
        if (c == null || !c.optString("_password").equals(body.optString("password")))
            return error("Invalid Email/Phone number or password.");
        if (!c.optBoolean("_verified")) return error("Please verify your account before you log in.");
        if (!c.optBoolean("_approved")) return msg("Your account registration is being validated and can login shortly.");
        // Every sign-in adds another random token without removing the customer's earlier ones, so
        // all of them stay valid together.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, c.optInt("id"));
        return msg("Successfully logged in").put("access_token", token).put("customer", customerOut(c));
    }

    private JSONObject signUp(JSONObject b) throws JSONException {
        if (b == null) return error("Customer details are missing.");
        String email = b.optString("email").trim();
        String phone = b.optString("phone_number").replaceAll("\\D", "");
        if (email.isEmpty() && phone.isEmpty()) return error("Email or Phone number is required.");
        if ((!email.isEmpty() && customerByLogin(email) != null) || (!phone.isEmpty() && customerByLogin(phone) != null))
            return error("Email or Phone number has already been taken.");
        if (b.optString("password").length() < 6) return error("Password is too short (minimum is 6 characters).");
        if (!b.optString("password").equals(b.optString("confirm_password")))
            return error("Password confirmation doesn't match Password.");
        int id = nextId();
        JSONObject c = new JSONObject().put("id", id).put("email", email).put("phone_number", phone);
        for (String k : new String[]{"name", "street", "city", "state", "zip", "location", "company_name"}) c.put(k, b.optString(k));
        String type = b.optString("customer_type");
        c.put("customer_type", type.isEmpty() ? "Individual" : type).put("account_number", "A" + id)
                .put("sub_account_number", "").put("discount", "0.0").put("company_id", db.getJSONObject("company").optString("id"))
                .put("handler_id", "").put("price_differential", "0.0")
                .put("division_id", String.valueOf(divisionForZip(b.optString("zip"))))
                .put("created_at", now()).put("updated_at", now()).put("_password", b.optString("password"))
                .put("_verified", false)
                .put("_approved", !"true".equals(setting("customer_approved", null).optString("customer_approved")));
        arr("customers").put(c);
        String login = email.isEmpty() ? phone : email;
        newCode(c, login);
        return msg("Verification code has been sent to " + login + ".").put("email", login);
    }

    private JSONObject existingSignUp(JSONObject b) throws JSONException {
        String login = b == null ? "" : b.optString("email");
        JSONObject c = customerByLogin(login);
        if (c == null) return error(NO_ACCOUNT);
        newCode(c, login);
        return msg("Verification code is sent on email or phone number")
                .put("cutsomer", new JSONObject().put("email", c.optString("email")).put("phone_number", c.optString("phone_number")));
    }

    /** verify_registered_email, or update_password when a new password comes with the code. */
    private JSONObject verify(JSONObject b, boolean setPassword) throws JSONException {
        JSONObject c = customerByLogin(b.optString("email"));
        if (c == null) return error(NO_ACCOUNT);
        if (b.optString("code").isEmpty() || !b.optString("code").equals(c.optString("_code")))
            return error("Invalid verification code.");
        if (setPassword && b.optString("password").length() < 6) return error("Password is too short (minimum is 6 characters).");
        if (setPassword) c.put("_password", b.optString("password"));
        c.remove("_code");
        c.put("_verified", true).put("updated_at", now());
        return msg(setPassword ? "Your password has been updated successfully. Please login."
                : "Your account has been verified successfully. Please login.").put("customer", customerOut(c));
    }

    /** resend_code and reset_code (the dialog stays open), reset_password (answers the email). */
    private JSONObject sendCode(JSONObject b, boolean reset) throws JSONException {
        String login = b.optString("email");
        JSONObject c = customerByLogin(login);
        if (c == null) return error(NO_ACCOUNT);
        newCode(c, login);
        return reset ? msg("A reset code has been sent to " + login + ".").put("email", login)
                : msg("Verification code has been resent to " + login + ".");
    }

    private JSONObject deviceToken(JSONObject t) throws JSONException {
        if (t == null || t.optString("device_id").isEmpty()) return msg("Device id is missing.");
        for (JSONObject old : all("device_tokens")) if (old.optString("device_id").equals(t.optString("device_id"))) remove("device_tokens", old);
        arr("device_tokens").put(t.put("updated_at", now()));
        return msg("Successfully Registered");
    }

    // ------------------------------------------------------------------ addresses

    private List<JSONObject> addresses(JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : all("delivery_addresses")) if (a.optInt("_customer_id") == c.optInt("id")) out.add(a);
        return out;
    }

    private JSONObject owned(JSONObject c, Object id) {
        JSONObject a = find(addresses(c), id);
        if (a == null) throw new Fail(404, "Delivery address not found");
        return a;
    }

    private JSONObject addressOut(JSONObject a, boolean withPrices) throws JSONException {
        JSONObject out = pub(a);
        if (withPrices) for (JSONObject t : list(out.optJSONArray("cylinder_tanks"))) {
            JSONObject cyl = find(all("propane_cylinders"), t.opt("propane_cylinder_id"));
            if (cyl != null) t.put("tank_size", cyl.optString("tank_size")).put("fuel_type_price", cyl.optString("price"));
        }
        return out;
    }

    private JSONObject saveAddress(String auth, JSONObject body, String id) throws JSONException {
        JSONObject c = authed(auth, body.opt("customer_id"));
        JSONObject d = body.optJSONObject("delivery_address");
        if (d == null) return msg("Delivery address is missing.");
        JSONObject a = id == null ? new JSONObject() : owned(c, id);
        String zip = d.has("zip_code") ? d.optString("zip_code") : a.optString("zip_code");
        if ((id == null || d.has("zip_code")) && !deliversTo(zip)) return msg("Sorry, we do not deliver to zip code " + zip + ".");
        String street = d.has("street") ? d.optString("street") : a.optString("street");
        if (street.trim().isEmpty()) return msg("Street can't be blank.");
        for (String k : new String[]{"street", "city", "state", "county", "zip_code", "address_type", "sub_account_number"})
            if (d.has(k) || id == null) a.put(k, d.optString(k));
        if (d.has("division_id") || id == null) a.put("division_id", d.optInt("division_id", divisionForZip(zip)));
        JSONArray fuel = a.optJSONArray("fuel_tanks") == null ? new JSONArray() : a.getJSONArray("fuel_tanks");
        JSONArray cyl = a.optJSONArray("cylinder_tanks") == null ? new JSONArray() : a.getJSONArray("cylinder_tanks");
        String bad = tanks(fuel, d.optJSONObject("fuel_tanks_attributes"), "tank_size", "fuel_type_id", "fuel_types");
        if (bad == null) bad = tanks(cyl, d.optJSONObject("cylinder_tanks_attributes"), "quantity", "propane_cylinder_id", "propane_cylinders");
        if (bad != null) return msg(bad);
        a.put("fuel_tanks", fuel).put("cylinder_tanks", cyl).put("updated_at", now());
        if (id == null) {
            a.put("id", nextId()).put("_customer_id", c.optInt("id")).put("service_address", addresses(c).isEmpty())
                    .put("created_at", now());
            arr("delivery_addresses").put(a);
        }
        return new JSONObject().put("delivery_address", addressOut(a, true));
    }

    /** Applies Rails-style nested attributes (keyed rows with optional id and _destroy) to a tank list. */
    private String tanks(JSONArray into, JSONObject attrs, String valueKey, String refKey, String catalogue) throws JSONException {
        if (attrs == null) return null;
        for (java.util.Iterator<String> it = attrs.keys(); it.hasNext(); ) {
            JSONObject row = attrs.optJSONObject(it.next());
            if (row == null) continue;
            String destroy = row.optString("_destroy");
            boolean drop = destroy.equals("1") || destroy.equals("true");
            String tid = row.optString("id");
            JSONObject tank = tid.isEmpty() || tid.equals("0") ? null : find(list(into), tid);
            if (drop) {
                for (int i = 0; tank != null && i < into.length(); i++) if (into.opt(i) == tank) into.remove(i);
                continue;
            }
            if (row.has(refKey) && find(all(catalogue), row.opt(refKey)) == null)
                return "Unknown " + refKey.replace("_id", "").replace('_', ' ') + " " + row.optString(refKey) + ".";
            if (tank == null) {
                if (!row.has(refKey)) continue;
                tank = new JSONObject().put("id", nextId()).put("created_at", now());
                into.put(tank);
            }
            if (row.has(valueKey)) tank.put(valueKey, row.optString(valueKey));
            if (row.has(refKey)) tank.put(refKey, row.optInt(refKey));
            tank.put("updated_at", now());
        }
        return null;
    }

    // ------------------------------------------------------------------ orders, coupons, taxes

    private List<JSONObject> mine(String key, JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all(key)) if (o.optInt("customer_id", o.optInt("_customer_id")) == c.optInt("id")) out.add(0, o);
        return out;
    }

    /** Newest first, PAGE a page from page 1; page "0" means all. */
    private static JSONArray page(List<JSONObject> items, String page) throws JSONException {
        int p = page == null || page.isEmpty() ? 1 : (int) num(page);
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.size(); i++) if (p <= 0 || (i >= (p - 1) * PAGE && i < p * PAGE)) out.put(pub(items.get(i)));
        return out;
    }

    private static boolean expired(JSONObject coupon) {
        String until = coupon.optString("valid_until");
        return !until.isEmpty() && !until.equals("null") && LocalDate.parse(until).isBefore(LocalDate.now());
    }

    /** Checks a coupon's rules against an order; the discount, or a message saying which rule it misses. */
    private JSONObject promo(JSONObject c, int couponId, String code, double amount, double gallons,
                             String orderType, String paymentType, boolean redeem) throws JSONException {
        JSONObject k = find(all("coupons"), couponId);
        if (k == null) for (JSONObject x : all("coupons")) if (x.optString("code").equalsIgnoreCase(code)) k = x;
        if (k == null || (!code.isEmpty() && !code.equalsIgnoreCase(k.optString("code")))) return msg("Invalid coupon code.");
        if (expired(k)) return msg("This coupon has expired.");
        int limit = (int) num(k.optString("redemption_limit"));
        if (limit > 0 && k.optInt("_redemptions") >= limit) return msg("This coupon has reached its redemption limit.");
        String division = k.optString("division_id");
        if (!division.isEmpty() && !division.equals("null") && !division.equals(c.optString("division_id")))
            return msg("This coupon is not valid in your area.");
        double minGallons = num(k.optString("minimum_gallons"));
        if (gallons < minGallons) return msg("This coupon needs an order of at least " + (int) minGallons + " gallons.");
        if (orderType != null && !k.optString("reference_type").equalsIgnoreCase(orderType))
            return msg("This coupon is only for " + k.optString("reference_type") + " orders.");
        if (paymentType != null && !contains(k.optJSONArray("payment_types"), paymentType))
            return msg("This coupon is not valid for payment by " + paymentType + ".");
        double value = num(k.optString("amount"));
        String type = k.optString("type");
        double discount = type.equals("percentage") ? amount * value / 100 : type.equals("amount_per_gallon") ? value * gallons : value;
        double max = num(k.optString("maximum_amount"));
        if (max > 0) discount = Math.min(discount, max);
        discount = round(Math.min(discount, amount));
        if (redeem) k.put("_redemptions", k.optInt("_redemptions") + 1);
        return new JSONObject().put("discount", money(discount)).put("sub_total", money(amount - discount))
                .put("coupon_id", k.optInt("id")).put("code", k.optString("code")).put("_coupon", k);
    }

    private JSONObject taxes(String zip, double amount) throws JSONException {
        JSONObject rates = db.optJSONObject("zip_taxes").optJSONObject(zip);
        JSONObject out = new JSONObject();
        for (String k : new String[]{"sales_tax", "state_tax", "county_tax", "city_tax"})
            out.put(k, round(amount * (rates == null ? 0 : rates.optDouble(k, 0)) / 100));
        return out;
    }

    private JSONObject taxCalculation(String auth, JSONObject b) throws JSONException {
        JSONObject a = owned(authed(auth, null), b.opt("address_id"));
        JSONObject t = taxes(a.optString("zip_code"), b.optDouble("amount", 0));
        JSONObject fees = new JSONObject();
        double fee = 0;
        if (b.optString("order_type").equalsIgnoreCase("Fuel")) {
            fee = num(setting("delivery_fee", null).optString("delivery_fee"));
            if (fee > 0) fees.put("Delivery Fee", money(fee));
        }
        t.put("delivery_tax", round(fee * num(setting("delivery_tax", null).optString("delivery_tax")) / 100));
        return new JSONObject().put("taxes", t).put("fees", fees);
    }

    private JSONObject createOrder(String auth, JSONObject body) throws JSONException {
        JSONObject od = body.optJSONObject("order_delivery");
        if (od == null) return msg("Order details are missing.");
        JSONObject c = authed(auth, od.opt("customer_id"));
        JSONObject lines = od.optJSONObject("line_items_attributes");
        List<String> keys = new ArrayList<>();
        for (java.util.Iterator<String> it = lines == null ? List.<String>of().iterator() : lines.keys(); it.hasNext(); ) keys.add(it.next());
        keys.sort((x, y) -> Double.compare(num(x), num(y)));
        JSONArray items = new JSONArray();
        double subTotal = 0, gallons = 0, cylinderFee = 0, bigSize = -1;
        boolean fuel = false;
        JSONObject first = null;
        for (String key : keys) {
            JSONObject l = lines.getJSONObject(key);
            JSONObject a = find(addresses(c), (int) num(l.optString("delivery_address_id")));
            if (a == null) return msg("Delivery address not found.");
            if (first == null) first = a;
            JSONObject info = new JSONObject();
            for (String k : new String[]{"city", "state", "street", "zip_code", "county", "address_type"}) info.put(k, a.optString(k));
            for (String k : new String[]{"commercial_order", "fill_tank", "fill_location", "fill_pipe_info", "tank_type"}) info.put(k, l.optString(k));
            info.put("address_delivery_tax", setting("delivery_tax", null).optString("delivery_tax"))
                    .put("invoice_title", setting("invoice_title", a.opt("division_id")).optString("invoice_title"));
            double amount;
            if (l.optString("reference_type").equals("CylinderTank")) {
                JSONObject t = find(list(a.optJSONArray("cylinder_tanks")), l.optString("reference_id"));
                JSONObject cyl = t == null ? null : find(all("propane_cylinders"), t.opt("propane_cylinder_id"));
                if (cyl == null) return msg("Cylinder not found.");
                double qty = num(l.optString("remaining_fuel"));
                amount = qty * num(cyl.optString("price"));
                bigSize = Math.max(bigSize, num(cyl.optString("tank_size")));
                info.put("tank_size", cyl.optString("tank_size")).put("fuel_type_price", cyl.optString("price"))
                        .put("propane_cylinder_id", cyl.optInt("id")).put("fuel_type_id", "");
            } else {
                JSONObject t = find(list(a.optJSONArray("fuel_tanks")), l.optString("reference_id"));
                JSONObject ft = t == null ? null : find(all("fuel_types"), t.opt("fuel_type_id"));
                if (ft == null) return msg("Tank not found.");
                JSONObject zone = db.optJSONObject("zone_prices").optJSONObject(a.optString("zip_code"));
                double price = num(ft.optString("price")) + num(c.optString("price_differential"))
                        + (zone == null ? 0 : num(zone.optString(String.valueOf(ft.optInt("id")))));
                double g = num(l.optString("gallon_required"));
                if (l.optString("gallon_reading_type").equals("amount")) g = num(l.optString("remaining_fuel")) / price;
                amount = g * price;
                gallons += g;
                fuel = true;
                JSONObject pp = null;
                for (JSONObject p : all("propotional_fuel_prices")) if (p.optInt("fuel_type_id") == ft.optInt("id")) pp = p;
                // Proportional pricing, as the app estimates it: the minimum price up to 100 gallons (with a
                // surcharge under 100), the maximum price for the gallons from 100 to 250, the steady price
                // above; each with the customer's and zone's differential.
                double differential = price - num(ft.optString("price"));
                if (pp != null && !l.optString("gallon_reading_type").equals("amount")
                        && setting("fuel_price_enabled", null).optString("fuel_price_enabled").equals("propotional_price"))
                    amount = g > 250 ? g * (num(pp.optString("steady_price")) + differential)
                            : Math.min(g, 100) * (num(pp.optString("minimum_price")) + differential)
                            + Math.max(g - 100, 0) * (num(pp.optString("maximum_price")) + differential)
                            + (g < 75 ? num(pp.optString("maximum_surcharge")) : g < 100 ? num(pp.optString("minimum_surcharge")) : 0);
                for (String k : new String[]{"maximum_surcharge", "minimum_surcharge", "maximum_price", "minimum_price", "steady_price"})
                    info.put(k, pp == null ? "" : pp.optString(k));
                info.put("tank_size", t.optString("tank_size")).put("fuel_type_id", ft.optInt("id"))
                        .put("fuel_type_price", money(price)).put("fuel_name", ft.optString("name")).put("propane_cylinder_id", "");
            }
            subTotal += amount;
            items.put(new JSONObject().put("delivery_address_id", a.optInt("id")).put("reference_id", l.optString("reference_id"))
                    .put("reference_type", l.optString("reference_type")).put("gallon_reading_type", l.optString("gallon_reading_type"))
                    .put("remaining_fuel", l.optString("remaining_fuel")).put("gallon_required", l.optString("gallon_required"))
                    .put("amount", money(amount)).put("additional_info", info));
        }
        if (items.length() == 0) return msg("Please choose something to deliver.");
        String minimum = setting("minimum_gallons", first.opt("division_id")).optString("minimum_gallons");
        if (fuel && gallons < num(minimum)) return msg("The minimum order is " + minimum + " gallons.");
        JSONObject fees = new JSONObject();
        double fee = fuel ? num(setting("delivery_fee", null).optString("delivery_fee")) : 0;
        if (fee > 0) fees.put("Delivery Fee", money(fee));
        // As the app's review: one small (largest cylinder up to 20) or large fee an order, taxed with the
        // cylinders (the amount it sends to E28) but, like every fee the tax answer leaves out, not charged.
        String feeKey = bigSize <= 20 ? "small_cylinder_fee" : "large_cylinder_fee";
        if (bigSize >= 0) cylinderFee = num(setting(feeKey, first.opt("division_id")).optString(feeKey));
        JSONObject tax = taxes(first.optString("zip_code"), subTotal + cylinderFee);
        double total = subTotal + fee;
        JSONObject taxText = new JSONObject();
        for (java.util.Iterator<String> it = tax.keys(); it.hasNext(); ) {
            String k = it.next();
            total += tax.getDouble(k);
            taxText.put(k, money(tax.getDouble(k)));
        }
        // The coupon is taken off the whole invoice, the amount the app's apply_promo sends.
        double discount = 0;
        JSONObject coupon = null;
        if (body.optInt("coupon_id") > 0 || !od.optString("coupon_code").isEmpty()) {
            JSONObject p = promo(c, body.optInt("coupon_id"), od.optString("coupon_code"), total, gallons,
                    fuel ? "Fuel" : "Cylinder", od.optString("payment_type"), true);
            if (p.has("message")) return p;
            discount = num(p.optString("discount"));
            coupon = p.optJSONObject("_coupon");
        }
        total -= discount;
        JSONObject order = new JSONObject().put("id", nextId()).put("created_at", now()).put("updated_at", now());
        for (String k : new String[]{"order_notes", "user_name", "email", "company_name", "phone_number", "payment_type",
                "special_discount", "tank_fill_location", "account_number"}) order.put(k, od.optString(k));
        order.put("customer_id", c.optInt("id")).put("status", "Open").put("discount", money(discount))
                .put("coupon_code", coupon == null ? "" : coupon.optString("code"))
                .put("coupon_type", coupon == null ? "" : coupon.optString("type"))
                .put("coupon_amount", coupon == null ? "" : coupon.optString("amount"))
                .put("payment_status", od.optString("payment_status", "Pending"))
                .put("delivery_date", od.has("delivery_date") ? od.opt("delivery_date") : JSONObject.NULL).put("message", "")
                .put("billing_address", od.optJSONObject("billing_address") == null ? new JSONObject() : od.getJSONObject("billing_address"))
                .put("additional_info", new JSONObject().put("price_differential", c.optString("price_differential"))
                        .put("fee_details", fees).put("tax_details", taxText).put("sub_total", money(subTotal))
                        .put("total_amount", money(total)).put("total_gallons", money(gallons)))
                .put("line_items", items).put("notes", new JSONArray())
                .put("_orderid", body.optString("orderid")).put("_retref", body.optString("retref"));
        arr("orders").put(order);
        return new JSONObject().put("order", pub(order)).put("message", "Your order #" + order.getInt("id") + " has been placed successfully.");
    }

    private JSONObject note(String auth, JSONObject n) throws JSONException {
        if (n == null) return msg("Note is missing.");
        JSONObject c = authed(auth, n.opt("customer_id"));
        JSONObject order = find(mine("orders", c), n.opt("commentable_id"));
        if (order == null) return msg("Order not found.");
        if (n.optString("message").trim().isEmpty()) return msg("Message can't be blank.");
        JSONObject note = new JSONObject().put("id", nextId()).put("created_at", now()).put("updated_at", now())
                .put("message", n.optString("message")).put("commentable_id", order.optInt("id"))
                .put("commentable_type", "OrderDelivery").put("employee_id", JSONObject.NULL)
                .put("customer_id", c.optInt("id")).put("quote_id", JSONObject.NULL);
        order.getJSONArray("notes").put(note);
        return note;
    }

    private JSONObject notifications(JSONObject c) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject n : all("notifications")) {
            if (n.has("_customer_id") && n.optInt("_customer_id") != c.optInt("id")) continue;
            JSONObject coupon = find(all("coupons"), n.opt("coupon_id"));
            JSONObject m = pub(n);
            m.remove("coupon_id");
            out.put(m.put("reference", coupon == null
                    ? new JSONObject().put("redemption_limit", 1).put("coupon_redemptions_count", 0)
                    : new JSONObject().put("redemption_limit", (int) num(coupon.optString("redemption_limit")))
                    .put("coupon_redemptions_count", coupon.optInt("_redemptions"))));
        }
        return new JSONObject().put("messages", out);
    }

    private JSONObject store(String key, JSONObject item, String reply) throws JSONException {
        if (item == null) return msg("Nothing was sent.");
        arr(key).put(item.put("id", nextId()).put("created_at", now()));
        return msg(reply);
    }

    // ------------------------------------------------------------------ card payments (billing)

    private JSONObject pay(String auth, JSONObject body, boolean stripe) throws JSONException {
        JSONObject c = authed(auth, body.opt("customer_id"));
        JSONObject ph = body.optJSONObject("payment_history");
        if (ph == null) return new JSONObject().put("status", "error").put("errors", new JSONArray().put("Payment details are missing."));
        // No card processor is contacted: once the payment details are present, every call is
        // declined unless setPaymentsApproved(true) was called, whatever the card.
        if (!paymentsApproved) return new JSONObject().put("status", "declined").put("errors", new JSONArray().put("Payment declined."));
        JSONObject out = new JSONObject().put("status", "ok");
        String profile = ph.optString("profile");
        String account = ph.optString(stripe ? "number" : "account").replaceAll("\\D", "");
        // A new card is accepted on digit count alone, 12 digits or more, with no Luhn, expiry or
        // CVC check of the kind a real card processor makes.
        if (!stripe && !profile.contains("/") && account.length() < 12)
            return new JSONObject().put("status", "error").put("errors", new JSONArray().put("Invalid card number."));
        if (!stripe && (ph.optString("amount").isEmpty() || profile.equals("Y"))) {
            List<JSONObject> cards = mine("cards", c);
            String acct = String.valueOf(nextId());
            // The card type is guessed from the first digit only, and the stored token is the card
            // number with its first digit replaced by 9.
            arr("cards").put(new JSONObject().put("_customer_id", c.optInt("id")).put("country", "US").put("acctid", acct)
                    .put("defaultacct", cards.isEmpty() ? "Y" : "N")
                    .put("accttype", account.startsWith("4") ? "VISA" : account.startsWith("5") ? "MC" : account.startsWith("3") ? "AMEX" : "DISC")
                    .put("token", "9" + account.substring(1)).put("profileid", "P" + c.optInt("id"))
                    .put("name", ph.optString("name")).put("expiry", ph.optString("expiry")).put("region", c.optString("state")));
            if (ph.optString("amount").isEmpty()) out.put("acctid", acct); // a card saved, nothing charged
        } else if (!stripe && account.isEmpty() && !savedCard(c, profile))
            return new JSONObject().put("status", "error").put("errors", new JSONArray().put("Card not found."));
        if (!ph.optString("amount").isEmpty()) {
            // orderid and retref are new numbers from the shared id counter, not references issued
            // by any processor; createOrder later stores whatever values the app sends back as
            // _orderid and _retref.
            JSONObject p = new JSONObject().put("_customer_id", c.optInt("id")).put("amount", ph.optString("amount"))
                    .put("orderid", String.valueOf(nextId())).put("retref", String.valueOf(nextId()))
                    .put("payment_notes", body.optString("payment_notes")).put("payment_type", body.optString("payment_type"))
                    .put("created_at", now());
            arr("payments").put(p);
            out.put("orderid", p.get("orderid")).put("retref", p.get("retref"))
                    .put("message", "Payment of $" + money(num(ph.optString("amount"))) + " approved.");
        }
        return out;
    }

    /** The customer has the saved card that a "profileid/acctid" profile names. */
    private boolean savedCard(JSONObject c, String profile) {
        for (JSONObject card : mine("cards", c))
            if (profile.equals(card.optString("profileid") + "/" + card.optString("acctid"))) return true;
        return false;
    }

    private JSONObject removeCard(String auth, JSONObject body) throws JSONException {
        JSONObject c = authed(auth, body.opt("customer_id"));
        JSONObject ph = body.optJSONObject("payment_history");
        for (JSONObject card : mine("cards", c))
            if (ph != null && card.optString("acctid").equals(ph.optString("acctid")) && card.optString("profileid").equals(ph.optString("profileid"))) {
                remove("cards", card);
                return new JSONObject().put("status", "ok").put("message", "Profile Deleted");
            }
        return new JSONObject().put("status", "error").put("errors", new JSONArray().put("Card not found."));
    }

    // ------------------------------------------------------------------ quotes

    private JSONObject quote(JSONObject q) throws JSONException {
        if (q == null) return new JSONObject().put("status", "error").put("message", "Quote is missing.");
        JSONObject ft = find(all("fuel_types"), q.optString("fuel_type_id"));
        double price = ft == null ? 0 : num(ft.optString("price"));
        double gallons = q.optString("gallon_reading_type").contains("reading")
                ? num(q.optString("tank_size")) * Math.max(0, 80 - num(q.optString("remaining_fuel"))) / 100
                : num(q.optString("remaining_fuel"));
        JSONObject quote = new JSONObject().put("id", nextId()).put("created_at", now()).put("updated_at", now());
        for (String k : new String[]{"query", "phone_number", "street", "city", "state", "zip", "user_name", "fuel_type_id",
                "remaining_fuel", "email", "tank_size", "return_date", "account_number", "gallon_reading_type"}) quote.put(k, q.optString(k));
        quote.put("address", q.optString("street")).put("total_estimated_cost", money(gallons * price)).put("quote_status", "Open")
                .put("customer_id", q.optInt("customer_id")).put("existing_customer", q.optBoolean("existing_customer"))
                .put("additional_info", new JSONObject().put("tank_size", q.optString("tank_size")).put("fuel_type_id", q.optInt("fuel_type_id"))
                        .put("fuel_type_price", ft == null ? "" : ft.optString("price")).put("fuel_name", ft == null ? "" : ft.optString("name"))
                        .put("invoice_title", setting("invoice_title", null).optString("invoice_title")))
                .put("notes", new JSONArray());
        arr("quotes").put(quote);
        return new JSONObject().put("status", "ok").put("quote", pub(quote));
    }
}
