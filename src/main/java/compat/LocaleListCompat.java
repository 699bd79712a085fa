/*
 * Wraps an Android LocaleList in a LocaleListWrapper and forwards size, lookup, equality, hashing
 * and text to it. Lists are built from a LocaleList or from a comma-separated string of language
 * tags. Null or empty input gives the shared EMPTY instance.
 */
package compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleListWrapper wrapped;
    /**
     * One shared instance holding a list with no locales.
     */
    public static final LocaleListCompat EMPTY = wrap(new LocaleList(new Locale[0]));

    public LocaleListCompat(LocaleListWrapper wrapped) {
        this.wrapped = wrapped;
    }

    public static LocaleListCompat forLanguageTags(String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps trailing empty entries, so "en,fr," gives three locales, not two.
        String[] tags = languageTags.split(",", -1);
        Locale[] locales = new Locale[tags.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = Locale.forLanguageTag(tags[i]);
        }
        return wrap(new LocaleList(locales));
    }

    public static LocaleListCompat wrap(LocaleList locales) {
        return new LocaleListCompat(new LocaleListWrapper(locales));
    }

    public Locale getLocale(int index) {
        return wrapped.localeList.get(index);
    }

    public int size() {
        return wrapped.localeList.size();
    }

    public boolean equals(Object other) {
        // Equal only to another LocaleListCompat whose wrapped list is equal.
        return (other instanceof LocaleListCompat) && wrapped.equals(((LocaleListCompat) other).wrapped);
    }

    public int hashCode() {
        return wrapped.localeList.hashCode();
    }

    public String toString() {
        return wrapped.localeList.toString();
    }
}
