/*
 * A TvItem that adds nothing to its id and name.
 */
package models;

public class TvOptionsItem extends TvItem {

    public TvOptionsItem(long id, String name) {
        super(id, name);
    }
}
