/*
 * Keeps the search activity's suggestion panel in step with the search input's focus: gaining
 * focus feeds the input's current text to the panel, and losing focus resets the panel.
 */
package app.topic;

import android.view.View;

import app.search.view.SuggestionPanel;

import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final search activity;

    public SearchFocusListener(search searchVar) {
        this.activity = searchVar;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ArrayList arrayList = search.cache;
        search searchVar = this.activity;
        SuggestionPanel suggestionPanel = searchVar.panel;
        // Focus changes that arrive before the panel has been created are ignored entirely.
        if (suggestionPanel == null) {
            return;
        }
        if (hasFocus) {
            suggestionPanel.onTextChanged(searchVar.searchInput.getText().toString());
        } else {
            suggestionPanel.reset();
        }
    }
}
