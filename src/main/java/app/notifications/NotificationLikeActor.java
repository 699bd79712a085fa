/*
 * Immutable value holding a user's id, name, avatar URL and verification level, with equals,
 * hashCode and toString built over all four fields.
 */
package app.notifications;
import app.typelib.DrawableFactory;

public final class NotificationLikeActor {
    
    public final String userId;
    
    public final String name;
    
    public final String avatarUrl;
    
    public final int verificationLevel;

    /**
     * Takes verificationLevel first, unlike the field order. Arguments are stored without checks,
     * but equals and hashCode need the three Strings to be non-null.
     */
    public NotificationLikeActor(int verificationLevel, String userId, String name, String avatarUrl) {
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.verificationLevel = verificationLevel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NotificationLikeActor) {
                NotificationLikeActor other = (NotificationLikeActor) obj;
                if (this.userId.equals(other.userId) && this.name.equals(other.name)
                        && this.avatarUrl.equals(other.avatarUrl)
                        && this.verificationLevel == other.verificationLevel) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.userId.hashCode() * 31;
        result = DrawableFactory.addStringHash(result, 31, this.name);
        result = DrawableFactory.addStringHash(result, 31, this.avatarUrl);
        // Integer.hashCode returns the level itself, so it is added unmixed; levels 2 and 3 with
        // all other fields equal give hashes one apart.
        return Integer.hashCode(this.verificationLevel) + result;
    }

    @Override
    public final String toString() {
        return "NotificationLikeActor(userId=" + this.userId + ", name=" + this.name + ", avatarUrl=" + this.avatarUrl
                + ", verificationLevel=" + this.verificationLevel + ")";
    }
}
