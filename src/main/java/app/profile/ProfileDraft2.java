/*
 * Plain mutable holder for paged list state, a title and extra Bundle values.
 */
package app.profile;

import android.os.Bundle;

import java.util.ArrayList;

public final class ProfileDraft2 {
    public ArrayList items;
    public boolean loading;
    public int pageIndex;
    public boolean hasMore;
    public String title;
    public Bundle extras;
}
