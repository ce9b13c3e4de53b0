// Stand-in for the SDK's server: the in-memory state of the stub server (receivers, accounts,
// subscriptions, emergencies). Plain data holders; StubServer guards them with its own lock.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Model {
    private Model() {
    }

    /** One registered device (apiSDKRegisterReceiver). */
    static final class Receiver {
        int key;
        String uuid, apiPassword, smsPassword, passwordHashSeed, deviceId, sdkApiKey;
        String devicePassword;                       // first "password" value seen
        String languageId = "en";
        boolean deleted;
        String subscriptionId;                       // null = not subscribed
        String phoneNumber = "";
        boolean validPhoneNumber, initialSmsReceived;
        String verificationCode;
        JsonObject status;                           // last setPhoneStatus payload
        JsonArray analytics = new JsonArray();       // the analytics events of every status, in order
        String currentRegionId;                      // from the last status
        String registrationId = "";                  // messaging token
        String receiverActive = "1";
        String groupId = "";
        String show = "", push = "";
        List<String> countriesOfInterest = new ArrayList<>();
        Map<String, JsonObject> feedback = new LinkedHashMap<>();
        Map<String, JsonObject> pnrs = new LinkedHashMap<>();
        Map<String, String> safetyCheckStatus = new LinkedHashMap<>();
        Map<String, Long> safetyCheckUpdated = new LinkedHashMap<>();  // epoch seconds of the last status
        List<String> safetyChecksOpened = new ArrayList<>();
        String accountEmail;                         // signed in account, or null
        Boolean allowWorldEvents;                    // null = server default
        JsonArray appFeatures;                       // null = server default
        JsonArray appDesign;                         // null = server default
        Boolean isAdmin;                             // null = server default
        boolean noTwoFactorCodes;                    // GetLatestValid2FACode answers 3 (none)
        String twoFactorCode;
        long twoFactorFrom, twoFactorTo;             // epoch seconds
        List<String> calls = new ArrayList<>();      // function names, in order
    }

    /** An e-mail account (Ex...CreateSubscriptionAccount). */
    static final class Account {
        String email, password, languageId, subscriptionId;
        boolean verified;
        boolean resetRequested;
        int verificationMailsSent;
        JsonObject details = new JsonObject();
        JsonArray customUserFields;
    }

    /** A subscription id that a test added; only these pass apiSDKAssignSubscription. */
    static final class Subscription {
        String id, groupId;
        boolean trial, webOnly;
        int seats;                                   // 0 = unlimited
        List<String> receivers = new ArrayList<>();  // uuids assigned to it
    }

    /** One setEmergency call. */
    static final class Emergency {
        int key;
        String receiverUuid;
        JsonObject log;
        long created;
        boolean resolved;
        String resolveTime = "";
    }
}
