/*
 * Wraps an app event listener so that measurement events reach it: the constructor builds an
 * EventForwarderListener around this object and registers it with the SDK, and that listener reads
 * the target back through getListener.
 */
package app.events;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.callback.AppEventCallbacks;

/** Forwards measurement events to an app event listener. */
public final class EventForwarder {

    public final AppEventCallbacks.EventListener listener;
    public final AppMeasurementSdk sdk;
    public final EventForwarderListener eventListener;

    public EventForwarder(AppMeasurementSdk sdk, AppEventCallbacks.EventListener listener) {
        this.listener = listener;
        this.sdk = sdk;
        eventListener = new EventForwarderListener(this);
        // Registration comes last, so listener and eventListener are already set when the SDK
        // first calls back.
        sdk.registerOnMeasurementEventListener(this.eventListener);
    }

    public static AppEventCallbacks.EventListener getListener(EventForwarder forwarder) {
        return forwarder.listener;
    }
}
