package strings;

/**
 * The app hides its own strings behind numeric keys. The decoder is not part of this source and
 * none is written here: decode returns an opaque text made from the key, not the hidden string.
 */
public final class StringLookup {

    public static String decode(long key) {
        return "s" + Long.toHexString(key);
    }
}
