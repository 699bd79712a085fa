/*
 * An equality key built from a StatsBar's first and second values, cast to Scope and Integer, so a
 * value of a different type throws ClassCastException. equals compares both fields with null-safe
 * Equality. The two null slots always match and add a fixed amount to the hash, so only scope and
 * slotId decide equality.
 */
package app.ui3;

import java.util.Arrays;

import app.lang.Equality;

public final class ScopedKey {
    public final Scope scope;
    public final Integer slotId;

    public ScopedKey(StatsBar statsBar) {
        this.scope = (Scope) statsBar.first;
        this.slotId = (Integer) statsBar.second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScopedKey)) {
            return false;
        }
        ScopedKey scopedKey = (ScopedKey) obj;
        if (Equality.equal(this.scope, scopedKey.scope) && Equality.equal(this.slotId, scopedKey.slotId) && Equality.equal(null, null) && Equality.equal(null, null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.scope, this.slotId, null, null});
    }
}
