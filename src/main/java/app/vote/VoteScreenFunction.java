/*
 * Three small functions that share one VotePresenter, selected by kind. Kind 0 builds a
 * RefreshRecyclerLayout for a Context. Kind 1 fills a LazyListScope with the presenter's loaded
 * items plus an optional footer. Any other kind maps a list index to an item key.
 */
package app.vote;

import android.content.Context;
import app.callbacks2.Interpolation;
import app.chat.IndexedListGetter;
import app.core2.SwitchFunction;
import app.notifications.IndexMapper;
import app.notifications.ScreenContentFunction;
import kotlin.jvm.functions.Function1;
import app.collections.ListUtils;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import app.result.UnitValue;
import java.util.List;

public final class VoteScreenFunction implements Function1 {

    public final byte kind;
    public final VotePresenter presenter;

    public VoteScreenFunction(VotePresenter presenter, byte b) {
        this.kind = b;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                return new RefreshRecyclerLayout(context, this.presenter);
            case 1:
                LazyListScope sectionBuilder = (LazyListScope) obj;
                List loadedItems = this.presenter.getLoadedItems();
                IndexMapper function = new IndexMapper(new SwitchFunction((byte) 5), loadedItems, (byte) 11);
                IndexedListGetter function2 = new IndexedListGetter(loadedItems, (byte) 1);
                PostStatusBadge postStatusBadge = new PostStatusBadge(loadedItems, this.presenter);
                // In Compose's items, IndexMapper supplies each row's key and IndexedListGetter
                // its content type. PostStatusBadge draws the row inside a composable lambda with
                // a fixed key.
                sectionBuilder.items(loadedItems.size(), function, function2, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, postStatusBadge));
                // The footer item exists only while the presenter reports a next page;
                // ScreenContentFunction with tag 5 draws it.
                if (this.presenter.isNextPageAvailable()) {
                    ScreenContentFunction footerContent = new ScreenContentFunction(this.presenter, (byte) 5);
                    sectionBuilder.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1651304614, true, footerContent));
                }
                return UnitValue.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                PhotoEntry photoEntry = (PhotoEntry) ListUtils.get(this.presenter.getVoteItems(), intValue);
                // An entry's id is its key. When no vote entry exists at that index, the key is
                // built by Interpolation.format from the index and "loading-".
                if (photoEntry != null) {
                    return photoEntry.id;
                }
                return Interpolation.format(intValue, "loading-");
        }
    }
}
