/*
 * Immutable holder of a single value taken from a Builder, with equality and hashing based only on
 * that value.
 */
package app.ui3;

import java.util.Arrays;

import app.builder.Builder;
import app.lang.Equality;

public final class ValueWrapper 
{
    public final AnimationEndListener value;

    public ValueWrapper(Builder builder) 
    {
        // The cast throws ClassCastException if the builder holds any other type there.
        this.value = (AnimationEndListener) builder.accentColor;
    }

    public final boolean equals(Object obj) 
    {
        if (obj == this) 
        {
            return true;
        }
        if (!(obj instanceof ValueWrapper)) 
        {
            return false;
        }
        ValueWrapper rv = (ValueWrapper) obj;
        return Equality.equal(this.value, rv.value);
    }

    /**
     * Hashing a one-element array of the value keeps hashCode consistent with equals.
     */
    public final int hashCode() { return Arrays.hashCode(new Object[]{this.value}); }
}
