/*
 * Boots the preferences activity under Robolectric and optionally clicks one preference. It then
 * renders the window to a PNG and prints the visible texts of the screen and of any open dialog.
 * main hands the key to the test through a system property and exits with 0 on success, 1
 * otherwise.
 */
package app.start;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.lcs.lazyiptvdeluxe.ui.touch.activities.ActivityTouchPreferences;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app in its host here, Robolectric: BaseApplication and the launcher activity. With a
 * settings key as argument, that entry is clicked first. Writes a screenshot and prints the titles
 * the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // JUnitCore builds the test class itself, so the argument travels as a system property; an
        // empty value means no click.
        System.setProperty("app.start.click", args.length > 0 ? args[0] : "");
        boolean ok = new JUnitCore().run(AppStart.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(ActivityTouchPreferences.class);
        // Runs the work the activity posted while starting, so the preference fragment is in
        // place.
        shadowOf(getMainLooper()).idle();
        String key = System.getProperty("app.start.click", "");
        if (!key.isEmpty()) {
            // Assumes the root preference fragment sits in android.R.id.content; the cast fails
            // otherwise.
            PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                    activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            fragment.onPreferenceTreeClick(fragment.findPreference(key));
            // About a second of looper idling and real sleeps, which lets background work started
            // by the click post its results.
            for (int i = 0; i < 50; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // Re-measures and lays out at the current window size, so draw renders into a bitmap of
        // exactly that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory the JVM was started in.
        File out = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out);
        System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
        printTexts(root);
        // Dialogs have their own window outside the activity's decor view, so they are printed
        // separately.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the views depth-first in child order. It prints only shown TextViews that hold text,
     * and that includes buttons, since they extend TextView.
     */
    public static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
