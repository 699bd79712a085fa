package app.ui3;

/**
 * Key of a provided interface in DependencyGraphResolver: the interface and whether it is provided
 * as a set (allowMultiple), so single and multiple providers of one interface are kept apart.
 * Equal when both parts are equal.
 */
public final class ComponentKey {
    public final Class anInterface;
    public final boolean set;

    public ComponentKey(Class anInterface, boolean set) {
        this.anInterface = anInterface;
        this.set = set;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) obj;
        return other.anInterface.equals(this.anInterface) && other.set == this.set;
    }

    @Override
    public int hashCode() {
        return ((this.anInterface.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.set).hashCode();
    }
}
