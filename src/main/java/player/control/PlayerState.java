/*
 * Serializable record of a player's play state, scale mode, position, source URI and loop flag;
 * PlayerBase keeps one and updates its play state through setPlayState.
 */
package player.control;

import android.net.Uri;

import java.io.Serializable;

/**
 * 记录播放状态
 */
public class PlayerState implements Serializable {
    public PlayState playState;
    public ScaleMode scaleMode;
    public long position;
    public Uri uri;
    public boolean looping;

    public PlayerState() {
        // Default is paused, fit scaling, position 0, no URI and looping off.
        this(PlayState.pause, ScaleMode.fit, 0);
    }

    public PlayerState(PlayState playState, ScaleMode scaleMode, int position) {
        this.playState = playState;
        this.scaleMode = scaleMode;
        // The int argument widens to the long field, so positions beyond the int range cannot be
        // passed through this constructor.
        this.position = position;
        this.uri = null;
    }

    public long getPosition() {
        return position;
    }

    public Uri getUri() {
        return uri;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isLooping() {
        return looping;
    }

    public PlayState getPlayState() {
        return playState;
    }
}
