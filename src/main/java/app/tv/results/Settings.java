/*
 * Reads integer settings that are stored as strings in the default shared preferences, with a
 * default for each key.
 */
package app.tv.results;

import androidx.preference.PreferenceManager;

import com.lcs.lazyiptvdeluxe.BaseApplication;

/** EPG settings, written by the EPG/catchup settings screen. */
public class Settings {

    public static int readInt(String key, int defaultValue) {
        try {
            // An absent key makes getString return the default's own text, which parses back to
            // it; stored text such as "abc" fails to parse and also gives the default.
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext())
                    .getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getSlotMinutes() {
        return readInt("epg_slot_minutes", 30);
    }

    public static int getRefreshIntervalMinutes() {
        return readInt("epg_refresh_minutes", 5);
    }

    public static int getSourceId() {
        return readInt("epg_source_id", 1);
    }
}
