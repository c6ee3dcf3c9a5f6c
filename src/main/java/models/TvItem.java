package models;

import java.io.Serializable;

/** An item the TV screens show and hand back: an id and a name. */
public class TvItem implements Serializable {
    public long id;
    public String name;

    public TvItem(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
