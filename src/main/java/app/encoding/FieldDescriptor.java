package app.encoding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Names one field of an encoded object, with the properties (keyed by type) that tell an encoder
 * how to write it, such as its field tag.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map<Object, Object> properties;

    public FieldDescriptor(Map<?, ?> properties, String name) {
        this.name = name;
        this.properties = Collections.unmodifiableMap(new HashMap<Object, Object>(properties));
    }

    /** The property stored under key, or null. */
    public Object getProperty(Object key) {
        return properties.get(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldDescriptor && name.equals(((FieldDescriptor) other).name)
                && properties.equals(((FieldDescriptor) other).properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
