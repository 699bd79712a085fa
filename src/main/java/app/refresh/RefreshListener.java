package app.refresh;

/** Told when a pull-to-refresh gesture asks for new content. */
public interface RefreshListener {
    void onRefresh();
}
