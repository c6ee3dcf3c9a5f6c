package util;

import app.tv.results.Settings;

public class TimeUtils {

    /** The time aligned down to the slot length. */
    public static long startOfSlot(long time) {
        long slotMillis = Settings.getSlotMinutes() * 60000L;
        return time - time % slotMillis;
    }
}
