// Stand-in for the SDK's server: the API functions (functionName) of the stub server. Each answer
// is computed from the receiver's state, the accounts and subscriptions, and the seed data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

final class Functions {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String[] USER_FIELDS = {"firstname", "FirstName", "surname", "SurName",
            "phonenumbermobile", "PhoneNumberMobile", "addressline1", "AddressLine1", "addressline2", "AddressLine2",
            "addressline3", "AddressLine3", "zipcode", "ZipCode", "city", "City", "state", "State",
            "country", "Country", "jobtitle", "JobTitle", "groupname", "GroupName", "department", "Department",
            "linemanager", "LineManager", "passportnumber", "PassportNumber", "nationality", "Nationality",
            "gender", "Gender"};

    private final StubServer s;

    Functions(StubServer server) {
        this.s = server;
    }

    private Seed seed() {
        return s.seed;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? null : v.toString());
            }
        }
        return o;
    }

    private static String p(Map<String, String> params, String name) {
        return params.getOrDefault(name, "");
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /** md5 caching: {key: data, md5} or {haveRecentData: true} when the client's md5 is current. */
    private static JsonObject cached(Map<String, String> params, String key, JsonElement data) {
        String md5 = StubServer.md5(key + ":" + data);
        if (md5.equals(p(params, "md5"))) {
            return obj("haveRecentData", true);
        }
        return obj(key, data, "md5", md5);
    }

    private static void requireSubscribed(Model.Receiver r) throws StubServer.ApiError {
        if (r.subscriptionId == null) {
            throw new StubServer.ApiError(607, "Receiver is not subscribed");
        }
    }

    // =====================================================================================

    JsonObject call(String name, Map<String, String> params, Model.Receiver r) throws StubServer.ApiError {
        String lang = params.getOrDefault("languageId", params.getOrDefault("lang", r == null ? "en" : r.languageId));
        switch (name) {
            case "apiSDKRegisterReceiver":
                return register(params);
            // ---- receiver, settings ----
            case "getReceiverStatus":
                return status(r);
            case "setPhoneStatus":
                setStatus(r, p(params, "status"));
                return status(r);
            case "apiSDKAssignSubscription":
                return assign(r, p(params, "subscriptionId"));
            case "apiSDKGetAllSettings": {
                JsonObject settings = settings(r);
                return obj("md5", StubServer.md5(settings.toString()), "allSettings", settings);
            }
            case "unsubscribe":
                r.deleted = true;
                unassign(r);
                return obj("returnValue", 0);
            case "setAndroidRegistrationId":
                r.registrationId = p(params, "registrationId");
                return obj("returnValue", 0);
            // ---- phone ----
            case "setPhoneNumber": {
                String digits = p(params, "phoneNumber").replaceAll("[^0-9]", "");
                if (digits.length() < 6) {
                    throw new StubServer.ApiError(620, "Invalid phone number");
                }
                if (!digits.equals(r.phoneNumber) || r.verificationCode == null) {
                    r.phoneNumber = digits;
                    r.validPhoneNumber = false;
                    r.initialSmsReceived = false;
                    r.verificationCode = String.format("%06d", s.random.nextInt(1000000));
                }
                return obj("returnValue", 0);
            }
            case "validateVerificationCode": {
                String code = p(params, "verificationCode").trim();
                if (r.verificationCode != null && r.verificationCode.equals(code)) {
                    r.validPhoneNumber = true;
                    r.initialSmsReceived = true;
                    return obj("returnValue", 0);
                }
                return obj("returnValue", r.verificationCode == null ? 2 : 1);
            }
            case "invalidatePhoneNumber":
                r.phoneNumber = "";
                r.validPhoneNumber = false;
                r.initialSmsReceived = false;
                r.verificationCode = null;
                return obj("returnValue", 0);
            // ---- configuration ----
            case "getReceiverActive":
                return obj("receiverActive", r.receiverActive);
            case "setReceiverActive": {
                String v = p(params, "receiverActive");
                r.receiverActive = v.equals("1") || v.equalsIgnoreCase("true") ? "1" : "0";
                return obj("returnValue", 0);
            }
            case "getReceiverCustomerGroupId":
                return obj("groupId", r.groupId);
            case "setReceiverCustomerGroupId": {
                String groupId = p(params, "groupId");
                if (groupId.isEmpty()) {
                    // The SDK sends its stored group, empty until it has read one: no change.
                    return obj("returnValue", 0);
                }
                if (!hasCustomerGroup(groupId)) {
                    throw new StubServer.ApiError(621, "Unknown customer group " + groupId);
                }
                r.groupId = groupId;
                return obj("returnValue", 0);
            }
            case "SetReceiverLanguageId": {
                String language = p(params, "languageId");
                if (!hasLanguage(language)) {
                    throw new StubServer.ApiError(622, "Unknown language " + language);
                }
                r.languageId = language;
                return obj("returnValue", 0);
            }
            case "setReceiverMessageConfiguration": {
                r.show = p(params, "show");
                r.push = p(params, "push");
                r.countriesOfInterest = new ArrayList<>();
                JsonElement list = StubServer.parseOrText(params.getOrDefault("countriesOfInterest", "[]"));
                if (list.isJsonArray()) {
                    list.getAsJsonArray().forEach(e -> r.countriesOfInterest.add(e.getAsString()));
                }
                return obj("returnValue", 0);
            }
            // ---- incidents ----
            case "getReceiverMessageOverviewAndContentForAllReceiverMessageKeys":
                requireSubscribed(r);
                return feed(r, params, false);
            case "getReceiverMessageOverviewAndContentForWorldReceiverMessageKeys":
                requireSubscribed(r);
                return feed(r, params, true);
            case "getReceiverMessagePermalink": {
                String key = p(params, "receiverMessageKey");
                if (incident(key) == null) {
                    throw new StubServer.ApiError(623, "Unknown receiver message " + key);
                }
                return obj("permalink", "https://g1.service.example/alert/" + key);
            }
            case "setReceiverMessageFeedback": {
                String key = p(params, "receiverMessageKey");
                if (incident(key) == null) {
                    throw new StubServer.ApiError(623, "Unknown receiver message " + key);
                }
                r.feedback.put(key, obj("isRead", p(params, "isRead"), "feedback", p(params, "feedback"),
                        "rating", p(params, "rating"), "iAmOK", p(params, "iAmOK"), "time", nowSeconds()));
                return obj("returnValue", 0);
            }
            // ---- emergency, safety checks ----
            case "setEmergency":
                // The emergency is only recorded in the server's list, with resolved false. No
                // alert goes anywhere, and no function in this file ever resolves it.
                return obj("returnValue", 0, "key", emergency(r, p(params, "emergencyButtonEventLog")));
            case "apiSDKGetEmergencyStatus": {
                requireSubscribed(r);
                JsonArray list = new JsonArray();
                for (int i = s.emergencies.size() - 1; i >= 0; i--) {
                    Model.Emergency e = s.emergencies.get(i);
                    if (e.receiverUuid.equals(r.uuid)) {
                        list.add(emergencyStatus(e));
                    }
                }
                return cached(params, "emergencystatus", list);
            }
            case "apiSDKGetSafetyChecksForUser":
                requireSubscribed(r);
                return cached(params, "safetyChecks", safetyChecks(r));
            case "apiSDKUpdateSafetyCheckStatus":
                requireSubscribed(r);
                requireSafetyCheck(p(params, "id"));
                if (p(params, "status").isEmpty()) {
                    throw new StubServer.ApiError(625, "Empty status");
                }
                r.safetyCheckStatus.put(p(params, "id"), p(params, "status"));
                r.safetyCheckUpdated.put(p(params, "id"), nowSeconds());
                return obj("returnValue", 0);
            case "apiSDKUpdateSafetyCheckOpened":
                requireSubscribed(r);
                requireSafetyCheck(p(params, "id"));
                if (!r.safetyChecksOpened.contains(p(params, "id"))) {
                    r.safetyChecksOpened.add(p(params, "id"));
                }
                return obj("returnValue", 0);
            // ---- travel ----
            case "apiSDKGetPnrs": {
                requireSubscribed(r);
                JsonArray list = new JsonArray();
                r.pnrs.values().forEach(x -> list.add(x.deepCopy()));
                return cached(params, "pnrs", list);
            }
            case "apiSDKPostPnr":
                requireSubscribed(r);
                return obj("returnValue", postPnr(r, p(params, "pnr")));
            case "getTravelBooking":
                requireSubscribed(r);
                return obj("booking", booking(r));
            // ---- portal, token ----
            case "apiSDKGetPortalUrl":
                requireSubscribed(r);
                if (!p(params, "urltype").equals("ELEARNING")) {
                    return obj("returnValue", 1);
                }
                // Only ELEARNING gets a link. It is built from the receiver's uuid on a reserved
                // example domain, so no portal answers it here.
                return obj("returnValue", 0, "url", "https://g1.service.example/portal/elearning?receiver=" + r.uuid);
            case "apiSDKGetApiToken":
                requireSubscribed(r);
                // Each call makes a fresh random value with a fixed four-hour expiry (4 × 3600 =
                // 14400 s from now). The server does not keep it, so nothing here ever checks it.
                return obj("returnValue", 0, "token", s.randomHex(20), "utcEpochExpirationTime", nowSeconds() + 4 * 3600);
            // ---- cached reference content ----
            case "apiSDKGetAllFlags":
                return cached(params, "flags", seed().flags());
            case "apiSDKGetAvailableRegions":
                return cached(params, "regions", seed().regions(lang));
            case "apiSDKGetAllNationalities":
                return cached(params, "nationalities", seed().nationalities(lang));
            case "apiSDKGetAvailableLanguages":
                return cached(params, "languages", seed().list("languages"));
            case "apiSDKGetAvailableCurrencies":
                return cached(params, "currencies", seed().currencies(lang));
            case "apiSDKGetAvailableThreatTypes":
                return cached(params, "availableThreatTypes", seed().threatTypes());
            case "apiSDKGetAvailableContentProducers":
                return cached(params, "availableContentProducers", seed().contentProducers());
            case "apiSDKGetAvailableRiskCategories":
                return cached(params, "availableRiskCategories", seed().riskCategories());
            case "apiSDKGetAvailableRiskLevels":
                return cached(params, "availableRiskLevels", seed().riskLevels());
            case "apiSDKGetAvailableRiskAssessmentDefinitions":
                return cached(params, "availableRiskAssessmentDefinitions", seed().riskDefinitions());
            case "apiSDKGetAvailableAirlines":
                return cached(params, "airlines", seed().list("airlines"));
            case "apiSDKGetAvailableAirports":
                return cached(params, "airports", seed().list("airports"));
            case "apiSDKGetAvailableRailwayStations":
                return cached(params, "stations", seed().list("stations"));
            case "apiSDKGetAvailableCustomerGroups":
                return cached(params, "customerGroups", seed().list("customerGroups"));
            case "apiSDKGetAgreements":
                return cached(params, "agreements", seed().agreements());
            case "apiSDKGetGeneralContent":
                return cached(params, "content", seed().root.get("generalContent"));
            case "getWelcomePage":
                return cached(params, "welcomePage", seed().root.get("welcomePage"));
            case "getAnalysisFeed":
                return cached(params, "analysisFeed", seed().root.get("analysisFeed"));
            case "getChatSessions":
                requireSubscribed(r);
                return cached(params, "availableChatSessions", seed().list("chats"));
            case "apiSDKGetPointsOfInterest":
                requireSubscribed(r);
                return cached(params, "pointsOfInterest", pointsOfInterest(params));
            default:
                if (name.startsWith("Ex")) {
                    String base = name.substring(2);
                    if (base.startsWith("GWS")) {
                        base = base.substring(3);
                    } else if (base.startsWith("CHUBB")) {
                        base = base.substring(5);
                    } else {
                        throw new StubServer.ApiError(602, "Unknown function " + name);
                    }
                    return obj("data", extended(base, params, r));
                }
                throw new StubServer.ApiError(602, "Unknown function " + name);
        }
    }

    // ---- receiver ------------------------------------------------------------------------

    private JsonObject register(Map<String, String> params) throws StubServer.ApiError {
        String deviceId = p(params, "deviceId");
        String sdkApiKey = p(params, "sdkApiKey");
        if (deviceId.isEmpty() || sdkApiKey.isEmpty()) {
            throw new StubServer.ApiError(610, "deviceId and sdkApiKey are required");
        }
        Model.Receiver r = new Model.Receiver();
        r.key = s.nextReceiverKey++;
        r.uuid = UUID.randomUUID().toString();
        r.apiPassword = s.randomHex(16);
        r.smsPassword = s.randomHex(8);
        r.passwordHashSeed = s.randomHex(8);
        r.deviceId = deviceId;
        r.sdkApiKey = sdkApiKey;
        if (hasLanguage(p(params, "languageId"))) {
            r.languageId = p(params, "languageId");
        }
        r.calls.add("apiSDKRegisterReceiver");
        s.receivers.put(r.key, r);
        return obj("receiverKey", String.valueOf(r.key), "uuid", r.uuid, "appApiPassword", r.apiPassword,
                "smsPassword", r.smsPassword, "passwordHashSeed", r.passwordHashSeed);
    }

    private JsonObject status(Model.Receiver r) {
        return obj("validPhoneNumber", r.validPhoneNumber, "initialSmsReceived", r.initialSmsReceived,
                "deleted", r.deleted, "subscribed", r.subscriptionId != null,
                "allSettingsMD5", StubServer.md5(settings(r).toString()), "phoneNumber", r.phoneNumber);
    }

    private void setStatus(Model.Receiver r, String statusText) {
        JsonElement e = StubServer.parseOrText(statusText);
        if (!e.isJsonObject()) {
            return;
        }
        JsonObject st = e.getAsJsonObject();
        r.status = st;
        if (st.has("analytics") && st.get("analytics").isJsonArray()) {
            r.analytics.addAll(st.getAsJsonArray("analytics"));
        }
        JsonObject region = null;
        try {
            if (st.has("latitude") && st.has("longitude") && !Seed.str(st, "latitude").isEmpty()) {
                region = seed().regionAt(st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble());
            }
        } catch (RuntimeException ignored) {
            // no usable position
        }
        for (String iso : new String[]{"iso3166_1", "netIsoCode2", "simIsoCode2"}) {
            if (region == null && !Seed.str(st, iso).isEmpty()) {
                region = seed().regionByIso(Seed.str(st, iso));
            }
        }
        if (region != null) {
            r.currentRegionId = Seed.str(region, "regionId");
        }
    }

    private JsonObject assign(Model.Receiver r, String subscriptionId) {
        Model.Subscription sub = s.subscriptions.get(subscriptionId);
        if (sub == null) {
            return obj("returnValue", 4);
        }
        if (sub.trial) {
            return obj("returnValue", 5);
        }
        if (sub.webOnly) {
            return obj("returnValue", 6);
        }
        if (!sub.receivers.contains(r.uuid)) {
            if (sub.seats > 0 && sub.receivers.size() >= sub.seats) {
                return obj("returnValue", 3);
            }
            unassign(r);
            sub.receivers.add(r.uuid);
        }
        r.subscriptionId = sub.id;
        if (r.groupId.isEmpty()) {
            r.groupId = sub.groupId;
        }
        return obj("returnValue", 0);
    }

    private void unassign(Model.Receiver r) {
        if (r.subscriptionId != null && s.subscriptions.containsKey(r.subscriptionId)) {
            s.subscriptions.get(r.subscriptionId).receivers.remove(r.uuid);
        }
        r.subscriptionId = null;
    }

    boolean allowWorldEvents(Model.Receiver r) {
        if (r.allowWorldEvents != null) {
            return r.allowWorldEvents;
        }
        if (s.defaultAllowWorldEvents != null) {
            return s.defaultAllowWorldEvents;
        }
        return seed().root.getAsJsonObject("settings").get("allowWorldEvents").getAsBoolean();
    }

    /** allSettings for this receiver; the subscription parts only once it is subscribed. */
    private JsonObject settings(Model.Receiver r) {
        JsonObject seedSettings = seed().root.getAsJsonObject("settings");
        boolean subscribed = r.subscriptionId != null;
        JsonObject o = new JsonObject();
        o.add("smsGateways", seedSettings.get("smsGateways").deepCopy());
        o.add("sendSmsOnRegionChange", seedSettings.get("sendSmsOnRegionChange"));
        o.add("emergencyButtons", subscribed ? seedSettings.get("emergencyButtons").deepCopy() : new JsonArray());
        JsonObject byMcc = new JsonObject();
        JsonObject byIso = new JsonObject();
        for (JsonElement e : seed().list("regions")) {
            JsonObject region = e.getAsJsonObject();
            byMcc.add(Seed.str(region, "mcc"), region.get("emergency").deepCopy());
            byIso.add(Seed.str(region, "isoCode2"), region.get("emergency").deepCopy());
        }
        o.add("emergencyPhoneNumbers", obj("mcc", byMcc, "isoCode2", byIso));
        o.add("subscriptionMetadata", subscribed ? seedSettings.get("subscriptionMetadata").deepCopy() : new JsonArray());
        o.addProperty("allowWorldEvents", allowWorldEvents(r));
        o.addProperty("isAdmin", r.isAdmin != null ? r.isAdmin
                : s.defaultIsAdmin != null ? s.defaultIsAdmin : seedSettings.get("isAdmin").getAsBoolean());
        o.add("supportEmail", seed().root.get("supportEmail"));
        JsonArray appInfo = new JsonArray();
        if (subscribed) {
            JsonArray features = r.appFeatures != null ? r.appFeatures
                    : s.defaultAppFeatures != null ? s.defaultAppFeatures : seedSettings.getAsJsonArray("appfeatures");
            appInfo.add(obj("appfeatures", features.toString()));
            JsonArray design = r.appDesign != null ? r.appDesign
                    : s.defaultAppDesign != null ? s.defaultAppDesign : seedSettings.getAsJsonArray("appdesign");
            appInfo.add(obj("appdesign", design.toString()));
        }
        o.add("appInfo", appInfo);
        o.add("trackingOnRegionChange", seedSettings.get("trackingOnRegionChange"));
        o.add("anonymizationGridSize", seedSettings.get("anonymizationGridSize"));
        o.add("allowedTrackingMethods", seedSettings.get("allowedTrackingMethods"));
        return o;
    }

    private boolean hasLanguage(String code) {
        for (JsonElement e : seed().list("languages")) {
            if (Seed.str(e.getAsJsonObject(), "code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasCustomerGroup(String groupId) {
        for (JsonElement e : seed().list("customerGroups")) {
            if (Seed.str(e.getAsJsonObject(), "groupid").equals(groupId)) {
                return true;
            }
        }
        return false;
    }

    // ---- incidents -----------------------------------------------------------------------

    private JsonObject incident(String key) {
        for (JsonElement e : seed().incidents()) {
            if (Seed.str(e.getAsJsonObject(), "key").equals(key)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The regions this receiver's "all" feed covers: its current country and its countries of interest. */
    private Set<String> feedRegions(Model.Receiver r) {
        Set<String> regions = new LinkedHashSet<>();
        if (r.currentRegionId != null) {
            regions.add(r.currentRegionId);
        } else if (!r.phoneNumber.isEmpty()) {
            for (JsonElement e : seed().list("regions")) {
                if (r.phoneNumber.startsWith(Seed.str(e.getAsJsonObject(), "phonePrefix"))) {
                    regions.add(Seed.str(e.getAsJsonObject(), "regionId"));
                    break;
                }
            }
        }
        regions.addAll(r.countriesOfInterest);
        return regions;
    }

    private JsonObject feed(Model.Receiver r, Map<String, String> params, boolean world) {
        JsonArray list = new JsonArray();
        if (world ? allowWorldEvents(r) : true) {
            Set<String> regions = feedRegions(r);
            boolean all = world || r.show.equals("WORLD");
            for (JsonElement e : seed().incidents()) {
                if (all || regions.contains(Seed.str(e.getAsJsonObject(), "regionId"))) {
                    list.add(e);
                }
            }
        }
        // Incidents are not translated here: lang only enters the md5. A language change still
        // gives a new md5, and so a full list.
        String md5 = StubServer.md5(p(params, "lang") + ":" + list);
        if (md5.equals(p(params, "md5"))) {
            return obj("md5", md5);
        }
        return obj("md5", md5, "receiverMessages", list);
    }

    // ---- emergencies, safety checks -------------------------------------------------------

    private int emergency(Model.Receiver r, String logText) {
        // The client re-sends a failed call: the same log from the same receiver is one emergency.
        JsonElement log = StubServer.parseOrText(logText);
        for (Model.Emergency e : s.emergencies) {
            if (e.receiverUuid.equals(r.uuid) && e.log.equals(log) && !e.resolved) {
                return e.key;
            }
        }
        Model.Emergency e = new Model.Emergency();
        e.key = s.nextEmergencyKey++;
        e.receiverUuid = r.uuid;
        e.log = log.isJsonObject() ? log.getAsJsonObject() : obj("text", logText);
        e.created = nowSeconds();
        s.emergencies.add(e);
        return e.key;
    }

    JsonObject emergencyStatus(Model.Emergency e) {
        JsonObject o = obj("key", e.key, "resolved", e.resolved);
        if (e.resolved) {
            o.addProperty("resolvetime", e.resolveTime);
        }
        return o;
    }

    private JsonArray safetyChecks(Model.Receiver r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed().list("safetyChecks")) {
            JsonObject c = e.getAsJsonObject();
            String id = Seed.str(c, "id");
            JsonArray alerts = new JsonArray();
            c.getAsJsonArray("alerts").forEach(a -> alerts.add(obj("id", a.getAsString())));
            // The SDK parses "yyyy-MM-dd'T'HH:mm:ssZ"; updatedAt stays null until the user answers.
            String created = Seed.date(seed().hoursAgo(c), "yyyy-MM-dd'T'HH:mm:ssZ");
            Long updated = r.safetyCheckUpdated.get(id);
            out.add(obj("id", id, "title", Seed.str(c, "title"), "description", Seed.str(c, "description"),
                    "ongoing", c.get("ongoing").getAsBoolean(), "status", r.safetyCheckStatus.getOrDefault(id, ""),
                    "alerts", alerts, "assistancePnbr", Seed.str(c, "assistancePnbr"), "createdAt", created,
                    "updatedAt", updated == null ? null : Seed.date(updated, "yyyy-MM-dd'T'HH:mm:ssZ")));
        }
        return out;
    }

    private void requireSafetyCheck(String id) throws StubServer.ApiError {
        for (JsonElement e : seed().list("safetyChecks")) {
            if (Seed.str(e.getAsJsonObject(), "id").equals(id)) {
                return;
            }
        }
        throw new StubServer.ApiError(624, "Unknown safety check " + id);
    }

    // ---- travel --------------------------------------------------------------------------

    /** 0 create/update (keys assigned), 1 delete (segments empty). */
    private int postPnr(Model.Receiver r, String pnrText) throws StubServer.ApiError {
        JsonElement e = StubServer.parseOrText(pnrText);
        if (!e.isJsonObject()) {
            throw new StubServer.ApiError(630, "pnr is not a JSON object");
        }
        JsonObject pnr = e.getAsJsonObject();
        String locator = Seed.str(pnr, "locator");
        String identityKey = Seed.str(pnr, "identityKey");
        JsonArray segments = pnr.has("segments") && pnr.get("segments").isJsonArray() ? pnr.getAsJsonArray("segments") : new JsonArray();
        if (identityKey.isEmpty()) {
            for (JsonObject stored : r.pnrs.values()) {
                if (!locator.isEmpty() && Seed.str(stored, "locator").equals(locator)) {
                    identityKey = Seed.str(stored, "identityKey");
                }
            }
        }
        if (segments.size() == 0) {
            r.pnrs.remove(identityKey);
            return 1;
        }
        if (identityKey.isEmpty()) {
            identityKey = "pnr-" + (s.nextPnrKey++);
        }
        JsonObject stored = r.pnrs.get(identityKey);
        pnr.addProperty("identityKey", identityKey);
        if (Seed.str(pnr, "source").isEmpty()) {
            pnr.addProperty("source", "MANUAL"); // booked by hand in the app (TravelSegment.isManualBooking)
        }
        JsonArray travelers = pnr.has("travelers") && pnr.get("travelers").isJsonArray() ? pnr.getAsJsonArray("travelers") : new JsonArray();
        for (int i = 0; i < travelers.size(); i++) {
            JsonObject t = travelers.get(i).getAsJsonObject();
            if (Seed.str(t, "IdentityKey").isEmpty()) {
                String key = null;
                if (stored != null && stored.getAsJsonArray("travelers").size() > i) {
                    key = Seed.str(stored.getAsJsonArray("travelers").get(i).getAsJsonObject(), "IdentityKey");
                }
                t.addProperty("IdentityKey", key == null || key.isEmpty() ? identityKey : key); // the SDK finds a PNR's traveler by the PNR's identityKey
            }
        }
        pnr.add("travelers", travelers);
        r.pnrs.put(identityKey, pnr);
        return 0;
    }

    /** {"travelBookings":[TravelSegment...]} from the stored PNRs, or false when there are none. */
    private JsonElement booking(Model.Receiver r) {
        JsonArray segments = new JsonArray();
        for (JsonObject pnr : r.pnrs.values()) {
            JsonArray list = pnr.getAsJsonArray("segments");
            for (int i = 0; i < list.size(); i++) {
                segments.add(travelSegment(pnr, list.get(i).getAsJsonObject(), i));
            }
        }
        if (segments.size() == 0) {
            return new com.google.gson.JsonPrimitive(false);
        }
        return obj("travelBookings", segments);
    }

    private JsonObject travelSegment(JsonObject pnr, JsonObject seg, int index) {
        String type = Seed.str(seg, "ProductType");
        JsonObject content = seg.has("Content") && seg.get("Content").isJsonObject() ? seg.getAsJsonObject("Content") : new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("locator", Seed.str(pnr, "locator"));
        o.addProperty("source", Seed.str(pnr, "source"));
        o.addProperty("productType", type);
        o.addProperty("travelSegmentKey", Seed.str(pnr, "identityKey") + "-s" + (index + 1));
        o.addProperty("supplierCode", Seed.str(seg, "SupplierCode"));
        o.addProperty("supplierName", Seed.str(seg, "SupplierName"));
        o.addProperty("route", Seed.str(seg, "Route"));
        o.addProperty("transitTime", "");
        for (String side : new String[]{"departure", "arrival"}) {
            String cap = side.equals("departure") ? "Departure" : "Arrival";
            o.addProperty(side + "Date", Seed.str(seg, cap + "Date"));
            o.addProperty(side + "Time", Seed.str(seg, cap + "Time"));
            o.addProperty(side + "Gate", "");
            o.addProperty(side + "Terminal", "");
            String iata = Seed.str(seg, cap + "IATA");
            o.addProperty(side + "IATA", iata);
            JsonObject place = null;
            if (!iata.isEmpty()) {
                place = findIn("airports", "iata", iata);
            }
            JsonObject location = content.has(side + "Location") ? content.getAsJsonObject(side + "Location") : null;
            if (type.equals("TRAIN") && location != null) {
                place = findIn("stations", "stationCode", Seed.str(location, "stationCode"));
                o.addProperty(side + "StationCode", Seed.str(location, "stationCode"));
                o.addProperty(side + "LocationName", Seed.str(location, "stationName"));
                o.addProperty(side + "Latitude", Seed.str(location, "latitude"));
                o.addProperty(side + "Longitude", Seed.str(location, "longitude"));
            }
            if (type.equals("HOTEL") && content.has("Name")) {
                o.addProperty(side + "LocationName", Seed.str(content, "Name"));
                o.addProperty(side + "Latitude", Seed.str(content, "Latitude"));
                o.addProperty(side + "Longitude", Seed.str(content, "Longitude"));
            }
            String carKey = side.equals("departure") ? "pickupLocation" : "dropOffLocation";
            if (type.equals("CAR") && content.has(carKey)) {
                JsonObject car = content.getAsJsonObject(carKey);
                o.addProperty(side + "LocationName", Seed.str(car, "Name"));
                o.addProperty(side + "Latitude", Seed.str(car, "Latitude"));
                o.addProperty(side + "Longitude", Seed.str(car, "Longitude"));
            }
            String regionId = place == null ? "" : Seed.str(place, "regionId");
            JsonObject region = seed().region(regionId);
            o.addProperty(side + "RegionId", regionId);
            o.addProperty(side + "City", place == null ? "" : Seed.str(place, "city"));
            // The country is always the English name, whatever the receiver's language.
            o.addProperty(side + "Country", region == null ? "" : Seed.translated(region, "names", "en"));
        }
        return o;
    }

    private JsonObject findIn(String list, String field, String value) {
        for (JsonElement e : seed().list(list)) {
            if (Seed.str(e.getAsJsonObject(), field).equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- points of interest ----------------------------------------------------------------

    private JsonArray pointsOfInterest(Map<String, String> params) throws StubServer.ApiError {
        double lat, lon, radiusKm;
        try {
            lat = Double.parseDouble(p(params, "lat"));
            lon = Double.parseDouble(p(params, "long"));
            radiusKm = Double.parseDouble(p(params, "radius")) / 1000.0;   // the app sends metres
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(640, "lat, long and radius must be numbers");
        }
        Set<String> types = new LinkedHashSet<>();
        JsonElement t = StubServer.parseOrText(params.getOrDefault("poiTypes", "[]"));
        if (t.isJsonArray()) {
            t.getAsJsonArray().forEach(x -> types.add(x.getAsString()));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : seed().list("pointsOfInterest")) {
            JsonObject poi = e.getAsJsonObject();
            double d = Seed.distanceKm(lat, lon, Double.parseDouble(Seed.str(poi, "lat")), Double.parseDouble(Seed.str(poi, "long")));
            if (types.contains(Seed.str(poi, "type")) && d <= radiusKm) {
                out.add(poi);
            }
        }
        return out;
    }

    // ---- regions endpoint ------------------------------------------------------------------

    /** apiSDKGetRegionsV2: 3-line groups "filename / one-line JSON / mtime" for every requested file. */
    String regionFiles(Model.Receiver r, Map<String, String> params) throws StubServer.ApiError {
        if (!"apiSDKGetRegionsV2".equals(params.get("functionName"))) {
            throw new StubServer.ApiError(602, "Unknown function " + params.get("functionName"));
        }
        requireSubscribed(r);
        String lang = params.getOrDefault("languageId", r.languageId);
        String method = params.getOrDefault("translationMethod", "NATIVE_ONLY");
        JsonElement q = StubServer.parseOrText(params.getOrDefault("regionInfoQuery", "{}"));
        if (!q.isJsonObject() || !q.getAsJsonObject().has("contentFlags")) {
            throw new StubServer.ApiError(650, "regionInfoQuery needs contentFlags");
        }
        JsonObject query = q.getAsJsonObject();
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : query.entrySet()) {
            if (entry.getKey().equals("contentFlags")) {
                continue;
            }
            JsonObject region = seed().region(entry.getKey());
            if (region == null) {
                region = seed().regionByMd5(entry.getKey());
            }
            if (region == null) {
                continue;
            }
            for (JsonElement flag : query.getAsJsonArray("contentFlags")) {
                JsonObject file = seed().regionFile(region, flag.getAsString(), lang);
                if (file == null) {
                    continue;
                }
                out.append(Seed.str(region, "md5")).append('_').append(flag.getAsString()).append('_')
                        .append(lang).append('_').append(method).append(".json\n")
                        .append(file).append('\n').append(seed().now).append('\n');
            }
        }
        return out.toString();
    }

    // ---- extended functions ("Ex" + GWS/CHUBB + name) --------------------------------------

    JsonObject userDetails(Model.Account a) {
        JsonObject d = new JsonObject();
        for (int i = 1; i < USER_FIELDS.length; i += 2) {
            d.addProperty(USER_FIELDS[i], Seed.str(a.details, USER_FIELDS[i]));
        }
        d.addProperty("Email", a.email);
        d.addProperty("AppSubscriptionId", a.subscriptionId == null ? "" : a.subscriptionId);
        d.addProperty("Migrated", 0);
        return d;
    }

    private Model.Account account(Model.Receiver r) {
        return r.accountEmail == null ? null : s.accounts.get(r.accountEmail);
    }

    /** Subscription for a new account: a valid id, or the e-mail's invitation or single sign-on domain. */
    private String subscriptionFor(String email, String subscriptionId) {
        if (!subscriptionId.isEmpty()) {
            return s.subscriptions.containsKey(subscriptionId) ? subscriptionId : null;
        }
        String invited = s.invitations.get(email);
        if (invited != null) {
            return invited;
        }
        return s.ssoDomains.get(email.substring(email.indexOf('@') + 1));
    }

    private JsonObject extended(String name, Map<String, String> params, Model.Receiver r) {
        String email = p(params, "email").trim().toLowerCase(Locale.US);
        String password = p(params, "accountpassword");
        Model.Account account = account(r);
        if (account == null && r.subscriptionId != null && (name.equals("GetUserDetails") || name.equals("GetCustomUserDetails"))) {
            // A subscribed device whose account is not made yet: a user with empty details.
            account = new Model.Account();
            account.email = "";
            account.subscriptionId = r.subscriptionId;
        }
        switch (name) {
            case "CreateSubscriptionAccount":
            case "ValidForAccountCreation": {
                if (!EMAIL.matcher(email).matches()) {
                    return obj("returnValue", 1);
                }
                if (password.length() < 8) {
                    return obj("returnValue", 2);
                }
                if (s.accounts.containsKey(email)) {
                    // A retried create of the same account is not a second account.
                    boolean same = name.startsWith("Create") && s.accounts.get(email).password.equals(password);
                    return obj("returnValue", same ? 0 : 3);
                }
                String given = p(params, name.startsWith("Create") ? "groupid" : "subscriptionId");
                String subscriptionId = subscriptionFor(email, given);
                if (subscriptionId == null && name.startsWith("Create") && r.subscriptionId != null) {
                    // The app sends a customer group here; the device's own subscription holds.
                    subscriptionId = r.subscriptionId;
                }
                if (subscriptionId == null) {
                    return obj("returnValue", name.startsWith("Valid") && !given.isEmpty() ? 5 : 4);
                }
                if (name.startsWith("Valid")) {
                    return obj("returnValue", 0);
                }
                Model.Account a = new Model.Account();
                a.email = email;
                a.password = password;
                a.languageId = p(params, "languageId");
                a.subscriptionId = subscriptionId;
                // No verification mail is sent; the count only records one. No function in this
                // file sets verified.
                a.verificationMailsSent = 1;
                s.accounts.put(email, a);
                r.accountEmail = email;
                return obj("returnValue", 0);
            }
            case "LoginWithEmailAndPassword": {
                if (!EMAIL.matcher(email).matches()) {
                    return obj("returnValue", 3);
                }
                Model.Account a = s.accounts.get(email);
                if (a == null || !a.password.equals(password)) {
                    return obj("returnValue", 1);
                }
                if (!a.verified) {
                    return obj("returnValue", 2);
                }
                r.accountEmail = email;
                return obj("returnValue", 0, "userDetails", userDetails(a));
            }
            case "ResendOrCheckValidatedEmail": {
                if (!EMAIL.matcher(email).matches()) {
                    return obj("returnValue", 1);
                }
                Model.Account a = s.accounts.get(email);
                if (a == null) {
                    return obj("returnValue", 3);
                }
                if (p(params, "resend").equals("1")) {
                    // The resend is counted only; no mail goes out.
                    a.verificationMailsSent++;
                    return obj("returnValue", 0);
                }
                return obj("returnValue", a.verified ? 0 : 2);
            }
            case "GetUserDetails":
                return account == null ? obj("returnValue", 1) : obj("returnValue", 0, "userDetails", userDetails(account));
            case "GetCustomUserDetails": {
                if (account == null) {
                    return obj("returnValue", 1);
                }
                JsonObject custom = seed().root.getAsJsonObject("customUserFields");
                return obj("returnValue", 0, "updateLegacyUserFields", custom.get("updateLegacyUserFields").deepCopy(),
                        "customUserFields", account.customUserFields != null ? account.customUserFields.deepCopy()
                                : custom.get("customUserFields").deepCopy());
            }
            case "SetUserDetails": {
                if (account == null) {
                    return obj("returnValue", 1);
                }
                for (int i = 0; i < USER_FIELDS.length; i += 2) {
                    if (params.containsKey(USER_FIELDS[i])) {
                        account.details.addProperty(USER_FIELDS[i + 1], params.get(USER_FIELDS[i]));
                    }
                }
                return obj("returnValue", 0);
            }
            case "SetCustomUserDetails": {
                if (account == null) {
                    return obj("returnValue", 1);
                }
                JsonElement fields = StubServer.parseOrText(p(params, "customUserFields"));
                if (!fields.isJsonArray()) {
                    return obj("returnValue", 2);
                }
                account.customUserFields = fields.getAsJsonArray();
                return obj("returnValue", 0);
            }
            case "SetUserPassword": {
                if (account == null) {
                    return obj("returnValue", 2);
                }
                String newPassword = p(params, "newpassword");
                if (!account.password.equals(p(params, "oldpassword")) && !account.password.equals(newPassword)) {
                    return obj("returnValue", 1);
                }
                if (newPassword.length() < 8) {
                    return obj("returnValue", 3);
                }
                account.password = newPassword;
                return obj("returnValue", 0);
            }
            case "GetLatestValid2FACode": {
                if (r.subscriptionId == null || r.noTwoFactorCodes) {
                    return obj("returnValue", 3);
                }
                long now = nowSeconds();
                if (r.twoFactorCode == null || now > r.twoFactorTo) {
                    // The six-digit code is kept on the receiver and nothing is sent to the user.
                    // It is reused until its 600 s run out: a code made at t=1000 is returned up
                    // to t=1600 and replaced at t=1601, since only now > validTo renews it.
                    r.twoFactorCode = String.format("%06d", s.random.nextInt(1000000));
                    r.twoFactorFrom = now;
                    r.twoFactorTo = now + 600;
                }
                return obj("returnValue", 0, "authDetails", obj("authCode", r.twoFactorCode,
                        "validFrom", r.twoFactorFrom, "validTo", r.twoFactorTo));
            }
            case "GetSingleSignOnURL": {
                if (!EMAIL.matcher(email).matches() || !s.ssoDomains.containsKey(email.substring(email.indexOf('@') + 1))) {
                    return obj("returnValue", 1);
                }
                // The URL is on a reserved example domain with the URL-encoded e-mail, so no
                // sign-on page answers it here.
                return obj("returnValue", 0, "SingleSignOnURL", "https://g1.service.example/sso?email="
                        + java.net.URLEncoder.encode(email, java.nio.charset.StandardCharsets.UTF_8));
            }
            case "GetSubscriptionWithEmailInvitation": {
                String invited = s.invitations.get(email);
                return invited == null ? obj("returnValue", 1) : obj("returnValue", 0, "AppSubscriptionId", invited);
            }
            case "GetPendoUserDetails":
                return obj("returnValue", 0, "pendoUserDetails", obj("visitorId", r.uuid,
                        "visitorData", obj("language", r.languageId, "email", r.accountEmail == null ? "" : r.accountEmail),
                        "accountId", r.subscriptionId == null ? "" : r.subscriptionId,
                        "accountData", obj("groupId", r.groupId)));
            case "GetRegistrationCriteria": {
                JsonObject criteria = seed().root.getAsJsonObject("registrationCriteria").deepCopy();
                criteria.addProperty("returnValue", 0);
                return criteria;
            }
            case "RemoveAccount":
                if (account != null) {
                    s.accounts.remove(account.email);
                }
                r.accountEmail = null;
                r.deleted = true;
                unassign(r);
                return obj("returnValue", 0);
            case "RequestResetPassword": {
                Model.Account a = s.accounts.get(email);
                if (a == null) {
                    return obj("returnValue", 1);
                }
                // The account is only flagged; no reset mail is sent.
                a.resetRequested = true;
                return obj("returnValue", 0);
            }
            default:
                return obj("returnValue", 99, "errorText", "Unknown extended function " + name);
        }
    }
}
