/*
 * Points dialog code at the platform's own Cancel string resource.
 */
package constants;

public class DialogTexts {
    public static final int CANCEL = android.R.string.cancel;
}
