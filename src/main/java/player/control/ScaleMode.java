package player.control;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.lcs.lazyiptvdeluxe.BaseApplication;

import dhu.nac.gsgjeztlvyjlap.R;

/** Labels come from R.array.scale_modes, in declaration order. */
public enum ScaleMode {
    fit,
    fill,
    zoom;

    public static final String KEY_DEFAULT = "player_scale_mode";

    /** The default scale mode from the Player settings screen; fit when unset or unknown. */
    public static ScaleMode getDefault() {
        String name = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()).getString(KEY_DEFAULT, null);
        for (ScaleMode mode : values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return fit;
    }

    public static String[] labels(Context context) {
        return context.getResources().getStringArray(R.array.scale_modes);
    }

    public static String[] names() {
        String[] names = new String[values().length];
        for (ScaleMode mode : values()) {
            names[mode.ordinal()] = mode.name();
        }
        return names;
    }
}
