/*
 * Base for the settings screens. Subclasses load their preference XML and then call
 * styleCategories, which upper-cases each category title and picks a category layout by Android
 * version.
 */
package app.settings;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import dhu.nac.gsgjeztlvyjlap.R;

public class BaseTouchFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {

    }

    /**
     * Only direct children of the preference screen are visited, so a category nested inside
     * another group keeps its own title and layout. Call it after the preferences are added,
     * because it reads getPreferenceScreen.
     */
    public void styleCategories() {
        PreferenceGroup group = getPreferenceScreen();
        int size = group.getPreferenceCount();
        for (int i = 0; i < size; i++) {
            Preference preference = group.getPreference(i);
            if (preference instanceof PreferenceCategory) {
                preference.setTitle(preference.getTitle().toString().toUpperCase());
                // KitKat (API 19) and older get a separate category layout resource.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    preference.setLayoutResource(R.layout.touch_preference_category_kitkat);
                } else {
                    preference.setLayoutResource(R.layout.touch_preference_category);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
