/*
 * Parental-control settings screen. Changing the enable switch, the show-channels option, the
 * biometric option, the PIN or the filter first goes through ParentControl.requestAuth whenever
 * ParentControl.requiresAuthentication() is true. Only then does the change act on ParentControl
 * or ParentControlSettings, and a cancelled prompt does nothing here. Checkbox values are never
 * taken from the click. onPreferenceChange refuses them, and applyState redraws the controls from
 * the settings on resume, after biometric toggles, and whenever the observed settings LiveData
 * emits.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.lcs.lazyiptvdeluxe.utils.ToastExtended;

import dhu.nac.gsgjeztlvyjlap.R;

import results.ResultText;

import parentcontrol.ParentControl;
import parentcontrol.ParentControlSettings;

import helpers.BiometricHelper;
import helpers.Dialogs;
import helpers.PinUtils;
import helpers.Strings;

import tasks.TaskRunner;

import callbacks.BiometricCallback;

import dialogs.FilterDialog;

public class ParentControlFragment extends BaseTouchFragment implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preference_touch_parentcontrol);
        styleCategories();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs onCreatePreferences, so the preferences looked up below already
        // exist. group_params starts disabled, and applyState enables it only while parental
        // control is on.
        super.onCreate(savedInstanceState);

        findPreference("enabled").setOnPreferenceChangeListener(this);
        findPreference("show_channels").setOnPreferenceChangeListener(this);
        findPreference("biometric").setOnPreferenceChangeListener(this);
        findPreference("group_params").setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        // applySettings at the end of this method replaces this subtitle with the status line
        // built in applyState.
        actionBar.setTitle(Strings.normalize(getResources().getString(R.string.settings_parentcontrol)));
        actionBar.setSubtitle(Strings.normalize(getResources().getString(R.string.settings_parentcontrol_description)));

        applySettings();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bound to the view lifecycle, so updates stop once the view is destroyed. The observer of
        // an earlier start is removed first, so a restart does not add a second one.
        ParentControl.parentControlSettings().removeObservers(getViewLifecycleOwner());
        ParentControl.parentControlSettings().observe(getViewLifecycleOwner(), this::applyState);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Each tap is reported as handled, and keys other than these two fall through with no
        // action.
        switch (preference.getKey()) {
            case "pincode":
                if (ParentControl.requiresAuthentication()) {
                    ParentControl.requestAuth(getActivity(), new ParentControl.AuthCallback() {
                        @Override
                        public void onSuccess() {
                            promptPinSetup();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    promptPinSetup();
                }
                break;
            case "filter":
                if (ParentControl.requiresAuthentication()) {
                    ParentControl.requestAuth(getActivity(), new ParentControl.AuthCallback() {
                        @Override
                        public void onSuccess() {
                            promptFilter();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    promptFilter();
                }
                break;
        }
        return true;
    }

    /**
     * Reads the current LiveData value directly, so the controls are drawn on resume even before
     * the observer delivers.
     */
    public final void applySettings() {
        applyState(ParentControl.parentControlSettings().getValue());
    }


    // Asks for the PIN twice and saves it only when both entries match.
    public final void promptPinSetup() {
        ParentControl.promptInput(getActivity(), R.string.dialog_parentcontrol_description_setup1, new Dialogs.InputCallback() {
            @Override
            public void onInput(final String pin) {

                // An empty first entry stops here with an error toast, so the confirm prompt is
                // never shown. Cancelling either prompt saves nothing.
                if (!TextUtils.isEmpty(pin)) {

                    ParentControl.promptInput(getActivity(), R.string.dialog_parentcontrol_description_setup2, new Dialogs.InputCallback() {
                        @Override
                        public void onInput(String s) {
                            // The confirmation is compared with PinUtils.matches. The second entry
                            // is saved only on a match. A mismatch shows an error toast and
                            // savePin is not called.
                            if (PinUtils.matches(pin, s)) {
                                ParentControl.savePin(s);
                            } else {
                                ToastExtended.showError(getActivity(), R.string.toast_parentcontrol_pin_notmatch);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastExtended.showError(getActivity(), R.string.toast_parentcontrol_pin_empty);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Turning biometric unlock off needs no extra step. Turning it on requires a successful
     * biometric prompt first, and a failed prompt leaves it off. Both paths call applySettings so
     * the checkbox, which onPreferenceChange left unchanged, shows the new state at once.
     */
    public final void toggleBiometric() {
        if (ParentControlSettings.isBiometricEnabled()) {
            ParentControlSettings.setBiometricEnabled(false);
            applySettings();
        } else {
            BiometricHelper.authenticate(getActivity(), new BiometricCallback() {
                @Override
                public void onSuccess(Object result) {
                    ParentControlSettings.setBiometricEnabled(true);
                    applySettings();
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    public final void promptFilter() {
        // The filter text is produced in doInBackground and kept in the field, which carries it to
        // onPostExecute for the dialog.
        TaskRunner.execute(new TaskRunner.Work() {

            public String filter;

            @Override
            public void doInBackground() {
                filter = ResultText.toText("");
            }

            @Override
            public void onPostExecute() {
                Context context = getActivity();
                // The stored text is split on commas to give the dialog's entries, and the
                // dialog's result goes straight to ParentControl.saveFilter.
                FilterDialog.show(context, context.getString(R.string.settings_parentcontrol_filter),
                        context.getString(R.string.settings_parentcontrol_filter_hint),
                        Strings.split(filter, ","),
                        filter1 -> ParentControl.saveFilter(filter1));
            }
        });
    }

    /**
     * The subtitle status follows requiresAuthentication, not settings.enabled. The enable
     * checkbox and the group's enabled state are always updated. The PIN summary, show-channels
     * and biometric checkboxes are refreshed only while enabled, so while off they keep their last
     * values inside the disabled group.
     */
    public final void applyState(ParentControlSettings settings) {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(
                getString(R.string.status) + ": " + getString(ParentControl.requiresAuthentication() ? R.string.on : R.string.off));

        ((CheckBoxPreference) findPreference("enabled")).setChecked(settings.enabled);
        findPreference("group_params").setEnabled(settings.enabled);

        if (settings.enabled) {
            // The summary says only whether a PIN is set, never the PIN itself.
            findPreference("pincode").setSummary(TextUtils.isEmpty(settings.pin) ? R.string.not_assign : R.string.assign);
            ((CheckBoxPreference) findPreference("show_channels")).setChecked(settings.showChannels);
            // The biometric option is greyed out where BiometricHelper reports it unavailable. Its
            // checked state comes from ParentControlSettings directly, not from the passed
            // settings.
            findPreference("biometric").setEnabled(BiometricHelper.isAvailable(getActivity()));
            ((CheckBoxPreference) findPreference("biometric")).setChecked(ParentControlSettings.isBiometricEnabled());
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Each option is flipped from its current stored value rather than from newValue. The
        // result is therefore the opposite of what is stored at the moment authentication
        // succeeds.
        switch (preference.getKey()) {
            case "enabled":
                if (ParentControl.requiresAuthentication()) {
                    ParentControl.requestAuth(getActivity(), new ParentControl.AuthCallback() {
                        @Override
                        public void onSuccess() {
                            ParentControl.setEnabled(!ParentControl.isEnabled());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ParentControl.setEnabled(!ParentControl.isEnabled());
                }
                break;
            case "show_channels":
                if (ParentControl.requiresAuthentication()) {
                    ParentControl.requestAuth(getActivity(), new ParentControl.AuthCallback() {
                        @Override
                        public void onSuccess() {
                            ParentControl.setShowChannels(!ParentControl.isShowChannels());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ParentControl.setShowChannels(!ParentControl.isShowChannels());
                }

                break;

            case "biometric":

                if (ParentControl.requiresAuthentication()) {
                    ParentControl.requestAuth(getActivity(), new ParentControl.AuthCallback() {
                        @Override
                        public void onSuccess() {
                            toggleBiometric();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    toggleBiometric();
                }
                break;
        }
        // Returning false tells the preference library not to store or show the new value. The
        // checkbox changes only when applyState redraws it from the settings, so a cancelled
        // authentication leaves it as it was.
        return false;
    }
}
