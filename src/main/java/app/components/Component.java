package app.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A component of the dependency graph: the interfaces it provides, whether other components may
 * provide them too, and what it depends on.
 */
public final class Component {
    public final Set<Class> provides;
    public final Set<Dependency> dependencies;
    public final boolean allowMultiple;

    public Component(Set<Class> provides, Set<Dependency> dependencies, boolean allowMultiple) {
        this.provides = Collections.unmodifiableSet(new HashSet<>(provides));
        this.dependencies = Collections.unmodifiableSet(new HashSet<>(dependencies));
        this.allowMultiple = allowMultiple;
    }

    @Override
    public String toString() {
        return "Component<" + provides + ">{allowMultiple=" + allowMultiple + ", deps=" + dependencies + "}";
    }
}
