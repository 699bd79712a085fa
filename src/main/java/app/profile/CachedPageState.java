/*
 * Groups a ready flag, a raw item list and a saved Bundle.
 */
package app.profile;

import android.os.Bundle;

import java.util.ArrayList;

public final class CachedPageState {
    public boolean ready;
    public ArrayList items;
    public Bundle state;
}
