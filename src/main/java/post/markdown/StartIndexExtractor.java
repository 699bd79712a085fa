/*
 * Maps an object, which must be a StyledRange, to its start offset; any other type throws
 * ClassCastException.
 */
package post.markdown;

import java.util.function.ToIntFunction;

public final class StartIndexExtractor implements ToIntFunction {
    @Override
    public final int applyAsInt(Object value) {
        return ((StyledRange) value).start;
    }
}
