/*
 * Holds a LocaleList and hands equals, hashCode and toString to it.
 */
package compat;

import android.os.LocaleList;

public final class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList obj) {
        this.localeList = obj;
    }

    public boolean equals(Object other) {
        // There is no type check, so a non-wrapper argument throws ClassCastException and null
        // throws NullPointerException.
        return localeList.equals(((LocaleListWrapper) other).localeList);
    }

    public int hashCode() {
        return localeList.hashCode();
    }

    public String toString() {
        return localeList.toString();
    }
}
