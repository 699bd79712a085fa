/*
 * Immutable value for one vote activity, holding its id, title and phase as VotePresenter builds
 * it from the activity JSON. Equality compares all three fields and calls equals on title, so
 * title must not be null; hashCode mixes the same three fields, so equal events hash alike.
 */
package app.vote;

import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class PhotoEvent {
    public final int id;
    public final String phase;
    public final String title;

    /**
     * The second argument becomes title and the third becomes phase, which is the reverse of the
     * order the fields are declared in.
     */
    public PhotoEvent(int i, String str, String str2) {
        this.id = i;
        this.title = str;
        this.phase = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoEvent)) {
            return false;
        }
        PhotoEvent photoEvent = (PhotoEvent) obj;
        if (this.id != photoEvent.id || !this.title.equals(photoEvent.title) || !this.phase.equals(photoEvent.phase)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.phase.hashCode() + DrawableFactory.hash(Integer.hashCode(this.id) * 31, 31, this.title);
    }

    @Override
    public final String toString() {
        return ErrorFactory.concat(new StringBuilder("PhotoEvent(id=").append(this.id).append(", title=")
                .append(this.title).append(", phase="), this.phase, ")");
    }
}
