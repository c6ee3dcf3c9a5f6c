/*
 * An immutable snapshot of three parental control values, built by ParentControl.snapshot. The
 * biometric flag lives outside it: its static getter reads the preferences directly, and its
 * setter writes the flag and then publishes a new snapshot.
 */
package parentcontrol;

/** The parental control settings the screen draws. */
public class ParentControlSettings {
    public final boolean enabled;
    public final String pin;
    public final boolean showChannels;

    public ParentControlSettings(boolean enabled, String pin, boolean showChannels) {
        this.enabled = enabled;
        this.pin = pin;
        this.showChannels = showChannels;
    }

    public static boolean isBiometricEnabled() {
        return ParentControl.prefs().getBoolean(ParentControl.KEY_BIOMETRIC, false);
    }

    public static void setBiometricEnabled(boolean enabled) {
        ParentControl.prefs().edit().putBoolean(ParentControl.KEY_BIOMETRIC, enabled).apply();
        ParentControl.publish();
    }
}
