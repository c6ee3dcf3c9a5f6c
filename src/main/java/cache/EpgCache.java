package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The in-memory EPG cache, emptied whenever the EPG tables change. */
public class EpgCache {
    public static final Map<Object, Object> entries = new ConcurrentHashMap<>();

    public static void clear() {
        entries.clear();
    }
}
