package emptyView;

import java.util.Objects;

/**
 * Key of one binding in a {@link management.ViewBinder}: the owner it is bound for and the id of
 * what it binds. Two items with the same owner and id are the same key.
 */
public final class ViewBinderItem {
    public final Object owner;
    public final String id;

    public ViewBinderItem(Object owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ViewBinderItem)) {
            return false;
        }
        ViewBinderItem other = (ViewBinderItem) o;
        return owner == other.owner && Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(owner) * 31 + Objects.hashCode(id);
    }
}
