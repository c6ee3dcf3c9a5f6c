package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** Stand-in for the measurement SDK's event listener type. */
public interface zzhg {
    void onEvent(String origin, String name, Bundle params, long timestampInMillis);
}
