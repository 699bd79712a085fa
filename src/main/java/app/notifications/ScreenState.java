package app.notifications;

import app.chat.ChatActivityHolder;
import app.runtime.ContextLookup;

/**
 * Holds the screen's values, each in a mutableState holder. home starts at HOME, previous and
 * draft at null, selectedItem at EMPTY, and the rest at DefaultRoute. expanded is a plain field, not a
 * holder.
 */
public final class ScreenState {

    public final ChatActivityHolder home;
    public final ChatActivityHolder settings;
    public final ChatActivityHolder previous;
    public final ChatActivityHolder draft;
    public final ChatActivityHolder detail;
    public final ChatActivityHolder pending;
    public final ChatActivityHolder history;
    public final ChatActivityHolder cache;
    public final ChatActivityHolder current;
    public final ChatActivityHolder tabs;
    public final ChatActivityHolder selectedItem;
    public boolean expanded;

    public ScreenState() {
        this.home = ContextLookup.mutableState(NoticeType.HOME);
        DefaultRoute aDefault = DefaultRoute.INSTANCE;
        this.settings = ContextLookup.mutableState(aDefault);
        this.previous = ContextLookup.mutableState(null);
        this.draft = ContextLookup.mutableState(null);
        this.detail = ContextLookup.mutableState(aDefault);
        this.pending = ContextLookup.mutableState(aDefault);
        this.history = ContextLookup.mutableState(aDefault);
        this.cache = ContextLookup.mutableState(aDefault);
        this.current = ContextLookup.mutableState(aDefault);
        this.tabs = ContextLookup.mutableState(aDefault);
        this.selectedItem = ContextLookup.mutableState(ItemSelection.EMPTY);
    }
}
