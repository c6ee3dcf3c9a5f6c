/*
 * Marks freemium as activated by saving the current time in the default shared preferences.
 */
package store;

import androidx.preference.PreferenceManager;

import com.lcs.lazyiptvdeluxe.BaseApplication;

public class FreemiumStore {

    /**
     * Tests check only that this key exists, not the long value stored under it.
     */
    public static final String KEY_ACTIVATED_AT = "freemium_activated_at";

    /** Records the activation time in the app's settings. */
    public static void activate() {
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()).edit()
                .putLong(KEY_ACTIVATED_AT, BaseApplication.getCurrentTime()).apply();
    }
}
