/*
 * Mutable holder for one page: its number, rows and a more-pages flag.
 */
package app.adapter;

import java.util.ArrayList;

public final class PageData {
    public int pageNumber;
    public ArrayList items;
    public boolean hasMore;
}
