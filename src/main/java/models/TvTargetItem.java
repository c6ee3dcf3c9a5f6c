/*
 * A TvItem that adds nothing to its id and name.
 */
package models;

public class TvTargetItem extends TvItem {

    public TvTargetItem(long id, String name) {
        super(id, name);
    }
}
