package a14052;

import androidx.compose.foundation.lazy.LazyListState;

/** The scroll state of a lazy list (Compose's LazyListState, obfuscated). */
public final class a38675_2 {
    public final LazyListState state;

    public a38675_2(LazyListState state) {
        this.state = state;
    }

    /** Scrolls the list to the item at index with an animation (animateScrollToItem). */
    public static Object a46990(a38675_2 listState, int index, kotlin.coroutines.Continuation continuation) {
        return listState.state.animateScrollToItem(index, 0, continuation);
    }
}
