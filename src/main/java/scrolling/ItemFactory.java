package scrolling;

/**
 * Makes the item at an index from the source it was built over (DispatchFunction kind 4 passes
 * the factory's own source back in).
 */
public abstract class ItemFactory {
    public final Object source;

    protected ItemFactory(Object source) {
        this.source = source;
    }

    public abstract Object itemAt(int index, Object source);
}
