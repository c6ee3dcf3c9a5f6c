/*
 * Fetches a properties file from the configured update address on a worker thread and compares its
 * versionCode with the installed package's. It publishes checking and then the outcome through one
 * shared LiveData, and also hands the outcome to the caller's listener. statusText turns a Status
 * into the text a dialog shows.
 */
package update;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import dhu.nac.gsgjeztlvyjlap.R;
import tasks.TaskRunner;

/**
 * Checks the update URL for an update-info file (properties versionCode, versionName and url) and
 * compares its version code with the installed one.
 */
public class UpdateManager {

    public enum State { checking, uptodate, available, failed }

    public static class Status {
        public final State state;
        public final String versionName;
        public final String url;

        public Status(State state, String versionName, String url) {
            this.state = state;
            this.versionName = versionName;
            this.url = url;
        }
    }

    /**
     * Shared by all checks. setValue needs the main thread, so check must be called there; the
     * result is set from onPostExecute, which TaskRunner posts to the main looper.
     */
    public static final MutableLiveData<Status> status = new MutableLiveData<>();

    public static LiveData<Status> status() {
        return status;
    }

    /**
     * False before the first check, while the value is still null.
     */
    public static boolean isChecking() {
        Status current = status.getValue();
        return current != null && current.state == State.checking;
    }

    public static PackageInfo packageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * Yields an empty string if the package info cannot be read.
     */
    public static String versionText(Context context) {
        try {
            PackageInfo info = packageInfo(context);
            return context.getString(R.string.update_version, info.versionName, info.versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    public static String statusText(Context context, Status status) {
        switch (status.state) {
            case checking:
                return context.getString(R.string.update_checking);
            case uptodate:
                return context.getString(R.string.update_uptodate);
            case available:
                return context.getString(R.string.update_available, status.versionName);
            default:
                return context.getString(R.string.update_failed);
        }
    }

    /** Starts a check; the status goes to checking, then to its result, which is also handed on. */
    public static void check(Context context, StatusListener listener) {
        status.setValue(new Status(State.checking, null, null));
        TaskRunner.execute(new TaskRunner.Work() {
            // Written on the worker thread and read in onPostExecute after the main-thread post.
            public Status result;

            @Override
            public void doInBackground() {
                Properties info = new Properties();
                try (InputStream in = new URL(UpdateSettings.getUpdateUrl()).openStream()) {
                    info.load(in);
                    // A missing versionCode makes getProperty return null and trim throw, and a
                    // non-numeric one throws on parse; both land in the catch as failed.
                    int versionCode = Integer.parseInt(info.getProperty("versionCode").trim());
                    // Only a strictly greater code counts: remote 12 against installed 11 is
                    // available, while 11 against 11 is uptodate.
                    result = versionCode > packageInfo(context).versionCode
                            ? new Status(State.available, info.getProperty("versionName"), info.getProperty("url"))
                            : new Status(State.uptodate, null, null);
                } catch (Exception e) {
                    result = new Status(State.failed, null, null);
                }
            }

            @Override
            public void onPostExecute() {
                status.setValue(result);
                listener.onStatus(result);
            }
        });
    }

    public interface StatusListener {
        void onStatus(Status status);
    }
}
