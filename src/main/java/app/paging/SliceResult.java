package app.paging;

import java.util.List;

/**
 * One slice read from a SlotSource: the pairs collected so far followed by the fetched ones, and
 * the source's state at the time of the fetch.
 */
public final class SliceResult {
    public final List pairs;
    public final Object state;

    public SliceResult(List pairs, Object state) {
        this.pairs = pairs;
        this.state = state;
    }
}
