/*
 * Shows the sync settings screen: loads its preference XML and styles its categories once, and
 * sets the action bar title each time the fragment resumes.
 */
package app.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dhu.nac.gsgjeztlvyjlap.R;

public class SyncFragment extends BaseTouchFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preference_touch_sync);
        styleCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.settings_sync);
    }
}
