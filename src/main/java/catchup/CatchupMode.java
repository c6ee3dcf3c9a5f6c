/*
 * Lists the catch-up modes a channel can use and maps them to and from stored names, ordinals and
 * display labels. Parsing by name or by ordinal falls back to auto on bad input. modeLabelIds is
 * indexed by ordinal, so its order must match the constants. The day-label helpers build plural
 * strings for one to fourteen days.
 */
package catchup;

import android.content.Context;
import android.text.TextUtils;

import app.tv.res.R;

/**
 * The declaration order fixes each ordinal, which fromOrdinal and getLabel depend on; adding or
 * reordering constants means changing modeLabelIds and allModes the same way.
 */
public enum CatchupMode {
    no,
    auto,
    custom,
    append,
    shift,
    timeshift,
    offset,
    offset_negative,
    flussonic;

    // --- Labels de exibição (correspondem aos IDs em strings.xml) ---

    public static final int[] modeLabelIds = {
            R.string.modecatchupepg_no,
            R.string.modecatchupepg_auto,
            R.string.modecatchupepg_custom,
            R.string.modecatchupepg_append,
            R.string.modecatchupepg_shift,
            R.string.modecatchupepg_timeshift,
            R.string.modecatchupepg_offset,
            R.string.modecatchupepg_offset_negativ,
            R.string.modecatchupepg_fluessonic,
    };

    // --- Lógica de seleção ---

    public static CatchupMode fromName(String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                // valueOf is case-sensitive and throws for unknown names, so "Auto" lands in the
                // catch and yields auto.
                return valueOf(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null or empty names skip valueOf and return the default directly.
        return getDefault();
    }

    public static CatchupMode getDefault() {
        return auto;
    }

    public static CatchupMode fromOrdinal(int ordinal) {
        try {
            // An out-of-range ordinal such as -1 or 9 throws ArrayIndexOutOfBoundsException, which
            // is caught and mapped to auto.
            return values()[ordinal];
        } catch (Exception e) {
            e.printStackTrace();
            return getDefault();
        }
    }

    /** Retorna os IDs de string resource dos rótulos dos modos. */
    public static int[] getLabelIds() {
        return modeLabelIds;
    }

    /** Rótulos de dias (1 a 14). */
    public static String[] getDayLabels(Context context) {
        String[] result = new String[14];
        for (int i = 0; i < result.length; i++) {
            // Counts start at one, so result[0] holds the label for 1 day and result[13] the label
            // for 14 days.
            result[i] = formatDays(context, i + 1);
        }
        return result;
    }

    public static String formatDays(Context context, int index) {
        // The count is passed both as the plural selector and as the format argument, so 3 picks
        // the plural form and fills it with 3.
        return String.format(String.format(context.getResources().getQuantityString(R.plurals.days, index, index)));
    }

    public static CatchupMode[] allModes() {
        return new CatchupMode[]{no, auto, custom, append, shift, timeshift, offset, offset_negative, flussonic};
    }

    public boolean isEnabled() {
        return this != no;
    }

    public int getSlotCount() {
        if (this == no) {
            return 0;
        }
        // Every enabled mode reports three slots; only no reports zero.
        return 3;
    }

    public String getModeName() {
        return name();
    }

    public String getLabel(Context context) {
        return context.getString(modeLabelIds[this.ordinal()]);
    }
}
