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
        this.home = new ChatActivityHolder(NoticeType.HOME);
        DefaultRoute aDefault = DefaultRoute.INSTANCE;
        this.settings = new ChatActivityHolder(aDefault);
        this.previous = new ChatActivityHolder(null);
        this.draft = new ChatActivityHolder(null);
        this.detail = new ChatActivityHolder(aDefault);
        this.pending = new ChatActivityHolder(aDefault);
        this.history = new ChatActivityHolder(aDefault);
        this.cache = new ChatActivityHolder(aDefault);
        this.current = new ChatActivityHolder(aDefault);
        this.tabs = new ChatActivityHolder(aDefault);
        this.selectedItem = new ChatActivityHolder(ItemSelection.EMPTY);
    }
}
