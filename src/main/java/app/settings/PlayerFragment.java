/*
 * Shows the player settings screen, loads its preference XML, fills the scale mode list in code,
 * and sets the action bar title on each resume.
 */
package app.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;

import player.control.ScaleMode;

import dhu.nac.gsgjeztlvyjlap.R;

public class PlayerFragment extends BaseTouchFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preference_touch_player);
        styleCategories();
        // The shown entries come from ScaleMode.labels and the stored values from ScaleMode.names,
        // matched by position.
        ListPreference scaleMode = findPreference("player_scale_mode");
        scaleMode.setEntries(ScaleMode.labels(getActivity()));
        scaleMode.setEntryValues(ScaleMode.names());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.settings_player);
    }
}
