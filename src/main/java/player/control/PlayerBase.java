/*
 * Shared base for media players. It keeps the play state, scale mode, headers, media info and an
 * optional callback, while subclasses supply the source, timing, seeking and activity lifecycle
 * handling. State changes go through setState, which writes into the PlayerState object and then
 * tells the callback, so pause and stop notify listeners without subclass code. Static helpers
 * show a single-choice dialog, for example to pick a ScaleMode, and report the pick or a cancel
 * through ChoiceCallback.
 */
package player.control;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import constants.DialogTexts;

/**
 * 播放器基类
 */
public abstract class PlayerBase {

    public Context context;
    public String userAgent;
    public PlayerState state;
    public PlayerCallback callback;
    public ScaleMode scaleMode;
    public HashMap<String, String> headers;
    public MediaInfo mediaInfo;

    public PlayerBase(Context context) {
        this.context = context;
        // A fixed desktop-browser user agent is the default; nothing in this class changes it
        // later.
        userAgent = "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36";
        state = new PlayerState();
        scaleMode = ScaleMode.getDefault();
        mediaInfo = MediaInfo.getDefault();
    }

    public static boolean objectsEqual(Object a, Object b) {
        // Null-safe equality: two nulls are equal, a null and a non-null are not, otherwise equals
        // decides.
        return a == null && b == null || a != null && b != null && a.equals(b);
    }

    public static final AlertDialog.Builder createDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static void showSingleChoice(Context context, String title, ScaleMode value, final ChoiceCallback cb) {
        // The preselected row is value.ordinal(), so labels must list the modes in enum
        // declaration order; value must not be null.
        showChoiceDialog(context, title, ScaleMode.labels(context), value.ordinal(), cb);
    }

    public static void showChoiceDialog(Context context, String title, final String[] items, final int value, final ChoiceCallback cb) {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setTitle(title);
        // Picking a row closes the dialog first, then passes the index and its label; items[which]
        // is in range because which indexes the same array.
        builder.setSingleChoiceItems(items, value, (dialog, which) -> {
            dialog.cancel();
            cb.onSelect(which, items[which]);
        });
        // onCancel is reached only through this button, not through the dialog's own cancel on
        // selection.
        builder.setNegativeButton(DialogTexts.CANCEL, (dialog, which) -> {
            cb.onCancel();
            dialog.cancel();
        });
        builder.create();
        builder.show();
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public PlayerState getState() {
        return state;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isLoading() {
        return state.getPlayState() == PlayState.loading;
    }

    public boolean isPaused() {
        return state.getPlayState() == PlayState.pause;
    }

    public abstract boolean isReady();

    public abstract boolean isEnded();

    public boolean isActive() {
        // Loading counts as active, so a buffering player is treated like a playing one.
        return isPlaying() || isLoading();
    }

    public boolean isPlaying() {
        return state.getPlayState() == PlayState.play;
    }

    public abstract String getSourceUrl();

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract boolean canPause();

    public abstract boolean canSeekForward();

    public abstract boolean canSeekBackward();

    public void pause() {
        setState(PlayState.pause);
    }

    public abstract void attachActivity(Activity activity);

    public abstract void detachActivity(Activity activity);

    public abstract void resumeActivity(Activity activity);

    public void onReset() {

    }

    public void seekTo(long pos) {

    }

    public void setState(PlayState state) {
        this.state.setPlayState(state);

        // The callback is optional; with none set, the state still changes silently.
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    public void setScaleMode(ScaleMode mode) {
        this.scaleMode = mode;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        setState(PlayState.stop);
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public interface ChoiceCallback {

        void onSelect(int which, String data);

        void onCancel();
    }
}
