/*
 * Composes the archived-notification list as a lazy column inside a column scope. The compact flag
 * sets its spacing, and highlight and placement set its count key. The item-building content is
 * cached in the composition's remembered slot and rebuilt only when one of the captured values
 * changes. The many callbacks stored here therefore need to stay the same between recompositions,
 * or the content is rebuilt each time. Everything the items need goes into ArchiveItemsContent,
 * which is passed to the lazy column as its Function1 content.
 */
package app.notifications;

import app.arrange.SpaceAlignment;
import androidx.compose.foundation.layout.ColumnScope;
import app.compose.Corners;
import app.compose.Spacing;
import app.compose.Tokens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.events.ContentRenderer;
import kotlin.jvm.functions.Function4;
import app.flow.CountKey;
import app.flow.FlowState;
import androidx.compose.ui.Modifier;
import app.measure.Dp;
import app.result.UnitValue;
import androidx.compose.runtime.Composer;
import app.ui3.ListItemRenderer;

import java.util.List;

/** Renders the list of archived notifications. */
public final class ArchiveListContent implements Function4 {
    /**
     * Together with placement this decides the count key value; it is not passed on to the items.
     */
    public final boolean highlighted;
    public final NoticeType placement;
    public final boolean compact;
    public final FlowState navigation;
    public final Corners shape;
    public final FeedEvent notification;
    public final Dp dimensions;
    public final Function0 colors;
    /**
     * Compared by instance, so a new list with equal contents still rebuilds the item content.
     */
    public final List items;
    public final boolean dismissible;
    public final NotificationFeed feed;
    public final Function1 onRead;
    public final Function1 onDelete;
    public final Function1 onClick;
    public final ContentRenderer onSwipe;
    public final Function2 onLongPress;
    public final Function1 onExpand;
    public final Marker timeFormat;
    public final Function0 onRetry;
    public final Function1 onShare;
    public final Function1 onArchive;
    public final Function0 onDismiss;

    public ArchiveListContent(boolean highlighted, NoticeType placement, boolean compact, FlowState navigation, Corners shape, FeedEvent notification, Dp dimensions, Function0 colors, List items, boolean dismissible, NotificationFeed feed, Function1 onRead, Function1 onDelete, Function1 onClick, ContentRenderer onSwipe, Function2 onLongPress, Function1 onExpand, Marker timeFormat, Function0 onRetry, Function1 onShare, Function1 onArchive, Function0 onDismiss) {
        this.highlighted = highlighted;
        this.placement = placement;
        this.compact = compact;
        this.navigation = navigation;
        this.shape = shape;
        this.notification = notification;
        this.dimensions = dimensions;
        this.colors = colors;
        this.items = items;
        this.dismissible = dismissible;
        this.feed = feed;
        this.onRead = onRead;
        this.onDelete = onDelete;
        this.onClick = onClick;
        this.onSwipe = onSwipe;
        this.onLongPress = onLongPress;
        this.onExpand = onExpand;
        this.timeFormat = timeFormat;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.onArchive = onArchive;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object receiver1, Object receiver2, Object composer, Object changed) {
        ColumnScope scope = (ColumnScope) receiver1;
        Modifier modifier = (Modifier) receiver2;
        Composer composition = (Composer) composer;
        int flags = (Integer) changed;
        scope.getClass();
        modifier.getClass();
        // When bits 4 and 5 are both clear the modifier's state is unknown, so the composer is
        // asked and flags gain 32 if it changed or 16 if not.
        if ((flags & 0x30) == 0) {
            flags |= composition.changed(modifier) ? 32 : 16;
        }
        // The mask 0x91 covers bits 0, 4 and 7; the first argument is false only when the result
        // is exactly 144, for example flags 0x90, while flags 0xA0 gives true.
        if (composition.shouldExecute((flags & 0x91) != 144, flags & 1)) {
            boolean isHighlighted = highlighted;
            NoticeType type = placement;
            // A highlighted list outside the HOME placement gets key 2; every other combination,
            // such as a non-highlighted HOME list, gets 1.
            CountKey countKey = new CountKey(isHighlighted && type != NoticeType.HOME ? 2 : 1);
            Modifier listModifier = modifier.then(Tokens.FILL);
            boolean isCompact = compact;
            // Compact lists use 24 here and 20 for the narrow spacing, otherwise 12 and 8.
            Spacing wideSpacing = new Spacing(isCompact ? 24.0F : 12.0F, true, new SpaceAlignment((byte) 3));
            Spacing narrowSpacing = new Spacing(isCompact ? 20.0F : 8.0F, true, new SpaceAlignment((byte) 3));
            // Every captured value is checked so the item content is rebuilt when any of them changes.
            boolean invalid = composition.changedInstance(notification);
            invalid |= composition.changed(dimensions.value);
            invalid |= composition.changed(colors);
            invalid |= composition.changed(type.ordinal());
            invalid |= composition.changedInstance(items);
            invalid |= composition.changed(dismissible);
            invalid |= composition.changed(feed);
            invalid |= composition.changed(onRead);
            invalid |= composition.changed(onDelete);
            invalid |= composition.changed(onClick);
            invalid |= composition.changed(onSwipe);
            invalid |= composition.changed(onLongPress);
            invalid |= composition.changed(onExpand);
            invalid |= composition.changedInstance(timeFormat);
            invalid |= composition.changed(onRetry);
            invalid |= composition.changed(onShare);
            invalid |= composition.changed(onArchive);
            invalid |= composition.changed(isCompact);
            invalid |= composition.changed(onDismiss);
            // On first composition the slot is empty, which forces the content to be built even
            // when nothing reports a change.
            Object content = composition.rememberedValue();
            if (invalid || content == Composer.Companion.getEmpty()) {
                ArchiveItemsContent itemsContent = new ArchiveItemsContent(notification, type, items, dismissible, timeFormat, dimensions, colors, feed, onRead, onDelete, onClick, onSwipe, onLongPress, onExpand, onRetry, onShare, onArchive, isCompact, onDismiss);
                composition.updateRememberedValue(itemsContent);
                content = itemsContent;
            }
            // The remembered value is cast to Function1, so the slot must only ever hold
            // ArchiveItemsContent.
            ListItemRenderer.lazyColumn(countKey, listModifier, navigation, shape, narrowSpacing, wideSpacing, null, false, null, (Function1) content, composition, 805306368);
        } else {
            composition.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

}
