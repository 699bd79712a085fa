package types;

import androidx.dynamicanimation.animation.SpringForce;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Small shared helpers: tagged type descriptors that classes register once when they load, the
 * step of a 31-based hash, and spring settings.
 */
public final class TypeLib {

    /** A class with one tag or nested descriptor, and the index it stands at in its parent. */
    public static final class TypeRef {
        public final Class<?> type;
        public final Object tag;
        public final int index;

        public TypeRef(Class<?> type, Object tag, int index) {
            this.type = type;
            this.tag = tag;
            this.index = index;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof TypeRef)) {
                return false;
            }
            TypeRef other = (TypeRef) o;
            return type == other.type && index == other.index && Objects.equals(tag, other.tag);
        }

        @Override
        public int hashCode() {
            return (Objects.hashCode(type) * 31 + Objects.hashCode(tag)) * 31 + index;
        }
    }

    private static final List<TypeRef> REGISTERED = new ArrayList<>();

    private TypeLib() {
    }

    public static TypeRef typeOf(Class<?> type, Object tag) {
        return new TypeRef(type, tag, 0);
    }

    public static TypeRef withIndex(TypeRef ref, int index) {
        return new TypeRef(ref.type, ref.tag, index);
    }

    /** Registers a descriptor once; registering an equal one again changes nothing. */
    public static synchronized void register(TypeRef ref) {
        if (!REGISTERED.contains(ref)) {
            REGISTERED.add(ref);
        }
    }

    public static synchronized List<TypeRef> registered() {
        return Collections.unmodifiableList(new ArrayList<>(REGISTERED));
    }

    /** One step of a 31-based hash: (hash + hash of value) * multiplier, a null value adding 0. */
    public static int hashStep(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static SpringForce createSpring(float finalPosition, float dampingRatio, float stiffness) {
        SpringForce force = new SpringForce(finalPosition);
        force.setDampingRatio(dampingRatio);
        force.setStiffness(stiffness);
        return force;
    }
}
