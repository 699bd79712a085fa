/*
 * Wraps a Locale so that equality and hashing follow its BCP 47 language tag. Two distinct Locale
 * objects with the same tag therefore compare equal and hash alike.
 */
package app.locale;

import app.text.StringUtils;

import java.util.Locale;

public final class LocaleTag {

    public final Locale locale;

    public LocaleTag(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (!(o instanceof LocaleTag)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        // Comparing the tag strings rather than the Locale objects keeps equals consistent with
        // hashCode, which hashes the same string.
        return StringUtils.areEqual(this.locale.toLanguageTag(), ((LocaleTag) o).locale.toLanguageTag());
    }

    @Override
    public final int hashCode() {
        return locale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return locale.toLanguageTag();
    }
}
