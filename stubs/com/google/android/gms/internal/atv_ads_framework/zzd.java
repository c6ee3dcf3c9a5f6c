package com.google.android.gms.internal.atv_ads_framework;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TV-ads framework's platform signal reader: a map of signals read from the
 * context. Like the reader it replaces, it refuses to run on the main thread.
 */
public final class zzd {

    public static Map<String, String> zzb(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Platform signals must not be collected on the main thread");
        }
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        Map<String, String> signals = new HashMap<>();
        signals.put("package_name", context.getPackageName());
        signals.put("sdk_level", String.valueOf(Build.VERSION.SDK_INT));
        signals.put("is_tv", String.valueOf(uiMode != null
                && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION));
        return signals;
    }
}
