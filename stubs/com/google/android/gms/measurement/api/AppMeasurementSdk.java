/*
 * Only two of the SDK facade's many methods are imitated, each passing straight to zzef.
 */
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhg;

/** Stand-in for the measurement SDK's public facade over its client (zzef). */
public class AppMeasurementSdk {
    public final zzef client;

    public AppMeasurementSdk(zzef client) {
        this.client = client;
    }

    public void registerOnMeasurementEventListener(OnEventListener listener) {
        client.zzC(listener);
    }

    public void logEvent(String origin, String name, Bundle params) {
        client.zzz(origin, name, params);
    }

    public interface OnEventListener extends zzhg {
        @Override
        void onEvent(String origin, String name, Bundle params, long timestampInMillis);
    }
}
