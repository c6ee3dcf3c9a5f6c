package helpers;

public class PinUtils {

    /** True when a PIN is given and the typed text is the same. */
    public static boolean matches(String pin, String typed) {
        return pin != null && pin.equals(typed);
    }
}
