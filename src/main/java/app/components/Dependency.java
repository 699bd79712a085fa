package app.components;

/**
 * One dependency of a component: the interface it needs, its kind (0 required, 1 optional,
 * 2 the set of all providers) and whether it is only resolved later (deferred), which keeps it out
 * of cycle checks.
 */
public final class Dependency {
    public final Class<?> iface;
    public final int kind;
    public final boolean deferred;

    public Dependency(Class<?> iface, int kind, boolean deferred) {
        this.iface = iface;
        this.kind = kind;
        this.deferred = deferred;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Dependency)) {
            return false;
        }
        Dependency that = (Dependency) other;
        return iface == that.iface && kind == that.kind && deferred == that.deferred;
    }

    @Override
    public int hashCode() {
        return (iface.hashCode() * 31 + kind) * 31 + (deferred ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Dependency{iface=" + iface.getName() + ", kind=" + kind + ", deferred=" + deferred + "}";
    }
}
