/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 with
 * one handler for each address that librest's stand-in builds (its path is the native method's
 * name). State lives in memory, seeded from backend-data.json beside this file: markets, rates,
 * settings, pages and one account. One-time codes go to an outbox and the log instead of an SMS.
 * A user id it does not know gets HTTP 401.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    /** The system property that librest's stand-in reads. */
    public static final String BASE_URL_PROPERTY = "rest.base.url";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Map<String, String> GAMES = Map.of(
            "PlaceTpBidSingleUrl", "Single Digit", "PlaceTpBidJodiUrl", "Jodi Digit",
            "PlaceTpBidSinglePattiUrl", "Single Panna", "PlaceTpBidDoublePattiUrl", "Double Panna",
            "PlaceTpBidTriplePattiUrl", "Triple Panna");
    /** The bhav key of each game's rate. */
    private static final Map<String, String> RATES = Map.of(
            "PlaceTpBidSingleUrl", "single", "PlaceTpBidJodiUrl", "jodi", "PlaceTpBidSinglePattiUrl", "single-patti",
            "PlaceTpBidDoublePattiUrl", "double-patti", "PlaceTpBidTriplePattiUrl", "triple-patti");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final HttpServer server;

    static class User {
        String id, name, username, mobile, email, password, code, resetCode;
        long wallet;
        final List<Map<String, String>> transactions = new ArrayList<>();
        final List<Map<String, String>> bets = new ArrayList<>();
    }

    /** An answer: its HTTP code and its JSON body. */
    static class Answer {
        final int code;
        final Map<String, Object> body = new LinkedHashMap<>();

        Answer(int code, boolean status, String message) {
            this.code = code;
            body.put("status", status);
            body.put("message", message);
        }

        Answer with(String key, Object value) {
            body.put(key, value);
            return this;
        }
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonObject a = account.getAsJsonObject();
            User user = addUser(a.get("name").getAsString(), a.get("username").getAsString(),
                    a.get("mobile").getAsString(), a.get("password").getAsString());
            user.email = a.get("email").getAsString();
            credit(user, a.get("wallet").getAsLong(), "Opening balance");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server with fresh data on the given port (0 for any free one) and points the app
     * at it through BASE_URL_PROPERTY.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        System.setProperty(BASE_URL_PROPERTY, backend.getBaseUrl());
        return backend;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS text that would have gone to this mobile, or null. */
    public synchronized String lastSmsTo(String mobile) {
        return outbox.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Answer answer;
        synchronized (this) {
            answer = answer(name, form);
        }
        byte[] body = gson.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        System.out.println("backend: " + name + " " + form + " -> " + answer.code + " " + answer.body.get("message"));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Answer answer(String name, Map<String, String> form) {
        switch (name) {
            case "getBhavListUrl":
                return ok("Bhav list").with("data", data.get("bhav"));
            case "GetSettingUrl":
                return ok("Settings").with("data", data.get("settings"));
            case "getmarketListUrl":
                return ok("Markets").with("data", markets());
            case "GetCmsUrl":
                JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(form.getOrDefault("slug", ""));
                return page == null ? fail("Page not found.") : ok("Page").with("data", List.of(page));
            case "UserLoginUrl":
                return login(form);
            case "UserRegisterUrl":
                return register(form);
            case "forgotPasswordOtpSendUrl":
                return forgotPassword(form.getOrDefault("User", "").trim());
        }
        User user = users.get(form.getOrDefault("user_id", ""));
        if (user == null) {
            return new Answer(401, false, "Unauthorized user.");
        }
        switch (name) {
            case "userVerifyOtp":
                if (user.code == null || !user.code.equals(form.get("otp"))) {
                    return fail("Invalid otp.");
                }
                user.code = null;
                return ok("Mobile number verified.").with("data", userJson(user));
            case "UserResendOtpUrl":
                user.code = sendCode(user, 6);
                return ok("Code sent to your mobile.");
            case "UserForgetResendOtpUrl":
                user.resetCode = sendCode(user, 4);
                return ok("Code sent to your mobile.");
            case "forgotPasswordUpdateUrl":
                if (user.resetCode == null || !user.resetCode.equals(form.get("otp"))) {
                    return fail("Invalid otp.");
                }
                user.resetCode = null;
                user.password = form.get("Password");
                return ok("Password changed successfully.");
            case "changePasswordUrl":
                if (!user.password.equals(form.get("oldPassword"))) {
                    return fail("Old password is incorrect.");
                }
                user.password = form.get("newPassword");
                return ok("Password changed successfully.");
            case "getProfileDetailUrl":
                return ok("Profile").with("data", userJson(user));
            case "getWalletHistoryUrl":
                return history(user.transactions, "No transactions yet.");
            case "getBetHistoryUrl":
                return history(user.bets, "No bets yet.");
        }
        if (GAMES.containsKey(name)) {
            String rate = data.getAsJsonObject("bhav").get(RATES.get(name)).getAsString();
            return rate.equals(form.get("bhav")) ? placeBets(user, GAMES.get(name), form) : fail("Rate has changed, please try again.");
        }
        return new Answer(404, false, "Not found.");
    }

    private Answer login(Map<String, String> form) {
        User user = findUser(form.getOrDefault("mobile", ""));
        if (user == null || !user.password.equals(form.get("password"))) {
            return fail("Invalid mobile number or password.");
        }
        return ok("Login successfully.").with("data", userJson(user)).with("support_data", List.of());
    }

    private Answer register(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        String username = form.getOrDefault("username", "");
        if (mobile.isEmpty() || username.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            return fail("Name, username, mobile and password are required.");
        }
        if (findUser(mobile) != null) {
            return fail("Mobile number already registered.");
        }
        if (findUser(username) != null) {
            return fail("Username already taken.");
        }
        User user = addUser(form.get("name"), username, mobile, form.get("password"));
        user.code = sendCode(user, 6);
        return ok("Registered successfully.").with("data", userJson(user));
    }

    private Answer forgotPassword(String mobileOrEmail) {
        User user = findUser(mobileOrEmail);
        if (user == null) {
            return fail("No account found for this mobile number/email.");
        }
        user.resetCode = sendCode(user, 4);
        return ok("Code sent to your mobile.").with("data", Map.of("user_id", user.id));
    }

    private Answer placeBets(User user, String game, Map<String, String> form) {
        JsonObject market = null;
        for (JsonObject m : markets()) {
            if (m.get("market_id").getAsString().equals(form.get("market_id"))) {
                market = m;
            }
        }
        if (market == null) {
            return fail("Market not found.");
        }
        String session = form.getOrDefault("bet_type", "");
        if (!market.get("Close".equals(session) ? "is_close_bet" : "is_open_bet").getAsBoolean()) {
            return fail("Market closed.");
        }
        JsonArray bets = JsonParser.parseString(form.getOrDefault("bet_no", "[]")).getAsJsonArray();
        long total = 0;
        for (JsonElement bet : bets) {
            long amount = Long.parseLong(bet.getAsJsonObject().get("amount").getAsString());
            if (amount <= 0) {
                return fail("Points must be more than zero.");
            }
            total += amount;
        }
        if (bets.size() == 0) {
            return fail("No bets given.");
        }
        if (total > user.wallet) {
            return fail("Insufficient balance.");
        }
        String marketName = market.get("market_name").getAsString();
        for (JsonElement bet : bets) {
            JsonObject b = bet.getAsJsonObject();
            user.bets.add(0, Map.of("date", now(), "market_name", marketName, "patti_type", game, "bet_type", session,
                    "selected_number", b.get("number").getAsString(), "value_on_number", b.get("amount").getAsString()));
        }
        credit(user, -total, game + " bet on " + marketName + " (" + session + ")");
        return ok("Bet placed successfully.");
    }

    private List<JsonObject> markets() {
        List<JsonObject> markets = new ArrayList<>();
        LocalTime time = LocalTime.now();
        for (JsonElement element : data.getAsJsonArray("markets")) {
            JsonObject market = element.deepCopy().getAsJsonObject();
            market.addProperty("is_open_bet", time.isBefore(LocalTime.parse(market.get("open_end_time").getAsString())));
            market.addProperty("is_close_bet", time.isBefore(LocalTime.parse(market.get("close_end_time").getAsString())));
            markets.add(market);
        }
        return markets;
    }

    private Answer history(List<Map<String, String>> rows, String emptyMessage) {
        return rows.isEmpty() ? fail(emptyMessage) : ok("History").with("data", rows);
    }

    private User addUser(String name, String username, String mobile, String password) {
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        user.name = name;
        user.username = username;
        user.mobile = mobile;
        user.password = password;
        users.put(user.id, user);
        return user;
    }

    /** The user whose mobile, email or username this is. */
    private User findUser(String key) {
        for (User user : users.values()) {
            if (key.equals(user.mobile) || key.equalsIgnoreCase(user.username) || key.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    private void credit(User user, long amount, String message) {
        user.wallet += amount;
        user.transactions.add(0, Map.of("created_date", now(), "amount", String.valueOf(Math.abs(amount)),
                "message", message, "transaction_type", amount < 0 ? "Debit" : "Credit"));
    }

    /** A new code of that many digits, sent as the SMS "<#> CODE is your code ...". */
    private String sendCode(User user, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        String sms = "<#> " + code + " is your verification code.";
        outbox.put(user.mobile, sms);
        System.out.println("backend: SMS to " + user.mobile + ": " + sms);
        return code;
    }

    private Map<String, Object> userJson(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        json.put("name", user.name);
        json.put("username", user.username);
        json.put("mobile", user.mobile);
        json.put("wallet", String.valueOf(user.wallet));
        return json;
    }

    private static Answer ok(String message) {
        return new Answer(200, true, message);
    }

    private static Answer fail(String message) {
        return new Answer(200, false, message);
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
