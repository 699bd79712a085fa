/*
 * Renders a composable slot: it captures twenty values at construction and, when invoked by the
 * runtime, checks which of its three inputs changed. It then either skips the group or draws an
 * AvatarListItem whose body is an ArchiveListContent. That content gets the captured values plus
 * the anchoredScope and anchor supplied to this call, so the nested content always sees the latest
 * scope and anchor. Each invocation returns Unit.INSTANCE, and the caller receives no other
 * result.
 */
package app.notifications;

import app.flow.FlowState;
import app.ui3.AvatarListItem;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

public final class ComposableContent implements functions.Content {
    /**
     * Every one of these twenty fields is forwarded unchanged into the ArchiveListContent built in
     * invoke; anchoredScope and anchor are spliced in after state and after scope respectively.
     */
    public final boolean showHeader;
    public final NoticeType source;
    public final boolean loading;
    public final FlowState state;
    public final FeedEvent scope;
    public final Function0 onClick;
    public final List items;
    public final boolean dismissable;
    public final NotificationFeed theme;
    public final Function1 header;
    public final Function1 footer;
    public final Function1 content;
    public final functions.ModifierProvider modifier;
    public final Function2 alignment;
    public final Function1 trailing;
    public final Marker colors;
    public final Function0 onLongClick;
    public final Function1 leading;
    public final Function1 placeholder;
    public final Function0 onDone;

    /**
     * Stores each argument as given, with no null checks or copying, so the list passed as items
     * is the same reference the nested content reads.
     */
    public ComposableContent(
            boolean showHeader,
            NoticeType source,
            boolean loading,
            FlowState state,
            FeedEvent scope,
            Function0 onClick,
            List items,
            boolean dismissable,
            NotificationFeed theme,
            Function1 header,
            Function1 footer,
            Function1 content,
            functions.ModifierProvider modifier,
            Function2 alignment,
            Function1 trailing,
            Marker colors,
            Function0 onLongClick,
            Function1 leading,
            Function1 placeholder,
            Function0 onDone
    ) {
        this.showHeader = showHeader;
        this.source = source;
        this.loading = loading;
        this.state = state;
        this.scope = scope;
        this.onClick = onClick;
        this.items = items;
        this.dismissable = dismissable;
        this.theme = theme;
        this.header = header;
        this.footer = footer;
        this.content = content;
        this.modifier = modifier;
        this.alignment = alignment;
        this.trailing = trailing;
        this.colors = colors;
        this.onLongClick = onLongClick;
        this.leading = leading;
        this.placeholder = placeholder;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object boxScope, app.compose.Corners anchoredScope, app.measure.Dp anchor, Composer composer, Integer changedFlags) {
        // The cast throws ClassCastException if the runtime passes anything other than a Modifier,
        // and the unboxing on the next line throws NullPointerException if changedFlags is null.
        androidx.compose.ui.Modifier boxScope2 = (androidx.compose.ui.Modifier) boxScope;
        int changedFlag = changedFlags;
        // Dereferences the modifier so a null value fails here with NullPointerException before
        // any composer call is made.
        boxScope2.getClass();
        // Sets a "changed" or "unchanged" bit pair for each parameter whose state is not yet known
        int flags;
        if ((changedFlag & 6) == 0) {
            flags = (composer.changed(boxScope2) ? 4 : 2) | changedFlag;
        } else {
            flags = changedFlag;
        }

        // Each mask tests one parameter's slot in the changed flags (6 for the modifier, 48 for
        // anchoredScope, 384 for anchor); a zero slot means the caller did not say, so the
        // composer is asked and either the different bit (4, 32, 256) or the same bit (2, 16, 128)
        // is set.
        if ((changedFlag & 48) == 0) {
            flags |= composer.changed(anchoredScope) ? 32 : 16;
        }

        if ((changedFlag & 384) == 0) {
            // The comparison uses anchor.value rather than the anchor object, so two anchors with
            // equal values count as unchanged.
            flags |= composer.changed(anchor.value) ? 256 : 128;
        }

        // Execution is skipped only when the bits under mask 1171 equal 1170, which needs the same
        // bit of all three parameters (2, 16, 128) plus bit 1024 and a clear bit 1; bit 1 is also
        // passed as the second argument.
        if (composer.shouldExecute((flags & 1171) != 1170, flags & 1)) {
            // The trailing flags argument is 0x180 | (flags & 14), since & binds before |; only
            // the modifier's bits (2, 4, 8) are forwarded, and the constant 0x180 is ORed in.
            AvatarListItem.render(
                    boxScope2,
                    0.0F,
                    composables.ComposableLambdas.create(-1548318849, new ArchiveListContent(
                            showHeader,
                            source,
                            loading,
                            state,
                            anchoredScope,
                            scope,
                            anchor,
                            onClick,
                            items,
                            dismissable,
                            theme,
                            header,
                            footer,
                            content,
                            modifier,
                            alignment,
                            trailing,
                            colors,
                            onLongClick,
                            leading,
                            placeholder,
                            onDone
                    ), composer),
                    composer,
                    0x180 | flags & 14);
        } else {
            // Skipping lets the composer keep the previously emitted output for this group instead
            // of rebuilding the list item.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
