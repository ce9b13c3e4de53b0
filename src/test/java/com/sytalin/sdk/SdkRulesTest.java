/*
 * Plain Robolectric tests, with no server, of two rules the SDK's requests rest on: how Settings
 * builds request URLs from the default hosts or from a host-name JSON stored in PreferenceStore
 * (read again on each Settings.load), and which ISO 3166 codes ReverseGeoCoderWrapper gives for a
 * coordinate.
 */
package com.sytalin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the SDK's requests rest on: where a call goes, and which country the device is in. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requestsGoToTheDefaultHostsUnlessTheServerNamedAnother() {
        Settings.load(context);
        Set<String> hosts = new HashSet<>();
        // The host can differ from one call to the next, so 200 calls gather every host that
        // occurs.
        for (int i = 0; i < 200; i++) hosts.add(Settings.getUrl(context, Settings.ENDPOINT_API).getHost());
        assertEquals(Set.of("g1.service.example", "g2.service.example", "g3.service.example"), hosts);
        assertEquals("/ci_appregionsapi.php", Settings.getUrl(context, Settings.ENDPOINT_REGIONS).getPath());
        assertEquals("/ci_rsslocalnews.php", Settings.getUrl(context, Settings.ENDPOINT_RAW).getPath());

        // The expected set, h5 and h6, shows %d filled with numbers from min upward, here two of
        // them for min 5 and max 2.
        PreferenceStore.setHostName(context, "{\"name\":\"h%d.other.example\",\"min\":\"5\",\"max\":\"2\"}");
        Settings.load(context);
        hosts.clear();
        for (int i = 0; i < 200; i++) hosts.add(Settings.getUrl(context, Settings.ENDPOINT_API).getHost());
        assertEquals(Set.of("h5.other.example", "h6.other.example"), hosts);

        PreferenceStore.setHostName(context, "{\"name\":\"fixed.other.example\"}");
        Settings.load(context);
        URL url = Settings.getUrl(context, Settings.ENDPOINT_API);
        assertEquals("https://fixed.other.example/ci_appapi.php", url.toString());
        PreferenceStore.setHostName(context, "{}");
        Settings.load(context);
    }

    @Test
    public void reverseGeocoderTellsTheCountryAtALocation() {
        assertEquals("SE", ReverseGeoCoderWrapper.getISO3166AtLocation(context, 59.33, 18.06).getIso3166_1());
        ReverseGeoCoderWrapper.ISO3166 newYork = ReverseGeoCoderWrapper.getISO3166AtLocation(context, 40.71, -74.0);
        assertEquals("US", newYork.getIso3166_1());
        assertEquals("US-NY", newYork.getIso3166_2());
        // A point with no country, in the Atlantic, gives an empty code rather than null.
        assertTrue(ReverseGeoCoderWrapper.getISO3166AtLocation(context, 0.0, -30.0).getIso3166_1().isEmpty());
    }
}
