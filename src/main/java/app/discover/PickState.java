/*
 * Saved collection page state, filled by PageDataSupplier kind 9 from the page's fields.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

public final class PickState {
    public ArrayList items;
    public boolean loading;
    public String title;
    public int position;
    public boolean enabled;
    public Bundle extras;
}
