package app.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** Event listener that forwards allowed events as a bundle. */
public final class EventForwarderListener implements AppMeasurementSdk.OnEventListener {

    public final EventForwarder registration;

    public EventForwarderListener(EventForwarder registration) {
        this.registration = registration;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle data, long timestampInMillis) {
        // Checks run before any bundle is built, so filtered events cost no allocation.
        if (origin == null || !EventNames.isAllowed(name)) {
            // Skip events without an origin or whose name is not allowed.
            return;
        }
        Bundle appMeasurementBundle = new Bundle();
        appMeasurementBundle.putString("name", name);
        appMeasurementBundle.putLong("timestampInMillis", timestampInMillis);
        // The data bundle is stored as it is under params; a null data gives a null params entry.
        appMeasurementBundle.putBundle("params", data);
        // Signal 3 marks this full payload of name, time and params.
        // 回调方法，params={name:,timestampInMillis:,params:}
        EventForwarder.getListener(registration).onEventData(3, appMeasurementBundle);
    }
}
