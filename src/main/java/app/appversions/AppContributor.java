/*
 * Value holder pairing a user id with that user's JSON record, compared and hashed on both fields.
 */
package app.appversions;

import org.json.JSONObject;

public final class AppContributor {
    public final long userId;
    public final JSONObject user;
    public AppContributor(long userId, JSONObject user) {
        this.userId = userId;
        this.user = user;
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // user must be non-null here and in hashCode, because both call its methods directly. The
        // JSON part is compared with JSONObject's own equals.
        return o instanceof AppContributor
                && this.userId == ((AppContributor) o).userId
                && this.user.equals(((AppContributor) o).user);
    }
    @Override
    public final int hashCode() {
        return (31 * Long.hashCode(this.userId)) + this.user.hashCode();
    }
    @Override
    public final String toString() {
        return "AppContributor(id=" + this.userId + ", user=" + this.user + ")";
    }
}
