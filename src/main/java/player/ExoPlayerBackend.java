/*
 * Drives ExoPlayer for PlayerBase. attachActivity adds a full-screen SurfaceView to the activity,
 * builds the player, loads the state's uri and starts playback; detachActivity releases the
 * player. Listener events become PlayState values through setState, and video size changes resize
 * the surface for the current scale mode. The control and query methods check for a player first,
 * so before attach or after detach they do nothing or return zero or false.
 */
package player;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.HashMap;

import player.control.PlayState;
import player.control.PlayerBase;
import player.control.ScaleMode;
import player.hls.HlsLoadErrorPolicy;

/**
 * The player on ExoPlayer. It plays the PlayerState's uri with the user agent and headers, into a
 * surface in the attached activity, laid out from the video's size in the scale mode; HLS sources
 * load under HlsLoadErrorPolicy.
 */
public class ExoPlayerBackend extends PlayerBase implements Player.Listener {

    /**
     * Null until attachActivity, and again after detachActivity.
     */
    public ExoPlayer player;
    public SurfaceView surface;
    /**
     * UNKNOWN has zero width and height, which layoutSurface treats as unknown, so the surface
     * fills the area.
     */
    public VideoSize videoSize = VideoSize.UNKNOWN;

    public ExoPlayerBackend(Context context) {
        super(context);
    }

    public MediaSource createMediaSource(Uri uri) {
        // The user agent and any headers from PlayerBase go on every HTTP request; null headers
        // become an empty map.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setDefaultRequestProperties(headers != null ? headers : new HashMap<>());
        // DefaultDataSource reads local and content uris itself and hands network uris to the HTTP
        // factory.
        DataSource.Factory dataSource = new DefaultDataSource.Factory(context, http);
        MediaItem item = MediaItem.fromUri(uri);
        // HLS is inferred from the uri alone, for example an .m3u8 path; anything else loads as a
        // progressive stream.
        if (Util.inferContentType(uri) == C.CONTENT_TYPE_HLS) {
            return new HlsMediaSource.Factory(dataSource)
                    .setLoadErrorHandlingPolicy(new HlsLoadErrorPolicy())
                    .createMediaSource(item);
        }
        return new ProgressiveMediaSource.Factory(dataSource).createMediaSource(item);
    }

    @Override
    public void attachActivity(Activity activity) {
        surface = new SurfaceView(activity);
        // FrameLayout params with centre gravity are what layoutSurface casts to, and what keeps a
        // resized surface centred.
        activity.addContentView(surface, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player = new ExoPlayer.Builder(activity).build();
        // The listener is added before prepare, so the first buffering and ready events are seen.
        player.addListener(this);
        player.setVideoSurfaceView(surface);
        player.setRepeatMode(state.isLooping() ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setMediaSource(createMediaSource(state.getUri()));
        player.prepare();
        player.setPlayWhenReady(true);
        setState(PlayState.loading);
    }

    @Override
    public void resumeActivity(Activity activity) {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void detachActivity(Activity activity) {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Centres the surface in its content area: fit shows the whole picture, zoom covers the area,
     * both keeping the aspect ratio; fill, or a video of unknown size, takes the whole area.
     */
    public void layoutSurface() {
        // The parent is the activity's content frame. Until it is laid out its size is zero, and
        // the surface simply matches it.
        View area = (View) surface.getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surface.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (scaleMode != ScaleMode.fill && videoSize.width > 0 && videoSize.height > 0
                && area.getWidth() > 0 && area.getHeight() > 0) {
            // Display aspect ratio, corrected for non-square pixels.
            float ratio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
            boolean wider = ratio > (float) area.getWidth() / area.getHeight();
            // Width-bound when fitting a wider video or zooming a narrower one. Example: a
            // 1920x1080 video (ratio 1.78) in a 1280x1024 area (ratio 1.25) is wider, so fit gives
            // 1280x720 and zoom gives 1820x1024, centred and cut at the sides.
            if (wider == (scaleMode == ScaleMode.fit)) {
                params.width = area.getWidth();
                params.height = Math.round(area.getWidth() / ratio);
            } else {
                params.width = Math.round(area.getHeight() * ratio);
                params.height = area.getHeight();
            }
        }
        surface.setLayoutParams(params);
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        super.setScaleMode(mode);
        // Without a player the mode is only stored; it takes effect on the next video size change.
        if (player != null) {
            layoutSurface();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        this.videoSize = videoSize;
        layoutSurface();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // READY and IDLE are not mapped here; play and pause come from onIsPlayingChanged.
        if (playbackState == Player.STATE_BUFFERING) {
            setState(PlayState.loading);
        } else if (playbackState == Player.STATE_ENDED) {
            setState(PlayState.stop);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            setState(PlayState.play);
        } else if (player.getPlaybackState() == Player.STATE_READY) {
            setState(PlayState.pause);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Any playback error ends in stop; the error itself is not passed on.
        setState(PlayState.stop);
    }

    @Override
    public boolean isReady() {
        return player != null && player.getPlaybackState() == Player.STATE_READY;
    }

    @Override
    public boolean isEnded() {
        return player != null && player.getPlaybackState() == Player.STATE_ENDED;
    }

    @Override
    public String getSourceUrl() {
        return state.getUri() != null ? state.getUri().toString() : null;
    }

    @Override
    public long getDuration() {
        // ExoPlayer reports C.TIME_UNSET while the duration is unknown, for example on live
        // streams.
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public long getPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public boolean canPause() {
        return player != null;
    }

    @Override
    public boolean canSeekForward() {
        return player != null && player.isCurrentMediaItemSeekable();
    }

    @Override
    public boolean canSeekBackward() {
        return player != null && player.isCurrentMediaItemSeekable();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
        super.pause();
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
        super.stop();
    }

    @Override
    public void seekTo(long pos) {
        if (player != null) {
            player.seekTo(pos);
        }
    }
}
