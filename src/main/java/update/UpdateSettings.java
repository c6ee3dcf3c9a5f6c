/*
 * Reads the update-info address from the default shared preferences, with a local fallback.
 */
package update;

import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.lcs.lazyiptvdeluxe.BaseApplication;

public class UpdateSettings {
    public static final String KEY_UPDATE_URL = "update_url";
    /** The update server is this machine unless the setting points elsewhere. */
    public static final String DEFAULT_UPDATE_URL = "http://localhost:8000/update.properties";

    /**
     * The default applies only when the key is absent; a stored empty string is returned as is.
     */
    public static String getUpdateUrl() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext())
                .getString(KEY_UPDATE_URL, DEFAULT_UPDATE_URL);
    }

    /**
     * Updates count as off only when an empty string is stored under the key.
     */
    public static boolean isUpdateEnabled() {
        return !TextUtils.isEmpty(getUpdateUrl());
    }
}
