package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the measurement SDK's table of internal event names and their public names. */
public final class zzhc {
    public static final Map<String, String> publicNames = new HashMap<>();

    static {
        publicNames.put("_vs", "screen_view");
        publicNames.put("_s", "session_start");
        publicNames.put("_e", "user_engagement");
        publicNames.put("_f", "first_open");
    }

    /** The public name of an internal event name, or null when the name is not an internal one. */
    public static String zza(String name) {
        return publicNames.get(name);
    }
}
