/*
 * Handles taps on keyword views in the search activity: type 0 runs a search for the stored
 * keyword, and any other type removes that keyword from the activity's selected keywords.
 */
package app.topic;

import android.view.View;

import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;

public final class SearchActionClickListener implements View.OnClickListener {
    public final byte type;
    public final search activity;
    public final String keyword;

    public SearchActionClickListener(search activity, String keyword, byte type) {
        this.type = type;
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ArrayList arrayList = search.cache;
                this.activity.runSearch(this.keyword);
                break;
            default:
                ArrayList arrayList2 = search.cache;
                search searchVar = this.activity;
                // Removal happens only while selection is enabled. Tags are refreshed and history
                // saved only when the keyword was actually in the set, so a second tap on an
                // already removed keyword does nothing.
                if (searchVar.selectionEnabled && searchVar.selectedKeywords.remove(this.keyword)) {
                    searchVar.refreshTags();
                    searchVar.saveHistory();
                    break;
                }
                break;
        }
    }
}
