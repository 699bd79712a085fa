/*
 * Plain mutable holder, with no methods, for a draft's title, cover, privacy flag, item list,
 * paging state, extras and update time.
 */
package app.profile;

import android.os.Bundle;

import java.util.ArrayList;

public final class ProfileDraft {
    public String title;
    public String coverUrl;
    public boolean isPrivate;
    public ArrayList items;
    public boolean isLoading;
    public boolean hasMore;
    public int pageIndex;
    public Bundle extras;
    public boolean isEdited;
    public boolean isDraft;
    public long updatedAt;
}
