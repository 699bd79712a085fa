package entries;

import metadata.Attributes;

/** The primary entry of a state. */
public final class PrimaryEntry extends Entry {
    public PrimaryEntry(String name, Owner owner, Attributes attributes) {
        super(name, owner, attributes);
    }
}
