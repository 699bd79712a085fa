package app.refresh;

import java.util.List;

/** Receives the outcome of a refresh: the new items, or the error that stopped it. */
public interface RefreshHolder {
    void onLoaded(List items);

    void onError(Exception error);
}
