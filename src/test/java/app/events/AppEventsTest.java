/*
 * Tests event delivery through the measurement SDK wrapper. A listener registered with a null name
 * hears every allowed event, while a named one hears only its own. Event names must satisfy
 * EventNames, and the proxy forwards registration, events and user properties to the client.
 */
package app.events;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.callback.AppEventCallbacks;
import app.callback.MeasurementEventCallbacks;
import app.proxy.MeasurementServiceProxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppEventsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh client and wrapper.
     */
    public final zzef client = new zzef(RuntimeEnvironment.getApplication());
    public final AppEventCallbacks events = new MeasurementEventCallbacks(new AppMeasurementSdk(client));

    @Test
    public void allEventsListenerHearsNameTimeAndParams() {
        List<Bundle> heard = new ArrayList<>();
        events.registerListener(null, (signal, data) -> {
            // 3 is the signal the all-events listener gets; the named listener below gets 2.
            assertEquals(3, signal);
            heard.add(data);
        });
        Bundle params = new Bundle();
        params.putInt("level", 2);
        events.sendEvent("app", "level_up", params);
        // Of the four sends here only one delivery is expected; the second and third names break
        // the rule, with a leading digit and 42 characters.
        events.sendEvent("app", "2fast", params);
        events.sendEvent("app", "a_name_longer_than_forty_characters_is_cut", params);
        client.zzz(null, "level_up", params);
        assertEquals(1, heard.size());
        assertEquals("level_up", heard.get(0).getString("name"));
        assertTrue(heard.get(0).getLong("timestampInMillis") > 0);
        // The listener gets the very Bundle that was sent, not a copy.
        assertSame(params, heard.get(0).getBundle("params"));
    }

    @Test
    public void namedListenerHearsOnlyItsEvent() {
        List<String> heard = new ArrayList<>();
        events.registerListener("level_up", (signal, data) -> heard.add(signal + ":" + data.getString("events")));
        events.sendEvent("app", "level_up", null);
        events.sendEvent("app", "purchase", null);
        assertEquals("[2:level_up]", heard.toString());
    }

    @Test
    public void eventNamesFollowTheAnalyticsRule() {
        assertTrue(EventNames.isAllowed("a"));
        // The limit is 40 characters: the 8-character prefix plus 32 passes, and plus 33 fails.
        assertTrue(EventNames.isAllowed("Level_2_" + "x".repeat(32)));
        assertFalse(EventNames.isAllowed("Level_2_" + "x".repeat(33)));
        assertFalse(EventNames.isAllowed(""));
        // A leading underscore and a hyphen are both rejected.
        assertFalse(EventNames.isAllowed("_internal"));
        assertFalse(EventNames.isAllowed("level-up"));
    }

    @Test
    public void proxyPassesCallsToTheClient() {
        MeasurementServiceProxy proxy = new MeasurementServiceProxy(client);
        List<String> heard = new ArrayList<>();
        zzhg listener = (origin, name, params, timestamp) -> heard.add(name + "@" + timestamp);
        // The listener hears the event sent while it is registered and nothing after zzx, so only
        // open is recorded, with its timestamp.
        proxy.zzu(listener);
        proxy.zzt("app", "open", null, 1234L);
        proxy.zzx(listener);
        proxy.zzt("app", "close", null, 5678L);
        assertEquals("[open@1234]", heard.toString());

        Bundle property = new Bundle();
        property.putString("origin", "app");
        property.putString("name", "plan");
        property.putString("value", "pro");
        proxy.zzv(property);
        // The lookup by origin and a name prefix finds the stored property.
        assertEquals("plan", ((Bundle) proxy.zzm("app", "pl").get(0)).getString("name"));
        assertEquals("pro", proxy.zzo("app", null, false).get("plan"));
        proxy.zzq("plan", null, null);
        assertTrue(proxy.zzm("app", null).isEmpty());
        // Two calls are expected to give different values.
        assertNotEquals(proxy.zzb(), proxy.zzb());
    }
}
