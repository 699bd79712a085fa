/*
 * Holds one page of loaded items, optional extras and a success flag.
 */
package app.profile;

import android.os.Bundle;

import java.util.ArrayList;

public final class PageResult {

    public final ArrayList items = new ArrayList<>();
    public Bundle extras;
    public boolean success;
}
