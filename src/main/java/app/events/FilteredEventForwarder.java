package app.events;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

import app.callback.AppEventCallbacks;

/**
 * Container class to listen to a set of public app event. 限定事件监听器
 */
public final class FilteredEventForwarder {

    public final AppEventCallbacks.EventListener listener;
    public final AppMeasurementSdk sdk;
    public final FilteredEventListener eventListener;
    /**
     * Whitelist of the events that are listened to.
     */
    public final Set<String> allowedEvents;

    public FilteredEventForwarder(AppMeasurementSdk sdk, AppEventCallbacks.EventListener listener) {
        this.listener = listener;
        this.sdk = sdk;
        // The set starts empty, and FilteredEventListener drops any name not in it. Nothing is
        // forwarded until names are added here. It is assigned before registration, so an event
        // delivered at once finds it.
        this.allowedEvents = new HashSet<>();
        this.eventListener = new FilteredEventListener(this);
        sdk.registerOnMeasurementEventListener(this.eventListener);
    }

    public static AppEventCallbacks.EventListener getListener(FilteredEventForwarder forwarder) {
        return forwarder.listener;
    }

}
