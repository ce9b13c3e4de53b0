/*
 * Drives the SDK's public calls against the shared StubServer under ServerRunner. Each call
 * returns a promise, which result or failure settle by pumping the main looper. The tests then
 * check both the SDK's local state and the server's JSON record of the receiver: its uuid,
 * registrationId, subscribed flag and the calls it received. registered is the shared first step.
 */
package com.sytalin.sdk;

import static com.mellator.sytalin.common.ServerRunner.failure;
import static com.mellator.sytalin.common.ServerRunner.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.gson.JsonObject;
import com.mellator.sytalin.common.ServerRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The SDK's public calls against the server replacement: registration, the purchase check, md5 caching, a deleted receiver. */
@RunWith(ServerRunner.class)
public class ServerReplacementTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * start gives the shared server, which the runner has already reset for this test.
     */
    private final StubServer server = StubServer.start();

    private JsonObject registered() {
        result(Sytalin.registerWithKey(context, "sdk-key"));
        assertTrue(Sytalin.isRegistered(context));
        return server.receiver(null);
    }

    @Test
    public void registeringGivesAReceiverThatEncryptedCallsReach() {
        registered();
        result(Sytalin.setMessagingToken(context, "token-1"));
        JsonObject receiver = server.receiver(null);
        assertEquals("token-1", receiver.get("registrationId").getAsString());
        assertTrue(receiver.get("calls").toString().contains("apiSDKGetAllSettings"));
    }

    @Test
    public void onlyASubscriptionTheTestAddedIsAccepted() {
        registered();
        // The server rejects a subscription key that the test has not added.
        assertEquals(Sytalin.Error.Code.INVALID_SUBSCRITION, failure(Sytalin.subscribeWithKey(context, "SUB-1")).getCode());
        assertFalse(Sytalin.isSubscribed(context));

        server.addSubscription("SUB-1");
        result(Sytalin.subscribeWithKey(context, "SUB-1"));
        assertTrue(Sytalin.isSubscribed(context));
        assertTrue(server.receiver(null).get("subscribed").getAsBoolean());
    }

    @Test
    public void aCachedCallIsAnsweredFromTheCacheWhenTheServerHasNothingNew() {
        registered();
        server.addSubscription("SUB-2");
        result(Sytalin.subscribeWithKey(context, "SUB-2"));
        ChatSession[] first = result(Sytalin.getAvailableChatSessions(context));
        assertTrue(first.length > 0);

        // A time of 0 makes the SDK treat its cached sessions as old, so it asks the server again;
        // the server has nothing new, and the answer comes from the cache.
        PreferenceStore.setChatSessionsTime(context, 0);
        ChatSession[] second = result(Sytalin.getAvailableChatSessions(context));
        assertEquals(first.length, second.length);
        assertEquals(first[0].getAccesskey(), second[0].getAccesskey());
        String calls = server.receiver(null).get("calls").toString();
        // Splitting with limit -1 keeps trailing empty pieces, so the number of matches is pieces
        // minus one, e.g. "x getChatSessions y getChatSessions" gives 3 pieces, which is 2 calls.
        assertEquals(2, calls.split("getChatSessions", -1).length - 1);
    }

    @Test
    public void aDeletedReceiverWipesTheLocalData() {
        // Once the receiver is deleted on the server, the SDK's next call fails and the SDK drops
        // its local registration.
        server.deleteReceiver(registered().get("uuid").getAsString());
        failure(Sytalin.setMessagingToken(context, "token-2"));
        assertFalse(Sytalin.isRegistered(context));
    }
}
