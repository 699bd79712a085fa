/*
 * Plain mutable holder for one page's saved state: bundle extras, title, entries, page number and
 * three flags.
 */
package app.adapter;

import android.os.Bundle;

import java.util.ArrayList;

public final class PageSnapshot {
    public Bundle extras;
    public String title;
    public ArrayList entries;
    public int pageNumber;
    public boolean isEnabled;
    public boolean isVisible;
    public boolean hasNextPage;
}
