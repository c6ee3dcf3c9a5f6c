/*
 * Robolectric tests for the ad code. They cover banner loading into a container, the rewarded
 * freemium flow, the why-this-ad screen and its error screen, parcel round trips of fallback
 * images, and the rule that platform signals are gathered off the main thread. The helpers build
 * fallback images, open the why-this-ad activity with them and copy parcelables through a Parcel.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.Task;
import com.google.android.tv.ads.controls.ErrorMessageFragment;
import com.google.android.tv.ads.controls.WhyThisAdActivity;
import com.google.android.tv.ads.controls.WhyThisAdFragment;
import com.google.common.util.concurrent.MoreExecutors;
import com.lcs.lazyiptvdeluxe.ui.touch.activities.ActivityTouchPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executors;

import ads.tv.model.IconClickFallbackImage;
import ads.tv.model.IconClickFallbackImageBuilderImpl;
import ads.tv.model.IconClickFallbackImageParcel;
import ads.tv.model.IconClickFallbackImages;
import ads.tv.model.IconClickFallbackImagesParcel;
import ads.tv.model.PlatformSignalCollectorImpl;
import ads.tv.model.ViewIds;
import app.TestUtil;
import freemium.FreemiumDialogs;
import store.FreemiumStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bannerFillsTheContainerOnceAndClears() {
        Activity activity = Robolectric.setupActivity(ActivityTouchPreferences.class);
        FrameLayout container = new FrameLayout(activity);
        AdBannerLoader.loadBanner(activity, container);
        // A second load into the same container must not add another view.
        AdBannerLoader.loadBanner(activity, container);
        assertEquals(1, container.getChildCount());
        // 360 comes from the w360dp qualifier: the banner is expected to be as wide as the screen
        // in dp.
        assertEquals(360, ((AdView) container.getChildAt(0)).adSize.width);
        AdBannerLoader.clearBanner(container);
        assertEquals(0, container.getChildCount());
        // A null container must pass without throwing; there is no assertion after it.
        AdBannerLoader.loadBanner(activity, null);
    }

    @Test
    public void freemiumNeedsAnEarnedReward() throws Exception {
        Activity activity = Robolectric.setupActivity(ActivityTouchPreferences.class);
        FreemiumDialogs.showFreemiumDialog(activity);
        // With no reward queued, the dialog ends in a toast and no activation time is stored.
        TestUtil.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No reward is available now", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains(FreemiumStore.KEY_ACTIVATED_AT));

        // Makes one reward available, so the next attempt earns it and activation is recorded.
        RewardedAd.queueReward(new RewardItem(1, "freemium"));
        FreemiumDialogs.showFreemiumDialog(activity);
        TestUtil.waitFor(() -> "Freemium activated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains(FreemiumStore.KEY_ACTIVATED_AT));
    }

    /**
     * Two copies of the same 64 by 32 PNG image with all properties set, so build does not fail.
     */
    public static IconClickFallbackImages images(String uri) {
        IconClickFallbackImage image = IconClickFallbackImage.builder().setWidth(64).setHeight(32)
                .setAltText("Why this ad").setCreativeType("image/png").setStaticResourceUri(uri).build();
        return IconClickFallbackImages.of(Arrays.asList(image, image)).build();
    }

    public static FragmentActivity showWhyThisAd(String uri) {
        Intent intent = new Intent().putExtra(WhyThisAdFragment.ARG_IMAGES, images(uri));
        // setup drives the activity through create, start and resume so that its fragment shows.
        return Robolectric.buildActivity(WhyThisAdActivity.class, intent).setup().get();
    }

    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void whyThisAdShowsTheImageAndClosesOnBack() throws Exception {
        File file = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real PNG file so the image can be decoded from a file URI.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity activity = showWhyThisAd("file://" + file.getPath());
        ImageView image = activity.findViewById(ViewIds.WHY_THIS_AD_IMAGE);
        TestUtil.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The activity does not finish at once on back; the test expects finishing only after the
        // looper runs.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        TestUtil.waitFor(activity::isFinishing);
    }

    @Test
    public void missingImageShowsTheErrorScreenThatClosesByItsButton() throws Exception {
        // A file URI that does not exist should lead to ErrorMessageFragment instead of the image.
        FragmentActivity activity = showWhyThisAd("file:///missing/icon.png");
        TestUtil.waitFor(() -> shown(activity) instanceof ErrorMessageFragment);
        activity.findViewById(ViewIds.ERROR_MESSAGE_CLOSE).performClick();
        TestUtil.waitFor(activity::isFinishing);
    }

    public static <T> T parcelled(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start after writing; without this, createFromParcel would read from the
        // end.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void fallbackImagesSurviveAParcelAndNameMissingProperties() {
        IconClickFallbackImages images = images("content://icon");
        IconClickFallbackImage image = images.getImages().get(0);
        // Equality after the round trip shows that every property survived, for one image and for
        // the list.
        assertEquals(image, parcelled(image, IconClickFallbackImageParcel.CREATOR));
        assertEquals(images, parcelled(images, IconClickFallbackImagesParcel.CREATOR));
        try {
            new IconClickFallbackImageBuilderImpl().setAltText("alt").build();
            // Reached only if build succeeded. AssertionError is not an IllegalStateException, so
            // it escapes the catch and fails the test.
            throw new AssertionError("built");
        } catch (IllegalStateException e) {
            // The message names each missing property in this order, separated by spaces.
            assertEquals("Missing required properties: width height creativeType staticResourceUri", e.getMessage());
        }
    }

    @Test
    public void signalsAreCollectedOffTheMainThreadOnly() throws Exception {
        Activity activity = Robolectric.setupActivity(ActivityTouchPreferences.class);
        PlatformSignalCollectorImpl collector = new PlatformSignalCollectorImpl();
        Task<Map<String, String>> task = collector.collectSignals(activity, Executors.newSingleThreadExecutor());
        TestUtil.waitFor(task::isComplete);
        assertEquals(activity.getPackageName(), task.getResult().get("package_name"));
        // A direct executor runs the work on the calling main thread. The collector rejects that
        // with an IllegalStateException held in the task.
        Task<Map<String, String>> onMain = collector.collectSignals(activity, MoreExecutors.newDirectExecutorService());
        assertTrue(onMain.getException() instanceof IllegalStateException);
    }
}
