package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Stand-in for the measurement SDK's service interface: the methods app.proxy.MeasurementServiceProxy implements. */
public interface zzil {
    int zza(String origin);

    long zzb();

    Object zzg(int index);

    String zzh();

    String zzi();

    String zzj();

    String zzk();

    List zzm(String origin, String namePrefix);

    Map zzo(String origin, String namePrefix, boolean includeInternal);

    void zzp(String adUnitId);

    void zzq(String name, String clearEventName, Bundle clearEventParams);

    void zzr(String adUnitId);

    void zzs(String origin, String name, Bundle params);

    void zzt(String origin, String name, Bundle params, long timestampInMillis);

    void zzu(zzhg listener);

    void zzv(Bundle conditionalUserProperty);

    void zzw(zzhf interceptor);

    void zzx(zzhg listener);
}
