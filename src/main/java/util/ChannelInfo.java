/*
 * Holds one tag and sends each message to the debug log under it.
 */
package util;

import android.util.Log;

/** Tagged log lines. */
public class ChannelInfo {
    public final String tag;

    public ChannelInfo(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
