package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** Stand-in for the measurement SDK's event interceptor: it sees each event before the listeners. */
public interface zzhf {
    void interceptEvent(String origin, String name, Bundle params, long timestampInMillis);
}
