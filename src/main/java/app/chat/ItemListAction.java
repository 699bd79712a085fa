/*
 * Registers one lazy list entry per element of items. It passes a key function, a content-type
 * function and a composable row built from every captured field. Each call reads the list size
 * anew, so an empty list registers no entries.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.notifications.IndexMapper;
import app.notifications.RegistrationKey;

import java.util.List;
import java.util.Set;

public final class ItemListAction implements Function1 {
    public final List items;
    public final Set keys;
    public final long timestamp;
    public final String label;
    public final String uri;
    public final String tag;
    public final int count;
    public final String etag;
    public final int offset;
    public final long sizeLimit;
    public final long deadline;
    public final long delay;
    public final Function1 next;
    public final Function2 onComplete;

    public ItemListAction(List list, Set set, long j, String str, String str2, String str3, int i, String str4, int i2, long j2, long j3, long j4, Function1 callback, Function2 biMapper) {
        this.items = list;
        this.keys = set;
        this.timestamp = j;
        this.label = str;
        this.uri = str2;
        this.tag = str3;
        this.count = i;
        this.etag = str4;
        this.offset = i2;
        this.sizeLimit = j2;
        this.deadline = j3;
        this.delay = j4;
        this.next = callback;
        this.onComplete = biMapper;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        scope.getClass();
        // Goes into the key slot of LazyListScope.items and is built over the same items list as
        // the row content.
        IndexMapper indexMapper = new IndexMapper(new RegistrationKey((byte) 3), this.items, (byte) 9);
        // Goes into the content-type slot, also reading from items.
        IndexedListGetter indexedListGetter = new IndexedListGetter(this.items, (byte) 0);
        ChatMessageItem chatMessageItem = new ChatMessageItem(this.items, this.keys, this.timestamp, this.label, this.uri, this.tag, this.count, this.etag, this.offset, this.sizeLimit, this.deadline, this.delay, this.next, this.onComplete);
        // The fixed int is the lambda's group key, and true makes it tracked. Changed captured
        // values can then update rows through the same lambda instance.
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(2039820996, true, chatMessageItem);
        int size = this.items.size();
        scope.items(size, indexMapper, indexedListGetter, (Function4) composableLambda);
        return Unit.INSTANCE;
    }
}
