/*
 * Shows the EPG and catchup settings screen and fills two list preferences in code: catchup modes
 * as labels with their mode names as stored values, and a day count. The title is set on each
 * resume.
 */
package app.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;

import catchup.CatchupMode;

import dhu.nac.gsgjeztlvyjlap.R;

public class EpgCatchupFragment extends BaseTouchFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preference_touch_epgcatchup);
        styleCategories();
        CatchupMode[] modes = CatchupMode.allModes();
        String[] labels = new String[modes.length];
        String[] names = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            labels[i] = modes[i].getLabel(getActivity());
            names[i] = modes[i].getModeName();
        }
        ListPreference mode = findPreference("catchup_mode");
        mode.setEntries(labels);
        mode.setEntryValues(names);
        // The stored values are the strings "1" to "14", so index 0 holds "1" and index 13 holds
        // "14"; the labels from getDayLabels are paired with them by position.
        String[] days = new String[14];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
        }
        ListPreference catchupDays = findPreference("catchup_days");
        catchupDays.setEntries(CatchupMode.getDayLabels(getActivity()));
        catchupDays.setEntryValues(days);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.settings_epgcatchup);
    }
}
