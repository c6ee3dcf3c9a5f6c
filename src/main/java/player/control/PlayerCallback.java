/*
 * Receives each PlayState change a player reports.
 */
package player.control;

public interface PlayerCallback {
    void onStateChanged(PlayState state);
}
