/*
 * Drives the touch preferences activity under Robolectric and checks three behaviours. Every
 * top-level entry opens its own titled screen, and Back restores the main list. The EPG/catchup
 * choices are written to shared preferences and read back through app helpers. The update entry
 * reports a served version or a failure. The helpers shown() and open() idle the main looper after
 * each fragment change, so every assertion sees the screen that is actually on top.
 */
package app.settings;

import android.app.Dialog;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lcs.lazyiptvdeluxe.ui.touch.activities.ActivityTouchPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import app.TestUtil;
import app.tv.results.Settings;
import catchup.CatchupMode;
import update.UpdateSettings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Built per test instance, and JUnit creates a new instance for each test method, so each test
     * starts on a fresh main settings screen.
     */
    public AppCompatActivity activity = Robolectric.setupActivity(ActivityTouchPreferences.class);

    public PreferenceFragmentCompat shown() {
        // Fragment transactions and preference clicks are posted to the main looper; idling runs
        // them so findFragmentById returns the current screen rather than the previous one.
        shadowOf(getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Throws a NullPointerException if the key is not on the shown screen, which fails the test at
     * the missing entry.
     */
    public Preference open(String key) {
        Preference preference = shown().findPreference(key);
        preference.performClick();
        shadowOf(getMainLooper()).idle();
        return preference;
    }

    @Test
    public void eachEntryOpensItsScreenAndBackReturns() {
        // Index 0 of the root screen is expected to be the GENERAL category header, not a
        // clickable entry.
        assertEquals("GENERAL", shown().getPreferenceScreen().getPreference(0).getTitle().toString());
        // Pairs of preference key and the action-bar title its screen must set.
        String[][] screens = {{"player", "Player"}, {"interface", "Interface"}, {"parentcontrol", "Parental control"},
                {"data", "Data"}, {"sync", "Sync"}, {"tools", "Tools"}, {"epgcatchup", "EPG / catchup"}};
        for (String[] screen : screens) {
            open(screen[0]);
            assertEquals(screen[1], activity.getSupportActionBar().getTitle().toString());
            // Back must pop the sub-screen, reset the title to Settings and clear any subtitle the
            // sub-screen set.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(shown() instanceof MainPreferencesFragment);
            assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());
            assertNull(activity.getSupportActionBar().getSubtitle());
        }
    }

    @Test
    public void epgCatchupChoicesAreReadBack() {
        open("epgcatchup");
        ListPreference mode = shown().findPreference("catchup_mode");
        // The mode list must offer nine entries; index 7 is the one written below.
        assertEquals(9, mode.getEntries().length);
        assertEquals("Negative offset", mode.getEntries()[7].toString());
        ListPreference days = shown().findPreference("catchup_days");
        assertEquals(14, days.getEntries().length);
        assertEquals("14 days", days.getEntries()[13].toString());
        // Setting the value persists it under the preference key, so the reads below go through
        // shared preferences rather than the widget.
        mode.setValue(mode.getEntryValues()[7].toString());
        ((ListPreference) shown().findPreference("epg_slot_minutes")).setValue("60");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Round trip: the stored entry value at index 7 must parse back to offset_negative through
        // CatchupMode.fromName.
        assertEquals(CatchupMode.offset_negative, CatchupMode.fromName(prefs.getString("catchup_mode", null)));
        // Settings.getSlotMinutes reads the stored slot length, so the 60 written above must come
        // back as 60.
        assertEquals(60, Settings.getSlotMinutes());
    }

    @Test
    public void updateShowsTheServedVersionOrTheFailure() throws Exception {
        // Local HTTP server over the stub directory; it is stopped in the finally block so a
        // failed assertion does not leave the port bound.
        HttpServer server = TestUtil.serve(Paths.get("stubs/update-server"));
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // commit rather than apply, so the URL is written before the click starts the check.
            prefs.edit().putString(UpdateSettings.KEY_UPDATE_URL, TestUtil.url(server, "update.properties")).commit();
            Preference update = shown().findPreference("update");
            // Before any check the summary shows the installed version.
            assertEquals("Version 1.0 (1)", update.getSummary().toString());
            open("update");
            // The check runs off the main thread, so the test polls until the result dialog is
            // showing.
            TestUtil.waitFor(() -> TestUtil.dialog() != null && TestUtil.dialog().isShowing());
            assertEquals("Version 1.1 is available", TestUtil.message(TestUtil.dialog()));
            // The summary is updated along with the dialog, so it keeps the last result after the
            // dialog is dismissed.
            assertEquals("Version 1.1 is available", update.getSummary().toString());
            TestUtil.dialog().dismiss();

            // A path the server does not have, so the second check must fail.
            prefs.edit().putString(UpdateSettings.KEY_UPDATE_URL, TestUtil.url(server, "missing")).commit();
            open("update");
            TestUtil.waitFor(() -> TestUtil.dialog().isShowing());
            // The failure is reported in a dialog as well, and the summary switches to the failure
            // text.
            assertEquals("The update check failed", update.getSummary().toString());
        } finally {
            server.stop(0);
        }
    }
}
