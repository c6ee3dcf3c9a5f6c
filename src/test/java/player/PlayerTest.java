/*
 * Tests the ExoPlayer backend and its HLS load-error policy. One test attaches the player to a
 * Robolectric activity, serves 404 for every request, and checks that playback stops after a
 * single request and can still be paused. Another feeds a 16:9 video size and checks the surface
 * size for the default and a chosen scale mode, plus the scale dialog's cancel path. The remaining
 * tests call HlsLoadErrorPolicy directly with LoadErrorInfo built by error() and code(), checking
 * retry delays, give-up cases and fallback exclusion.
 */
package player;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackSelection;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.lcs.lazyiptvdeluxe.ui.touch.activities.ActivityTouchPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.TestUtil;
import player.control.PlayState;
import player.control.PlayerBase;
import player.control.ScaleMode;
import player.hls.HlsLoadErrorPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Equals ExoPlayer's C.TIME_UNSET, Long.MIN_VALUE + 1; as a retry delay it means do not retry,
     * and as a media start time it marks a load with no media position.
     */
    public static final long UNSET = -9223372036854775807L;

    @Test
    public void hlsPlaylistAnswering404IsGivenUpWithoutRetry() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        Activity activity = Robolectric.setupActivity(ActivityTouchPreferences.class);
        ExoPlayerBackend player = new ExoPlayerBackend(activity);
        List<PlayState> states = Collections.synchronizedList(new ArrayList<>());
        player.setCallback(states::add);
        String url = TestUtil.url(server, "live.m3u8");
        player.getState().setUri(Uri.parse(url));
        try {
            player.attachActivity(activity);
            // attachActivity reports loading synchronously, before any request completes.
            assertEquals(PlayState.loading, states.get(0));
            assertEquals(url, player.getSourceUrl());
            TestUtil.waitFor(() -> states.contains(PlayState.stop));
            // Exactly one request: the 404 on the playlist is final, with no retry.
            assertEquals(1, requests.get());
            player.pause();
            // Pause still works after the stop and is reported as the latest state.
            assertEquals(PlayState.pause, states.get(states.size() - 1));
            assertTrue(player.isPaused());
        } finally {
            player.detachActivity(activity);
            server.stop(0);
        }
    }

    @Test
    public void scaleModeChoiceLaysOutTheSurfaceOrIsCancelled() {
        Activity activity = Robolectric.setupActivity(ActivityTouchPreferences.class);
        ExoPlayerBackend player = new ExoPlayerBackend(activity);
        // A file that does not exist; only the surface layout is tested, not playback.
        player.getState().setUri(Uri.parse("file:///missing.mp4"));
        List<String> calls = new ArrayList<>();
        PlayerBase.ChoiceCallback callback = new PlayerBase.ChoiceCallback() {
            @Override
            public void onSelect(int which, String data) {
                calls.add(which + ":" + data);
                player.setScaleMode(ScaleMode.values()[which]);
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        try {
            player.attachActivity(activity);
            // Reports a 1920x1080 video as if decoded; the layout runs on the main looper, so the
            // looper is idled.
            player.onVideoSizeChanged(new VideoSize(1920, 1080));
            shadowOf(Looper.getMainLooper()).idle();
            View area = (View) player.surface.getParent();
            // The area is expected to be portrait, so the default mode fits the width; for a
            // 360-pixel-wide area the height is round(360*9/16) = round(202.5) = 203.
            assertTrue(area.getHeight() > area.getWidth());
            assertEquals(area.getWidth(), player.surface.getWidth());
            assertEquals(Math.round(area.getWidth() * 9 / 16f), player.surface.getHeight());
            PlayerBase.showSingleChoice(activity, "Scale", player.getScaleMode(), callback);
            ListView list = ((AlertDialog) TestUtil.dialog()).getListView();
            assertEquals(ScaleMode.values().length, list.getAdapter().getCount());
            // The current mode, the first value, is the checked entry.
            assertEquals(0, list.getCheckedItemPosition());
            // Picking position 2 calls onSelect with 2 and its label Zoom, which sets that mode;
            // the surface then fills the height, and its width becomes height*16/9, wider than the
            // area.
            list.performItemClick(null, 2, 2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Math.round(area.getHeight() * 16 / 9f), player.surface.getWidth());
            assertEquals(area.getHeight(), player.surface.getHeight());
            PlayerBase.showSingleChoice(activity, "Scale", ScaleMode.fill, callback);
            // The negative button calls onCancel and selects nothing, so calls holds only the Zoom
            // pick and cancel.
            TestUtil.click(TestUtil.dialog(), DialogInterface.BUTTON_NEGATIVE);
            assertEquals("[2:Zoom, cancel]", calls.toString());
        } finally {
            player.detachActivity(activity);
        }
    }

    /**
     * Builds error info for one failed load with the given media start time and the count of
     * errors so far, which the policy uses to pick delays; the other fields are fixed.
     */
    public static LoadErrorInfo error(IOException exception, long mediaStartTimeMs, int errorCount) {
        return new LoadErrorInfo(new LoadEventInfo(1, new DataSpec(Uri.EMPTY), 0),
                new MediaLoadData(1, 0, null, 0, null, mediaStartTimeMs, UNSET), exception, errorCount);
    }

    /**
     * An HTTP status error with the given code, no message or headers, and an empty body.
     */
    public static HttpDataSource.InvalidResponseCodeException code(int responseCode) {
        return new HttpDataSource.InvalidResponseCodeException(responseCode, null, null,
                Collections.emptyMap(), new DataSpec(Uri.EMPTY), new byte[0]);
    }

    @Test
    public void missingFilesAndRejectedPlaylistsAreFinal() {
        HlsLoadErrorPolicy policy = new HlsLoadErrorPolicy();
        // FileNotFoundException is not retried.
        assertEquals(UNSET, policy.getRetryDelayMsFor(error(new FileNotFoundException(), 0, 1)));
        // A 404 on a load with no media time, as for a playlist, is given up at once; with a media
        // time, the second error waits 1000 ms.
        assertEquals(UNSET, policy.getRetryDelayMsFor(error(code(404), UNSET, 1)));
        assertEquals(1000, policy.getRetryDelayMsFor(error(code(404), 0, 2)));
        // A 401 on the first error retries with no delay.
        assertEquals(0, policy.getRetryDelayMsFor(error(code(401), UNSET, 1)));
        // Integer.MAX_VALUE leaves the decision to give up to getRetryDelayMsFor.
        assertEquals(Integer.MAX_VALUE, policy.getMinimumLoadableRetryCount(1));
    }

    @Test
    public void retryDelaysGrowBySecondsUpToTheirLimits() {
        HlsLoadErrorPolicy policy = new HlsLoadErrorPolicy();
        ParserException parser = ParserException.createForMalformedManifest("bad", null);
        // Malformed manifest: delays grow by one second per error after the first, 0 and then 2000
        // on the third, and the fourth gives up.
        assertEquals(0, policy.getRetryDelayMsFor(error(parser, 0, 1)));
        assertEquals(2000, policy.getRetryDelayMsFor(error(parser, 0, 3)));
        assertEquals(UNSET, policy.getRetryDelayMsFor(error(parser, 0, 4)));
        // With no media time, a parser error is not retried.
        assertEquals(UNSET, policy.getRetryDelayMsFor(error(parser, UNSET, 1)));
        // A plain IOException is still retried on the ninth error, waiting 5000 ms.
        assertEquals(5000, policy.getRetryDelayMsFor(error(new IOException(), 0, 9)));
    }

    @Test
    public void fallbackExcludesLocationsThenTracks() {
        HlsLoadErrorPolicy policy = new HlsLoadErrorPolicy();
        // FallbackOptions takes location count, excluded locations, track count and excluded
        // tracks; with two locations a 503 excludes the location (type 1) for five minutes.
        FallbackSelection location = policy.getFallbackSelectionFor(new FallbackOptions(2, 0, 2, 0), error(code(503), 0, 1));
        assertEquals(1, location.type);
        assertEquals(300000L, location.exclusionDurationMs);
        // With one location but two tracks, the 503 excludes the track (type 2) for one minute.
        FallbackSelection track = policy.getFallbackSelectionFor(new FallbackOptions(1, 0, 2, 0), error(code(503), 0, 1));
        assertEquals(2, track.type);
        assertEquals(60000L, track.exclusionDurationMs);
        LoadErrorInfo stuck = error(new HlsPlaylistTracker.PlaylistStuckException(Uri.EMPTY), 0, 1);
        // A stuck playlist excludes the track for only five seconds, and gets no fallback when
        // there is no other track.
        assertEquals(5000L, policy.getFallbackSelectionFor(new FallbackOptions(1, 0, 2, 0), stuck).exclusionDurationMs);
        assertNull(policy.getFallbackSelectionFor(new FallbackOptions(1, 0, 1, 0), stuck));
        // A plain IOException gets no fallback here, even with a spare location.
        assertNull(policy.getFallbackSelectionFor(new FallbackOptions(2, 0, 2, 0), error(new IOException(), 0, 1)));
    }
}
