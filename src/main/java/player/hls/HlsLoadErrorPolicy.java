/*
 * Load error policy for HLS playback in ExoPlayer. For each failed load it decides whether to
 * retry, after what delay, and which track or location to exclude. Missing files, cleartext blocks
 * and out-of-range positions are final at once. Parser errors retry a few times, and other errors
 * retry with a growing delay. Rejected HTTP codes, as defined by isRejectedResponseCode, steer
 * both the retry and the fallback choice.
 */
package player.hls;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;

public class HlsLoadErrorPolicy implements LoadErrorHandlingPolicy {

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        // Retries are never cut off by count here. Only a delay of C.TIME_UNSET makes an error
        // final.
        return Integer.MAX_VALUE;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        IOException exception = loadErrorInfo.exception;
        if (exception instanceof FileNotFoundException
            || exception instanceof HttpDataSource.CleartextNotPermittedException
            || DataSourceException.isCausedByPositionOutOfRange(exception)) {
            return C.TIME_UNSET;
        }
        // Retry delay grows by one second per error, capped at five seconds.
        if (exception instanceof ParserException || exception instanceof Loader.UnexpectedLoaderException) {
            // Parser errors end when the load has no media start time or on the fourth error;
            // errorCount 1, 2, 3 wait 0, 1000 and 2000 ms.
            return loadErrorInfo.mediaLoadData.mediaStartTimeMs == C.TIME_UNSET || loadErrorInfo.errorCount > 3 ? C.TIME_UNSET : Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
        } else {
            // Other errors retry without limit unless a rejected code hits a load with no media
            // start time; errorCount 8 gives min(7000, 5000) = 5000 ms.
            return isRejectedResponseCode(exception) && loadErrorInfo.mediaLoadData.mediaStartTimeMs == C.TIME_UNSET ? C.TIME_UNSET : Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
        }
    }

    @Override
    public void onLoadTaskConcluded(long loadTaskId) {
        // Delegates to the interface default; no per-task state is kept here.
        LoadErrorHandlingPolicy.super.onLoadTaskConcluded(loadTaskId);
    }

    @Override
    public FallbackSelection getFallbackSelectionFor(FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo) {
        IOException exception = loadErrorInfo.exception;
        // For rejected HTTP codes, the location is excluded for 300000 ms (5 min) when available.
        // Otherwise the track is excluded for 60000 ms. Returning null means no fallback.
        if (isRejectedResponseCode(exception)) {
            if (fallbackOptions.isFallbackAvailable(FALLBACK_TYPE_LOCATION)) {
                return new FallbackSelection(FALLBACK_TYPE_LOCATION, 300000L);
            }
            if (fallbackOptions.isFallbackAvailable(FALLBACK_TYPE_TRACK)) {
                return new FallbackSelection(FALLBACK_TYPE_TRACK, 60000L);
            }
        } else if (exception instanceof HlsPlaylistTracker.PlaylistStuckException) {
            // A stuck playlist only excludes the track, for 5000 ms, and never the location.
            if (fallbackOptions.isFallbackAvailable(FALLBACK_TYPE_TRACK)) {
                return new FallbackSelection(FALLBACK_TYPE_TRACK, 5000L);
            }
        }
        return null;
    }

    public boolean isRejectedResponseCode(IOException exception) {
        if (exception instanceof HttpDataSource.InvalidResponseCodeException) {
            int responseCode = ((HttpDataSource.InvalidResponseCodeException) exception).responseCode;
            // Treated as rejected: 403, 404, 410, 416, 500 and 503; any other code, or an
            // exception that carries no HTTP status, returns false.
            return responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_NOT_FOUND
                    || responseCode == HttpURLConnection.HTTP_GONE || responseCode == 416
                    || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR || responseCode == HttpURLConnection.HTTP_UNAVAILABLE;
        }
        return false;
    }
}
