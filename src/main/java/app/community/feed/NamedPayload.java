/*
 * A pair of a final name and a JSON payload, compared and hashed by both fields together, with a
 * labeled toString.
 */
package app.community.feed;

import java.util.Objects;

import org.json.JSONObject;

public final class NamedPayload {

    public final String name;

    public final JSONObject payload;

    public NamedPayload(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof NamedPayload) {
            NamedPayload other = (NamedPayload) o;
            // Either field may be null; Objects.equals treats two nulls as equal.
            return Objects.equals(this.name, other.name) && Objects.equals(this.payload, other.payload);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as name hash * 31 + payload hash, with null hashing to 0, which
        // keeps it consistent with equals.
        return Objects.hashCode(this.name) * 31 + Objects.hashCode(this.payload);
    }

    @Override
    public final String toString() {
        Object[] arrays = {this.name, this.payload};
        String joinedNames = "a42688;a22761";
        // Field labels come from a fixed semicolon-separated string and pair with the values by
        // index, so its two entries must stay aligned with arrays. The output has the form
        // NamedPayload[label=name, label=payload].
        String[] names = joinedNames.length() == 0 ? new String[0] : joinedNames.split(";");
        StringBuilder sb = new StringBuilder(NamedPayload.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(arrays[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
