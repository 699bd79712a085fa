package app.sorting;

import app.appversions.AppItem;

import java.util.Comparator;

/**
 * Orders the installed apps that have an update (UpdateChecker.parseUpdates, kind 7) by their
 * shown label, ignoring case, so the list reads alphabetically.
 */
public final class UpdateSort implements Comparator {
    public final byte kind;

    public UpdateSort(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        return String.CASE_INSENSITIVE_ORDER.compare(((AppItem) left).name, ((AppItem) right).name);
    }
}
