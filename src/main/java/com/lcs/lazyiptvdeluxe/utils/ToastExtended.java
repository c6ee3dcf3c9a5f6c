/*
 * Shows a string resource as a toast on the given activity: warnings for the short duration,
 * errors for the long one.
 */
package com.lcs.lazyiptvdeluxe.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastExtended {

    public static void showWarning(Activity activity, int message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Activity activity, int message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
