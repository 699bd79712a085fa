package metadata;

import java.util.Map;

/** Named attributes carried by an entry. */
public final class Attributes {
    public final Map<String, Object> values;

    public Attributes(Map<String, Object> values) {
        this.values = values;
    }
}
