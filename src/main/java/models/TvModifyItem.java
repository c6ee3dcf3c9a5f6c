/*
 * A TvItem that adds nothing to its id and name.
 */
package models;

public class TvModifyItem extends TvItem {

    public TvModifyItem(long id, String name) {
        super(id, name);
    }
}
