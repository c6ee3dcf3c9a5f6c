/*
 * Thin helpers that build and show a progress dialog or a yes/no confirmation with callbacks.
 */
package util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class Dialogs {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public static ProgressDialog showProgress(Context context, String title, String message, boolean indeterminate, boolean cancelable) {
        return ProgressDialog.show(context, title, message, indeterminate, cancelable);
    }

    /**
     * The No button cancels instead of dismissing, so onCancel runs for No as well as for back or
     * an outside tap. onConfirm runs only for Yes, and the caller gets the shown dialog.
     */
    public static AlertDialog showConfirm(Context context, int titleRes, int messageRes, int yesRes, int noRes, ConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(yesRes, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(noRes, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
