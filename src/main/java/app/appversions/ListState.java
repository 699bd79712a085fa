/*
 * Immutable list screen state made of the items, the loading and checked flags, and an error text,
 * compared and printed by value. The flag-based constructor and copy use bit masks to choose
 * defaults or keep old values.
 */
package app.appversions;

import kotlin.collections.EmptyList;
import app.lang.Equality;
import app.errors.ErrorFactory;

import java.util.List;

public final class ListState {
    public final List<AppItem> items;
    public final boolean loading;
    public final boolean checked;
    public final String error;
    public ListState(List items, boolean loading, boolean checked, String error) {
        this.items = items;
        this.loading = loading;
        this.checked = checked;
        this.error = error;
    }
    /**
     * Bit 1 empties the list and bit 4 clears checked; loading is false and error is null. For
     * flags 5 the result is an empty list with checked false.
     */
    public ListState(List items, int flags) {
        this((flags & 1) != 0 ? EmptyList.INSTANCE : items, false, (flags & 4) == 0, null);
    }
    /**
     * Bit 1 keeps the old items, bit 2 the old loading flag and bit 8 the old error; checked is
     * always carried over. For example, flags 9 keeps items and error and takes the loading
     * argument.
     */
    public static ListState copy(ListState state, List items, boolean loading, String error, int flags) {
        if ((flags & 1) != 0) {
            items = state.items;
        }
        boolean newLoading = (flags & 2) != 0 ? state.loading : loading;
        boolean checked = state.checked;
        String newError = (flags & 8) != 0 ? state.error : error;
        return new ListState(items, newLoading, checked, newError);
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListState))
            return false;
        ListState other = (ListState) o;
        if (!Equality.equal(this.items, other.items))
            return false;
        if (this.loading != other.loading)
            return false;
        if (this.checked != other.checked)
            return false;
        if (!Equality.equal(this.error, other.error))
            return false;
        return true;
    }
    @Override
    public final int hashCode() {
        int hashCombine = ErrorFactory.combineHash(ErrorFactory.combineHash(this.items.hashCode() * 31, 31, this.loading), 31, this.checked);
        String str = this.error;
        return hashCombine + (str == null ? 0 : str.hashCode());
    }
    @Override
    public final String toString() {
        return "State(items=" + this.items + ", loading=" + this.loading + ", checked=" + this.checked + ", error=" + this.error + ")";
    }
}
