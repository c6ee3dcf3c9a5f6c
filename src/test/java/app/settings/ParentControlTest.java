/*
 * Robolectric tests of the parent control settings screen. They cover a PIN that must be entered
 * twice, PIN checks on each change, editing the filter word list, and turning on biometrics. Each
 * test opens the preferences activity and clicks into the parentcontrol sub-screen. The helpers
 * click preferences, find the first EditText in a dialog, type into it and press OK.
 */
package app.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.lcs.lazyiptvdeluxe.ui.touch.activities.ActivityTouchPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import app.TestUtil;
import parentcontrol.ParentControl;
import parentcontrol.ParentControlSettings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParentControlTest {

    /**
     * Set by openScreen before each test; screen is the parent control sub-screen, not the root
     * one.
     */
    public AppCompatActivity activity;
    public PreferenceFragmentCompat screen;

    @Before
    public void openScreen() {
        activity = Robolectric.setupActivity(ActivityTouchPreferences.class);
        shadowOf(getMainLooper()).idle();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .findPreference("parentcontrol").performClick();
        // The click swaps in the sub-screen only once the looper runs, so screen is read after
        // idling.
        shadowOf(getMainLooper()).idle();
        screen = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public void click(String key) {
        screen.findPreference(key).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check in the condition stops the loop for views that are not groups. The
        // search is depth-first and returns the first EditText it meets.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the latest dialog's field and presses OK. */
    public static void type(String text) {
        // Always acts on the most recent dialog.
        Dialog dialog = TestUtil.dialog();
        find(dialog.getWindow().getDecorView()).setText(text);
        TestUtil.click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    public void setPin(String first, String second) {
        click("pincode");
        type(first);
        // A null second means only one dialog is expected, as when the first entry is rejected.
        if (second != null) {
            type(second);
        }
    }

    @Test
    public void pinIsAskedTwiceAndGuardsEveryChange() {
        assertEquals("Status: off", activity.getSupportActionBar().getSubtitle().toString());
        click("enabled");
        assertTrue(((CheckBoxPreference) screen.findPreference("enabled")).isChecked());
        assertEquals("Not assigned", screen.findPreference("pincode").getSummary().toString());

        // An empty PIN is refused before any confirmation dialog appears.
        setPin("", null);
        assertEquals("The PIN is empty", ShadowToast.getTextOfLatestToast());
        setPin("1234", "999");
        assertEquals("The PINs do not match", ShadowToast.getTextOfLatestToast());
        // A mismatch leaves no PIN stored.
        assertNull(ParentControl.parentControlSettings().getValue().pin);
        setPin("1234", "1234");
        assertEquals("Assigned", screen.findPreference("pincode").getSummary().toString());
        assertEquals("Status: on", activity.getSupportActionBar().getSubtitle().toString());

        click("show_channels");
        // A wrong PIN leaves the setting unchanged, and so does cancelling the prompt below.
        type("0000");
        assertFalse(ParentControl.isShowChannels());
        click("show_channels");
        TestUtil.dialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertFalse(ParentControl.isShowChannels());
        click("show_channels");
        type("1234");
        assertTrue(((CheckBoxPreference) screen.findPreference("show_channels")).isChecked());

        click("enabled");
        // Turning parent control off also asks for the PIN.
        type("1234");
        assertEquals("Status: off", activity.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void filterDialogEditsTheSavedWords() throws Exception {
        // Spaces are trimmed and the empty piece after the last comma is dropped, which gives two
        // words.
        ParentControl.saveFilter("news, sport,");
        click("enabled");
        click("filter");
        TestUtil.waitFor(() -> TestUtil.dialog() != null);
        Dialog dialog = TestUtil.dialog();
        // The word list is the second child of the layout that holds the input field.
        ListView words = (ListView) ((ViewGroup) find(dialog.getWindow().getDecorView()).getParent()).getChildAt(1);
        assertEquals(2, words.getAdapter().getCount());
        assertEquals("sport", words.getAdapter().getItem(1));
        // Clicking the first word, news, loads it into the field. After editing, the saved text
        // drops news and appends horror at the end.
        words.performItemClick(null, 0, 0);
        EditText input = find(dialog.getWindow().getDecorView());
        input.setText("horror");
        // The done action commits the typed word to the list before OK saves it.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestUtil.click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("sport,horror", ParentControl.prefs().getString(ParentControl.KEY_FILTER, null));
    }

    @Test
    public void biometricsTurnOnOnlyAfterASuccessfulPrompt() {
        click("enabled");
        assertTrue(screen.findPreference("biometric").isEnabled());
        click("biometric");
        // Clicking alone only starts the prompt; the setting stays off until authentication
        // succeeds.
        assertFalse(ParentControlSettings.isBiometricEnabled());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(getMainLooper()).idle();
        assertTrue(ParentControlSettings.isBiometricEnabled());
        assertTrue(((CheckBoxPreference) screen.findPreference("biometric")).isChecked());

        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // Once the device reports it cannot authenticate, toggling parent control off and on
        // leaves the biometric entry disabled. No PIN is set in this test, so no PIN dialog
        // appears.
        click("enabled");
        click("enabled");
        assertFalse(screen.findPreference("biometric").isEnabled());
    }
}
