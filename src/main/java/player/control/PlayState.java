/*
 * The four states ExoPlayerBackend reports from ExoPlayer's events.
 */
package player.control;

public enum PlayState {
    loading,
    pause,
    play,
    stop
}
