/*
 * A TvItem that adds nothing to its id and name.
 */
package models;

public class TvCardItem extends TvItem {

    public TvCardItem(long id, String name) {
        super(id, name);
    }
}
