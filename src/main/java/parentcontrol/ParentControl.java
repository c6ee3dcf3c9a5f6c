/*
 * Keeps parental control state in a private SharedPreferences file and reports it as LiveData.
 * Each setter writes its key with apply, then publish posts a fresh snapshot, so observers of
 * parentControlSettings see every change. A snapshot carries only the enabled flag, the PIN and
 * the show-channels flag. requestAuth picks either a biometric prompt or a numeric PIN dialog, and
 * turns the outcome into the AuthCallback.
 */
package parentcontrol;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lcs.lazyiptvdeluxe.BaseApplication;

import callbacks.BiometricCallback;
import dhu.nac.gsgjeztlvyjlap.R;
import helpers.BiometricHelper;
import helpers.Dialogs;
import helpers.PinUtils;

/** Parental control settings, kept in the app's SharedPreferences. */
public class ParentControl {
    public static final String KEY_ENABLED = "enabled";
    public static final String KEY_PIN = "pin";
    public static final String KEY_SHOW_CHANNELS = "show_channels";
    public static final String KEY_FILTER = "filter";
    public static final String KEY_BIOMETRIC = "biometric";

    /**
     * Shared by all callers. parentControlSettings replaces it when the application context object
     * changes, and settingsContext records the context it was made for.
     */
    public static MutableLiveData<ParentControlSettings> settings;
    public static Context settingsContext;

    public interface AuthCallback {
        void onSuccess();

        void onCancel();
    }

    public static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("parentcontrol", Context.MODE_PRIVATE);
    }

    public static ParentControlSettings snapshot() {
        SharedPreferences prefs = prefs();
        return new ParentControlSettings(prefs.getBoolean(KEY_ENABLED, false), prefs.getString(KEY_PIN, null),
                prefs.getBoolean(KEY_SHOW_CHANNELS, false));
    }

    /** Holds the current settings from the start, and again after every change. */
    public static synchronized LiveData<ParentControlSettings> parentControlSettings() {
        if (settings == null || settingsContext != BaseApplication.getContext()) {
            // Starts with the current values, so a new observer gets them at once without waiting
            // for a publish.
            settings = new MutableLiveData<>(snapshot());
            settingsContext = BaseApplication.getContext();
        }
        return settings;
    }

    /**
     * postValue lets setters run on any thread. Observers get the value later on the main thread,
     * and several posts made before then collapse into the last one.
     */
    public static void publish() {
        ((MutableLiveData<ParentControlSettings>) parentControlSettings()).postValue(snapshot());
    }

    public static boolean isEnabled() {
        return prefs().getBoolean(KEY_ENABLED, false);
    }

    public static void setEnabled(boolean enabled) {
        // apply updates the in-memory preferences at once, so the snapshot that publish reads
        // already holds the new value.
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
        publish();
    }

    public static boolean isShowChannels() {
        return prefs().getBoolean(KEY_SHOW_CHANNELS, false);
    }

    public static void setShowChannels(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_CHANNELS, show).apply();
        publish();
    }

    public static void savePin(String pin) {
        prefs().edit().putString(KEY_PIN, pin).apply();
        publish();
    }

    /**
     * The filter is stored but is not part of the snapshot, so this publish carries unchanged
     * values.
     */
    public static void saveFilter(String filter) {
        prefs().edit().putString(KEY_FILTER, filter).apply();
        publish();
    }

    /** Protection is on and a PIN is set. */
    public static boolean requiresAuthentication() {
        // An empty PIN counts as no PIN, so protection switched on without a PIN asks for nothing.
        return isEnabled() && !TextUtils.isEmpty(prefs().getString(KEY_PIN, null));
    }

    /** Asks by biometrics when they are enabled and available, else for the PIN. */
    public static void requestAuth(Activity activity, AuthCallback callback) {
        // Both conditions must hold. With the setting on but no usable biometrics on the device,
        // the request falls through to the PIN dialog.
        if (ParentControlSettings.isBiometricEnabled() && BiometricHelper.isAvailable(activity)) {
            BiometricHelper.authenticate(activity, new BiometricCallback() {
                @Override
                public void onSuccess(Object result) {
                    callback.onSuccess();
                }

                @Override
                public void onFailure() {
                    // A biometric error or cancel ends in onCancel rather than in a PIN prompt.
                    callback.onCancel();
                }
            });
            return;
        }
        promptInput(activity, R.string.dialog_parentcontrol_description, new Dialogs.InputCallback() {
            @Override
            public void onInput(String text) {
                if (PinUtils.matches(prefs().getString(KEY_PIN, null), text)) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /** An input dialog with a numeric password field. */
    public static void promptInput(Activity activity, int descriptionRes, Dialogs.InputCallback callback) {
        EditText input = new EditText(activity);
        // Numeric keypad, with the digits masked.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Cancel goes through dialog.cancel, so both the button and the back key reach onCancel
        // through the one cancel listener.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_parentcontrol)
                .setMessage(descriptionRes)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onInput(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }
}
