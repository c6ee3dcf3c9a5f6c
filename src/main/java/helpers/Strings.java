package helpers;

import android.text.TextUtils;

import java.util.ArrayList;

public class Strings {

    /** The non-empty trimmed parts of the text; an empty list for empty text. */
    public static ArrayList<String> split(String text, String separator) {
        ArrayList<String> parts = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return parts;
        }
        for (String part : TextUtils.split(text, java.util.regex.Pattern.quote(separator))) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    /** Trimmed, with line breaks and runs of spaces folded to one space. */
    public static String normalize(String text) {
        return text.trim().replaceAll("\\s+", " ");
    }
}
