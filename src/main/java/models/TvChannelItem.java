/*
 * A TvItem that adds nothing to its id and name.
 */
package models;

public class TvChannelItem extends TvItem {

    public TvChannelItem(long id, String name) {
        super(id, name);
    }
}
