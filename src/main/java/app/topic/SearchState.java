/*
 * Plain holder of search UI state: tag and result lists, a bundle, a count, two flags and a text
 * value.
 */
package app.topic;

import android.os.Bundle;

import java.util.ArrayList;

public final class SearchState {
    public ArrayList tags;
    public ArrayList list;
    public Bundle bundle;
    public int count;
    public boolean checked;
    public boolean visible;
    public String text;
}
