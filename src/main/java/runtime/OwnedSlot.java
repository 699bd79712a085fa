package runtime;

/** A slot value that stands for another object, its owner; a search for the owner matches it. */
public final class OwnedSlot {
    public final Object owner;

    public OwnedSlot(Object owner) {
        this.owner = owner;
    }
}
