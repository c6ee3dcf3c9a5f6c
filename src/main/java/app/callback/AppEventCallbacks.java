package app.callback;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Client callbacks for app events.
 */
public interface AppEventCallbacks {

    /**
     * Handle for a registered listener.
     */
    @KeepForSdk
    public interface EventHandle {

    }

    /**
     * Interface to listen app events. 监听 event 数据回调
     */
    @KeepForSdk
    public interface EventListener {
        /**
         * The signal tells the bundle shape. 3 carries name, timestampInMillis and params; 2
         * carries only events.
         */
        @KeepForSdk
        void onEventData(int signal, Bundle data);
    }

    /**
     * Sends an event. 执行事件
     */
    @KeepForSdk
    void sendEvent(String origin, String name, Bundle data);

    /**
     * Registers an app event listener.
     *
     * 注册事件监听器
     */
    @KeepForSdk
    EventHandle registerListener(String name, EventListener listener);

}
