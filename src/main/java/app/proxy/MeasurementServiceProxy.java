/*
 * Implements zzil by passing each call to a single zzef delegate, with no state of its own beyond
 * that reference. Each method hands its arguments over unchanged and returns the delegate's result
 * as is, under a differently named delegate method, so the name mapping is the whole contract.
 */
package app.proxy;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzil;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceProxy implements zzil {

    /**
     * Set once in the constructor and used by every method; a null delegate makes each call throw
     * NullPointerException.
     */
    public final zzef delegate;

    public MeasurementServiceProxy(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String name) {
        return delegate.zza(name);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    /**
     * The int goes to zzi unchanged, and its result comes back untyped as Object.
     */
    @Override
    public final Object zzg(int i) {
        return delegate.zzi(i);
    }

    /**
     * The four String getters map in order to zzm, zzn, zzo and zzp.
     */
    @Override
    public final String zzh() {
        return delegate.zzm();
    }

    @Override
    public final String zzi() {
        return delegate.zzn();
    }

    @Override
    public final String zzj() {
        return delegate.zzo();
    }

    @Override
    public final String zzk() {
        return delegate.zzp();
    }

    /**
     * The raw List and Map results of the next two methods are returned without checks.
     */
    @Override
    public final List zzm(String str, String str2) {
        return delegate.zzq(str, str2);
    }

    @Override
    public final Map zzo(String str, String str2, boolean z) {
        return delegate.zzr(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        delegate.zzv(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        delegate.zzw(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        delegate.zzx(str);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        delegate.zzz(str, str2, bundle);
    }

    /**
     * The same Bundle reference and the long value are passed through as received.
     */
    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        delegate.zzA(str, str2, bundle, j);
    }

    @Override
    public final void zzu(zzhg zzhgVar) {
        delegate.zzC(zzhgVar);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzE(bundle);
    }

    @Override
    public final void zzw(zzhf zzhfVar) {
        delegate.zzK(zzhfVar);
    }

    @Override
    public final void zzx(zzhg zzhgVar) {
        delegate.zzP(zzhgVar);
    }
}
