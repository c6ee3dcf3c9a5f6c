/*
 * A TvItem that adds nothing to its id and name.
 */
package models;

public class TvSourceItem extends TvItem {

    public TvSourceItem(long id, String name) {
        super(id, name);
    }
}
