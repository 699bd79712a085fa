/*
 * Returns for non-null values and passes null to MediaExtractorsFactory.__throwNPE with a message
 * about @Provides methods.
 */
package app.ui3;

import compat.MediaExtractorsFactory;

public abstract class ProvidesNullChecks {
    public static void checkNotNull(Object value) {
        if (value != null) {
            return;
        }
        MediaExtractorsFactory.__throwNPE("Cannot return null from a non-@Nullable @Provides method");
    }
}
