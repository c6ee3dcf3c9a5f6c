package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import dhu.nac.gsgjeztlvyjlap.R;

public class UpdateDialog {

    /**
     * Checks for an update and shows the result; for a newer version it offers to open the download
     * link. With onlyWhenAvailable, nothing is shown unless a newer version exists.
     */
    public static void show(Activity activity, boolean onlyWhenAvailable) {
        UpdateManager.check(activity, status -> {
            boolean available = status.state == UpdateManager.State.available;
            if (activity.isFinishing() || (onlyWhenAvailable && !available)) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(R.string.update)
                    .setMessage(UpdateManager.statusText(activity, status));
            if (available) {
                builder.setPositiveButton(R.string.update_download, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(status.url))));
                builder.setNegativeButton(android.R.string.cancel, null);
            } else {
                builder.setPositiveButton(android.R.string.ok, null);
            }
            builder.show();
        });
    }
}
