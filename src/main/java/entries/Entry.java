package entries;

import metadata.Attributes;

/** A named entry with attributes; its owner is null until one claims it. */
public abstract class Entry {
    public final String name;
    public final Owner owner;
    public final Attributes attributes;

    protected Entry(String name, Owner owner, Attributes attributes) {
        this.name = name;
        this.owner = owner;
        this.attributes = attributes;
    }
}
