package registry;

/** Holds the function that converts each value before a mapper receives it. */
public final class MapperRegistry {
    public final Object state;

    public MapperRegistry(Object state) {
        this.state = state;
    }
}
