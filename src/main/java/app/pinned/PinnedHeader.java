package app.pinned;

// A header pinned over a list; refresh() redraws it for the list's current position.
public interface PinnedHeader {
   void refresh();
}
