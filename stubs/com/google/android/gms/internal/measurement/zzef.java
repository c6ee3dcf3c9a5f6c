package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the measurement SDK's client, kept in memory: events are logged with their time,
 * shown to the interceptor and dispatched to the registered listeners; conditional user properties
 * are kept by name; a "screen_view" event sets the current screen; ad-unit exposure is timed.
 */
public class zzef {
    public static final int MAX_USER_PROPERTIES = 25;

    public final Context context;
    public final List<zzhg> listeners = new CopyOnWriteArrayList<>();
    public zzhf interceptor;
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, Bundle> conditionalProperties = new LinkedHashMap<>();
    public final Map<String, Long> adUnitExposureStart = new HashMap<>();
    public final Map<String, Long> adUnitExposureMillis = new HashMap<>();
    public final AtomicLong lastEventId = new AtomicLong(UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE);
    public final String appInstanceId = UUID.randomUUID().toString();
    public String screenName;
    public String screenClass;

    public zzef(Context context) {
        this.context = context;
    }

    /** The most user properties one origin may set. */
    public int zza(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** A new event id, different from every one before it. */
    public long zzb() {
        return lastEventId.incrementAndGet();
    }

    /** The logged event at that index (name, origin, timestampInMillis, params), or null. */
    public synchronized Object zzi(int index) {
        return index >= 0 && index < events.size() ? events.get(index) : null;
    }

    public String zzm() {
        return screenName;
    }

    public String zzn() {
        return screenClass;
    }

    public String zzo() {
        return appInstanceId;
    }

    public String zzp() {
        return context.getPackageName();
    }

    /** Conditional user properties of that origin (any when null) whose names start with the prefix. */
    public synchronized List<Bundle> zzq(String origin, String namePrefix) {
        List<Bundle> result = new ArrayList<>();
        for (Bundle property : conditionalProperties.values()) {
            if (matches(property, origin, namePrefix)) {
                result.add(new Bundle(property));
            }
        }
        return result;
    }

    /** User property values by name; names starting with "_" only when includeInternal. */
    public synchronized Map<String, Object> zzr(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Bundle property : conditionalProperties.values()) {
            String name = property.getString("name");
            if (matches(property, origin, namePrefix) && (includeInternal || !name.startsWith("_"))) {
                result.put(name, property.get("value"));
            }
        }
        return result;
    }

    public static boolean matches(Bundle property, String origin, String namePrefix) {
        return (origin == null || origin.equals(property.getString("origin")))
                && (namePrefix == null || property.getString("name", "").startsWith(namePrefix));
    }

    public synchronized void zzv(String adUnitId) {
        adUnitExposureStart.put(adUnitId, System.currentTimeMillis());
    }

    /** Removes a conditional user property and, when a clear event is named, logs it. */
    public void zzw(String name, String clearEventName, Bundle clearEventParams) {
        Bundle removed;
        synchronized (this) {
            removed = conditionalProperties.remove(name);
        }
        if (removed != null && clearEventName != null) {
            zzz(removed.getString("origin"), clearEventName, clearEventParams);
        }
    }

    public synchronized void zzx(String adUnitId) {
        Long start = adUnitExposureStart.remove(adUnitId);
        if (start != null) {
            adUnitExposureMillis.merge(adUnitId, System.currentTimeMillis() - start, Long::sum);
        }
    }

    public void zzz(String origin, String name, Bundle params) {
        zzA(origin, name, params, System.currentTimeMillis());
    }

    public void zzA(String origin, String name, Bundle params, long timestampInMillis) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putLong("timestampInMillis", timestampInMillis);
        event.putBundle("params", params);
        zzhf eventInterceptor;
        synchronized (this) {
            events.add(event);
            if ("screen_view".equals(name) && params != null) {
                screenName = params.getString("screen_name");
                screenClass = params.getString("screen_class");
            }
            eventInterceptor = interceptor;
        }
        if (eventInterceptor != null) {
            eventInterceptor.interceptEvent(origin, name, params, timestampInMillis);
        }
        for (zzhg listener : listeners) {
            listener.onEvent(origin, name, params, timestampInMillis);
        }
    }

    public void zzC(zzhg listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Sets a conditional user property; the bundle holds at least "name", and "origin" and "value". */
    public synchronized void zzE(Bundle conditionalUserProperty) {
        conditionalProperties.put(conditionalUserProperty.getString("name"), new Bundle(conditionalUserProperty));
    }

    public synchronized void zzK(zzhf interceptor) {
        this.interceptor = interceptor;
    }

    public void zzP(zzhg listener) {
        listeners.remove(listener);
    }
}
