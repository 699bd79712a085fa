package app.ui3;

import java.util.Map;

/**
 * Base of the map entries here. Equality, hash and text follow the Map.Entry contract, so an
 * entry equals any other Map.Entry with an equal key and value. setValue is unsupported unless a
 * subclass overrides it.
 */
public abstract class ApkDownloadButton implements Map.Entry {
    public final int kind;

    public ApkDownloadButton(int kind) {
        this.kind = kind;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        return NullSafeEquality.equalsNullSafe(getKey(), other.getKey())
                && NullSafeEquality.equalsNullSafe(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
