package app.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhc;

/**
 * Event listener to track a set of public app event. 限定事件的触发
 */
public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {

    public final FilteredEventForwarder filter;

    public FilteredEventListener(FilteredEventForwarder filter) {
        this.filter = filter;
    }

    /**
     * Unlike EventForwarderListener, origin is not checked here. The data and timestamp are
     * dropped, so only the name reaches the listener, under signal 2.
     */
    @Override
    public final void onEvent(String origin, String name, Bundle data, long timestampInMillis) {
        // 在集合 allowedEvents 中的事件才进行触发
        if (!filter.allowedEvents.contains(name)) {
            // Not an allowed event, ignore it.
            return;
        }
        Bundle appMeasurementBundle = new Bundle();
        // 优先取映射后的名称，否则用原始 name
        String eventName = zzhc.zza(name);
        if (eventName == null) {
            eventName = name;
        }
        // The key is events, not name, so receivers must read it under that key for signal 2.
        appMeasurementBundle.putString("events", eventName);
        // 方法触发 只接受 {events:eventName}
        FilteredEventForwarder.getListener(filter).onEventData(2, appMeasurementBundle);
    }
}
