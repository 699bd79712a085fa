package entries;

import metadata.Attributes;

/** A secondary entry of a state. */
public final class SecondaryEntry extends Entry {
    public SecondaryEntry(String name, Owner owner, Attributes attributes) {
        super(name, owner, attributes);
    }
}
