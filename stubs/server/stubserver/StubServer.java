// Stand-in for the SDK's server: a small working HTTPS server (JDK HttpsServer + Gson) for
// https://g1|g2|g3.service.example (API, regions and raw news endpoints) and
// https://cdn.provider.example (images, agreement files). It keeps receivers, accounts and
// subscriptions in memory and computes every answer from that state and seed.json.
// Start: StubServer.start() (once per JVM) or main(); see the README for the JVM flags.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Password of keystore.p12 and truststore.p12 (a test certificate, not a secret). */
    public static final String STORE_PASSWORD = "stubserver";

    private static StubServer instance;

    private final HttpsServer server;
    final Seed seed;
    final Functions functions;
    final SecureRandom random = new SecureRandom();

    // ---- state (guarded by this) ----
    final Map<Integer, Model.Receiver> receivers = new LinkedHashMap<>();
    final Map<String, Model.Account> accounts = new LinkedHashMap<>();
    final Map<String, Model.Subscription> subscriptions = new LinkedHashMap<>();
    final Map<String, String> invitations = new LinkedHashMap<>();   // email -> subscription id
    final Map<String, String> ssoDomains = new LinkedHashMap<>();    // domain -> subscription id
    final List<Model.Emergency> emergencies = new ArrayList<>();
    Boolean defaultAllowWorldEvents;                                 // null = seed value
    JsonArray defaultAppFeatures;                                    // null = seed value
    Boolean defaultIsAdmin;                                          // null = seed value
    JsonArray defaultAppDesign;                                      // null = seed value
    int nextReceiverKey = 1001; // never reused, so a request left over from before a reset meets no receiver
    int nextEmergencyKey;
    int nextPnrKey;
    private final int seedIncidents;

    private StubServer(int port, Path dir) throws Exception {
        seed = new Seed(dir.resolve("seed.json"));
        seedIncidents = seed.list("incidents").size();
        functions = new Functions(this);
        reset();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("keystore.p12"))) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // listens on the address the hosts file gives the services names (127.0.0.1 in stubs/hosts)
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("g1.service.example"), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    // =====================================================================================
    // Java API for tests and the start command
    // =====================================================================================

    /** Starts the server once per JVM (port: system property stubserver.port, default 443). */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                int port = Integer.getInteger("stubserver.port", 443);
                Path dir = Paths.get(System.getProperty("stubserver.dir", "stubs/server"));
                instance = new StubServer(port, dir);
            } catch (Exception e) {
                throw new IllegalStateException("Stub server could not start: " + e, e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println("Stub server listening on " + s.server.getAddress());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Back to the seed: no receivers, accounts, subscriptions, invitations, emergencies or copied incidents. */
    public synchronized void reset() {
        while (seed.list("incidents").size() > seedIncidents) {
            seed.list("incidents").remove(seedIncidents);
        }
        receivers.clear();
        accounts.clear();
        subscriptions.clear();
        invitations.clear();
        ssoDomains.clear();
        emergencies.clear();
        defaultAllowWorldEvents = null;
        defaultAppFeatures = null;
        defaultIsAdmin = null;
        defaultAppDesign = null;
        nextEmergencyKey = 1;
        nextPnrKey = 1;
        seed.now = System.currentTimeMillis() / 1000L;
    }

    /** Adds copies of a seed incident under new keys (key + 1, key + 2, ...), for lists longer than a page. */
    public synchronized void copyIncident(String key, int copies) {
        for (JsonElement e : seed.list("incidents")) {
            if (Seed.str(e.getAsJsonObject(), "key").equals(key)) {
                for (int i = 1; i <= copies; i++) {
                    JsonObject copy = e.getAsJsonObject().deepCopy();
                    copy.addProperty("id", key + i);
                    copy.addProperty("key", key + i);
                    seed.list("incidents").add(copy);
                }
                return;
            }
        }
    }

    /** Makes a subscription id valid for apiSDKAssignSubscription (customer group "1", no seat limit). */
    public void addSubscription(String subscriptionId) {
        addSubscription(subscriptionId, "1", false, false, 0);
    }

    /**
     * Makes a subscription id known. A trial or web-only one is refused by apiSDKAssignSubscription
     * with 5 or 6 (this app's key allows neither); seats &gt; 0 limits the receivers (then 3).
     */
    public synchronized void addSubscription(String subscriptionId, String groupId, boolean trial, boolean webOnly, int seats) {
        Model.Subscription s = new Model.Subscription();
        s.id = subscriptionId;
        s.groupId = groupId;
        s.trial = trial;
        s.webOnly = webOnly;
        s.seats = seats;
        subscriptions.put(subscriptionId, s);
    }

    /** Invites an e-mail address to a subscription (which this call also makes valid). */
    public synchronized void addEmailInvitation(String email, String subscriptionId) {
        ensureSubscription(subscriptionId);
        invitations.put(email.toLowerCase(Locale.US), subscriptionId);
    }

    /** Lets an e-mail domain sign on through the stub's single sign-on page. */
    public synchronized void addSingleSignOnDomain(String domain, String subscriptionId) {
        ensureSubscription(subscriptionId);
        ssoDomains.put(domain.toLowerCase(Locale.US), subscriptionId);
    }

    private void ensureSubscription(String subscriptionId) {
        if (!subscriptions.containsKey(subscriptionId)) {
            addSubscription(subscriptionId);
        }
    }

    /** Marks an account's e-mail address as verified (as the link in the mail would). */
    public synchronized boolean verifyEmail(String email) {
        Model.Account a = accounts.get(email.toLowerCase(Locale.US));
        if (a == null) {
            return false;
        }
        a.verified = true;
        return true;
    }

    /** The code that setPhoneNumber made for this number (digits, as the app sent them), or null. */
    public synchronized String verificationCode(String phoneNumber) {
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        for (Model.Receiver r : receivers.values()) {
            if (r.phoneNumber.equals(digits) && r.verificationCode != null) {
                return r.verificationCode;
            }
        }
        return null;
    }

    /** All receivers, oldest first, as snapshots (see receiverJson). */
    public synchronized JsonArray receivers() {
        JsonArray out = new JsonArray();
        for (Model.Receiver r : receivers.values()) {
            out.add(receiverJson(r));
        }
        return out;
    }

    /** One receiver by uuid, or the newest one for null; null if there is none. */
    public synchronized JsonObject receiver(String uuid) {
        Model.Receiver r = find(uuid);
        return r == null ? null : receiverJson(r);
    }

    /** An account by e-mail ({email, verified, subscriptionId, languageId, userDetails, ...}) or null. */
    public synchronized JsonObject account(String email) {
        Model.Account a = accounts.get(email.toLowerCase(Locale.US));
        if (a == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("email", a.email);
        o.addProperty("verified", a.verified);
        o.addProperty("subscriptionId", a.subscriptionId);
        o.addProperty("languageId", a.languageId);
        o.addProperty("resetRequested", a.resetRequested);
        o.addProperty("verificationMailsSent", a.verificationMailsSent);
        o.add("userDetails", functions.userDetails(a));
        o.add("customUserFields", a.customUserFields == null ? new JsonArray() : a.customUserFields.deepCopy());
        return o;
    }

    /** Every emergency, oldest first: {key, receiver, resolved, resolvetime, created, log}. */
    public synchronized JsonArray emergencies() {
        JsonArray out = new JsonArray();
        for (Model.Emergency e : emergencies) {
            JsonObject o = functions.emergencyStatus(e);
            o.addProperty("receiver", e.receiverUuid);
            o.addProperty("created", e.created);
            o.add("log", e.log.deepCopy());
            out.add(o);
        }
        return out;
    }

    /** Resolves an emergency (the operator's action); false if the key is unknown. */
    public synchronized boolean resolveEmergency(int key) {
        for (Model.Emergency e : emergencies) {
            if (e.key == key) {
                e.resolved = true;
                e.resolveTime = Seed.date(System.currentTimeMillis() / 1000L, "yyyy-MM-dd HH:mm:ss");
                return true;
            }
        }
        return false;
    }

    /** Sets allowWorldEvents for one receiver (uuid) or, with null, the server default. */
    public synchronized void setAllowWorldEvents(String uuid, boolean allow) {
        if (uuid == null) {
            defaultAllowWorldEvents = allow;
        } else {
            require(uuid).allowWorldEvents = allow;
        }
    }

    /**
     * Sets the appfeatures list (e.g. [{"profile":""},{"alerts":"{\"showImOKLevel\":2}"}]) for one
     * receiver (uuid) or, with null, the server default.
     */
    public synchronized void setAppFeatures(String uuid, JsonArray features) {
        if (uuid == null) {
            defaultAppFeatures = features.deepCopy();
        } else {
            require(uuid).appFeatures = features.deepCopy();
        }
    }

    /** Sets isAdmin in the settings for one receiver (uuid) or, with null, the server default. */
    public synchronized void setAdmin(String uuid, boolean admin) {
        if (uuid == null) {
            defaultIsAdmin = admin;
        } else {
            require(uuid).isAdmin = admin;
        }
    }

    /** Whether GetLatestValid2FACode makes codes for one receiver (default true); false also drops its current code. */
    public synchronized void setTwoFactorCodes(String uuid, boolean on) {
        Model.Receiver r = require(uuid);
        r.noTwoFactorCodes = !on;
        r.twoFactorCode = on ? r.twoFactorCode : null;
    }

    /** Deletes a receiver as an operator would (portal): its next status says deleted, other calls answer 606. */
    public synchronized void deleteReceiver(String uuid) {
        require(uuid).deleted = true;
    }

    /**
     * Sets the appdesign list (e.g. [{"cobranding":"rabobank"},{"mode":"medicalpoi"}]) for one
     * receiver (uuid) or, with null, the server default.
     */
    public synchronized void setAppDesign(String uuid, JsonArray design) {
        if (uuid == null) {
            defaultAppDesign = design.deepCopy();
        } else {
            require(uuid).appDesign = design.deepCopy();
        }
    }

    /** The receiver's current two-factor code (made by GetLatestValid2FACode), or null. */
    public synchronized String twoFactorCode(String uuid) {
        Model.Receiver r = find(uuid);
        long now = System.currentTimeMillis() / 1000L;
        return r == null || r.twoFactorCode == null || now > r.twoFactorTo ? null : r.twoFactorCode;
    }

    /** Checks a two-factor code as a portal would: true while it is the receiver's valid code. */
    public boolean checkTwoFactorCode(String uuid, String code) {
        String current = twoFactorCode(uuid);
        return current != null && current.equals(code);
    }

    private Model.Receiver find(String uuid) {
        Model.Receiver last = null;
        for (Model.Receiver r : receivers.values()) {
            if (uuid != null && r.uuid.equals(uuid)) {
                return r;
            }
            last = r;
        }
        return uuid == null ? last : null;
    }

    private Model.Receiver require(String uuid) {
        Model.Receiver r = find(uuid);
        if (r == null) {
            throw new IllegalArgumentException("No receiver " + uuid);
        }
        return r;
    }

    private JsonObject receiverJson(Model.Receiver r) {
        JsonObject o = new JsonObject();
        o.addProperty("receiverKey", r.key);
        o.addProperty("uuid", r.uuid);
        o.addProperty("deviceId", r.deviceId);
        o.addProperty("sdkApiKey", r.sdkApiKey);
        o.addProperty("languageId", r.languageId);
        o.addProperty("deleted", r.deleted);
        o.addProperty("subscribed", r.subscriptionId != null);
        o.addProperty("subscriptionId", r.subscriptionId);
        o.addProperty("phoneNumber", r.phoneNumber);
        o.addProperty("validPhoneNumber", r.validPhoneNumber);
        o.addProperty("initialSmsReceived", r.initialSmsReceived);
        o.add("status", r.status == null ? null : r.status.deepCopy());
        o.add("analytics", r.analytics.deepCopy());
        if (r.status != null && r.status.has("latitude") && r.status.has("longitude")) {
            o.add("latitude", r.status.get("latitude"));
            o.add("longitude", r.status.get("longitude"));
        }
        o.addProperty("currentRegionId", r.currentRegionId);
        o.addProperty("registrationId", r.registrationId);
        o.addProperty("receiverActive", r.receiverActive);
        o.addProperty("groupId", r.groupId);
        JsonObject config = new JsonObject();
        config.addProperty("show", r.show);
        config.addProperty("push", r.push);
        JsonArray interest = new JsonArray();
        r.countriesOfInterest.forEach(interest::add);
        config.add("countriesOfInterest", interest);
        o.add("messageConfiguration", config);
        JsonObject feedback = new JsonObject();
        r.feedback.forEach((k, v) -> feedback.add(k, v.deepCopy()));
        o.add("feedback", feedback);
        JsonArray pnrs = new JsonArray();
        r.pnrs.values().forEach(p -> pnrs.add(p.deepCopy()));
        o.add("pnrs", pnrs);
        JsonObject checks = new JsonObject();
        r.safetyCheckStatus.forEach(checks::addProperty);
        o.add("safetyCheckStatus", checks);
        JsonArray opened = new JsonArray();
        r.safetyChecksOpened.forEach(opened::add);
        o.add("safetyChecksOpened", opened);
        o.addProperty("accountEmail", r.accountEmail);
        o.addProperty("allowWorldEvents", functions.allowWorldEvents(r));
        JsonArray calls = new JsonArray();
        r.calls.forEach(calls::add);
        o.add("calls", calls);
        return o;
    }

    // =====================================================================================
    // HTTP
    // =====================================================================================

    /** An answer with errorNo/errorText. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int errorNo;

        ApiError(int errorNo, String errorText) {
            super(errorText);
            this.errorNo = errorNo;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/cobranding/") || path.startsWith("/regionimages/") || path.startsWith("/agreements/")) {
                file(ex, path);
            } else if (path.equals("/sso")) {
                singleSignOn(ex);
            } else if (path.equals("/ci_appapi.php") || path.equals("/ci_appregionsapi.php") || path.equals("/ci_rsslocalnews.php")) {
                endpoint(ex, path);
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void endpoint(HttpExchange ex, String path) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = formDecode(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        JsonObject reply;
        try {
            synchronized (this) {
                Model.Receiver receiver = null;
                if (params.containsKey("data")) {
                    receiver = receiverOf(params.get("data"));
                    params = decrypt(params.get("data"), receiver);
                    checkReceiver(receiver, params);
                }
                if (path.equals("/ci_rsslocalnews.php")) {
                    reply = new JsonObject();
                    reply.add("items", seed.localNews(params.getOrDefault("regionId", "")));
                } else if (path.equals("/ci_appregionsapi.php")) {
                    if (receiver == null) {
                        throw new ApiError(601, "Encrypted request required");
                    }
                    receiver.calls.add(params.get("functionName"));
                    String text = functions.regionFiles(receiver, params);
                    send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
                    return;
                } else {
                    String name = params.getOrDefault("functionName", "");
                    if (receiver == null && !name.equals("apiSDKRegisterReceiver")) {
                        throw new ApiError(601, "Encrypted request required for " + name);
                    }
                    if (receiver != null) {
                        receiver.calls.add(name);
                    }
                    reply = functions.call(name, params, receiver);
                }
            }
        } catch (ApiError e) {
            reply = new JsonObject();
            reply.addProperty("errorNo", e.errorNo);
            reply.addProperty("errorText", e.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Receiver from bytes 1-4 of the payload. An unknown key (e.g. one from before a reset) answers 601: there is no password to decrypt with; a deleted one: see checkReceiver. */
    private Model.Receiver receiverOf(String data) throws ApiError {
        byte[] raw;
        try {
            raw = Base64.getDecoder().decode(data.trim());
        } catch (IllegalArgumentException e) {
            throw new ApiError(601, "Payload is not Base64");
        }
        if (raw.length < 5 || raw[0] != 0x02) {
            throw new ApiError(601, "Unknown payload version");
        }
        int key = ByteBuffer.wrap(raw, 1, 4).getInt();
        Model.Receiver r = receivers.get(key);
        if (r == null) {
            throw new ApiError(601, "Unknown receiver");
        }
        return r;
    }

    /** 0x02 | receiverKey(4) | ivLen | iv | saltLen | salt | AES/CBC ciphertext (PBKDF2WithHmacSHA1 key). */
    private Map<String, String> decrypt(String data, Model.Receiver r) throws ApiError {
        byte[] raw = Base64.getDecoder().decode(data.trim());
        try {
            int pos = 5;
            int ivLength = raw[pos++] & 0xff;
            byte[] iv = Arrays.copyOfRange(raw, pos, pos + ivLength);
            pos += ivLength;
            int saltLength = raw[pos++] & 0xff;
            byte[] salt = Arrays.copyOfRange(raw, pos, pos + saltLength);
            pos += saltLength;
            byte[] cipherText = Arrays.copyOfRange(raw, pos, raw.length);
            PBEKeySpec spec = new PBEKeySpec(r.apiPassword.toCharArray(), salt, 20000, 128);
            byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
            return formDecode(new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new ApiError(601, "Could not decrypt the request");
        }
    }

    private static void checkReceiver(Model.Receiver r, Map<String, String> params) throws ApiError {
        if (!String.valueOf(r.key).equals(params.get("receiverKey"))) {
            throw new ApiError(601, "Receiver key mismatch");
        }
        if (r.devicePassword == null) {
            r.devicePassword = params.getOrDefault("password", "");
        }
        // A deleted receiver still gets its status (deleted: true, which the SDK reads); every other call answers 606.
        String name = params.getOrDefault("functionName", "");
        if (r.deleted && !name.equals("getReceiverStatus") && !name.equals("setPhoneStatus")) {
            throw new ApiError(606, "Receiver has been deleted");
        }
    }

    /** GET of a generated image or agreement document. */
    private void file(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (name.isEmpty() || name.contains("/")) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/agreements/")) {
            JsonObject agreement = seed.agreementByFile(name);
            String title = agreement == null ? name : Seed.str(agreement, "title") + " (version " + agreement.get("version").getAsString() + ")";
            if (name.endsWith(".pdf")) {
                send(ex, 200, "application/pdf", Images.pdf(title));
            } else {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Images.forName(name));
    }

    /**
     * The single sign-on page: sends the browser back to the redirect URI that the request names
     * with the subscription key of the e-mail's domain (redirect_uri?subscriptionkey=...).
     */
    private void singleSignOn(HttpExchange ex) throws IOException {
        Map<String, String> query = formDecode(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
        String email = query.getOrDefault("email", "");
        String subscriptionId;
        synchronized (this) {
            subscriptionId = ssoDomains.get(email.substring(email.indexOf('@') + 1).toLowerCase(Locale.US));
        }
        if (subscriptionId == null) {
            send(ex, 403, "text/html; charset=utf-8", "<html><body>Single sign-on is not set up for this address.</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String location = query.getOrDefault("redirect_uri", "") + "?subscriptionkey=" + URLEncoder.encode(subscriptionId, "UTF-8");
        if (query.containsKey("state")) {
            location += "&state=" + URLEncoder.encode(query.get("state"), "UTF-8");
        }
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    // ---- helpers -----------------------------------------------------------------------

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> formDecode(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static JsonElement parseOrText(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new com.google.gson.JsonPrimitive(text);
        }
    }
}
