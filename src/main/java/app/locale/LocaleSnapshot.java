package app.locale;

import java.util.List;

/**
 * An ordered list of locale tags, taken from the device's locale list at one moment.
 */
public final class LocaleSnapshot {

    public final List tags;

    public LocaleSnapshot(List tags) {
        this.tags = tags;
    }
}
