/*
 * Playlist entry type that passes its id and name straight to TvItem.
 */
package playlist;

import models.TvItem;

public class TvPlaylistItem extends TvItem {

    public TvPlaylistItem(long id, String name) {
        super(id, name);
    }
}
