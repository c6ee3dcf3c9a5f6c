package app.events;

/** The rule for analytics event names. */
public final class EventNames {
    public static final int maxLength = 40;

    /** Non-empty, at most maxLength characters, a letter first, then letters, digits and underscores. */
    public static boolean isAllowed(String name) {
        return name != null && name.length() <= maxLength && name.matches("[A-Za-z][A-Za-z0-9_]*");
    }
}
