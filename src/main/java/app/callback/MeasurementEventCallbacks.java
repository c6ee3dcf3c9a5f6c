package app.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.events.EventForwarder;
import app.events.EventNames;
import app.events.FilteredEventForwarder;

/** App events through the measurement SDK. */
public class MeasurementEventCallbacks implements AppEventCallbacks {

    public final AppMeasurementSdk sdk;

    public MeasurementEventCallbacks(AppMeasurementSdk sdk) {
        this.sdk = sdk;
    }

    /** The handle of one registration: its forwarder. */
    public static final class Handle implements EventHandle {
        public final Object forwarder;

        public Handle(Object forwarder) {
            this.forwarder = forwarder;
        }
    }

    @Override
    public void sendEvent(String origin, String name, Bundle data) {
        if (EventNames.isAllowed(name)) {
            sdk.logEvent(origin, name, data);
        }
    }

    /** With no name every allowed event is forwarded; with a name, only that event. */
    @Override
    public EventHandle registerListener(String name, EventListener listener) {
        if (TextUtils.isEmpty(name)) {
            return new Handle(new EventForwarder(sdk, listener));
        }
        FilteredEventForwarder forwarder = new FilteredEventForwarder(sdk, listener);
        forwarder.allowedEvents.add(name);
        return new Handle(forwarder);
    }
}
