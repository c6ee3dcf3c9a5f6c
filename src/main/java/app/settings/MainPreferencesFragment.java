/*
 * Root settings screen. It loads the main preference XML, styles its categories, and opens a
 * sub-screen fragment through the hosting ActivityTouchPreferences when an entry is tapped. The
 * "update" entry shows the app version and is enabled by the update setting. Once an update status
 * is published, its summary switches to the status text. Tapping it opens the update dialog unless
 * a check is already running.
 */
package app.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import com.lcs.lazyiptvdeluxe.ui.touch.activities.ActivityTouchPreferences;

import dhu.nac.gsgjeztlvyjlap.R;

import update.UpdateDialog;
import update.UpdateManager;
import update.UpdateSettings;

public class MainPreferencesFragment extends BaseTouchFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preference_touch);
        styleCategories();
        // LiveData delivers to this fragment only once it is started and the status holds a value.
        // Until then, the version summary set by updateUpdatePreference below stays visible. The
        // observer is tied to this fragment's lifecycle.
        UpdateManager.status().observe(this, status -> {
            Preference preference = findPreference("update");
            if (preference != null) {
                preference.setSummary(UpdateManager.statusText(getActivity(), status));
            }
        });
        updateUpdatePreference();
    }

    /**
     * The update setting is read on every call, so calling this again refreshes both the enabled
     * state and the version summary.
     */
    public void updateUpdatePreference() {
        Preference preference = findPreference("update");
        if (preference != null) {
            preference.setEnabled(UpdateSettings.isUpdateEnabled());
            preference.setSummary(UpdateManager.versionText(getActivity()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on every resume because child screens such as ParentControlFragment
        // replace it. Clearing the subtitle removes the one a child screen left behind.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.settings);
        actionBar.setSubtitle(null);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        ActivityTouchPreferences activity = (ActivityTouchPreferences) getActivity();

        // Every tap is reported as handled by returning true, including keys not listed here.
        switch (preference.getKey()) {

            case "player":
                activity.showFragment(new PlayerFragment());
                break;

            case "interface":
                activity.showFragment(new InterfaceFragment());
                break;

            case "parentcontrol":
                activity.showFragment(new ParentControlFragment());
                break;

            case "data":
                activity.showFragment(new DataFragment());
                break;

            case "sync":
                activity.showFragment(new SyncFragment());
                break;

            case "tools":
                activity.showFragment(new ToolsFragment());
                break;

            case "epgcatchup":
                activity.showFragment(new EpgCatchupFragment());
                break;

            case "update":
                // While a check is running the tap does nothing, so no second dialog is started on
                // top of it.
                if (!UpdateManager.isChecking()) {
                    UpdateDialog.show(activity, false);
                }
                break;
        }
        return true;
    }
}
