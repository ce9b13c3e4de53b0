/*
 * Stand-in for the Pendo analytics SDK (sdk.pendo.io, not served by any public registry): the
 * callback that PendoAnalytics hands to Pendo.setup. Only the members the app implements.
 */
package sdk.pendo.io;

public interface PendoPhasesCallbackInterface {

    void onInitComplete();

    void onInitFailed();
}
