package player.control;

/** What is known of the playing media; nothing until a player fills it. */
public class MediaInfo {

    public static MediaInfo getDefault() {
        return new MediaInfo();
    }
}
