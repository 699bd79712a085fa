/*
 * Mutable snapshot of one tab: its index, title, items, loading flag, two response states and
 * extras.
 */
package app.topic;

import android.os.Bundle;

import java.util.ArrayList;

public final class PageState {
    public int tabIndex;
    public String title;
    public ArrayList items;
    public boolean loading;
    public ResponseData mainState;
    public ResponseData secondaryState;
    public Bundle extras;
}
