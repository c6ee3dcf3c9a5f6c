package results;

import parentcontrol.ParentControl;

public class ResultText {

    /** The saved filter text (comma separated), or the argument when none is saved. */
    public static String toText(String defaultText) {
        return ParentControl.prefs().getString(ParentControl.KEY_FILTER, defaultText);
    }
}
