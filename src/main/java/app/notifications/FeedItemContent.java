/*
 * Renders one notification feed entry as a Compose column-scope content lambda: a header row
 * holding avatars, a text column and optional side widgets, with a footer of time, like and
 * comment controls inside the text column. The constructor captures the post, display flags,
 * colors, shared mutable states and click callbacks, and invoke reads them on each recomposition
 * to emit nested layout nodes by hand through the Composer. Click handlers are cached in
 * remembered slots and rebuilt only when the callback, the post or the related states change.
 * Every startReusableNode is paired with an endNode and every startReplaceGroup with an
 * endReplaceGroup, in strict nesting order, so the call order inside invoke must be kept when
 * editing.
 */
package app.notifications;

import app.material.Icons;

import app.ui3.ComposeStateUtils;
import app.ui3.ListFactory;
import app.ui3.TextSizes;

import com.talverex.sailboat.R;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function1;

/**
 * Immutable holder of everything one row needs; the fields are read only inside invoke, so each
 * new instance simply carries the latest values into the next composition.
 */
public final class FeedItemContent implements functions.Function3 {
    /**
     * When true the row drops its outer padding and uses slightly larger gaps: 6 instead of 4
     * above the preview, 8 instead of 5 above the footer, plus an extra 6-wide spacer between the
     * like and comment boxes.
     */
    public final boolean isOwner;
    public final NotificationItem post;
    /**
     * Controls whether the single avatar (the non-two-actor case) gets a click action built from
     * onMoreClick.
     */
    public final boolean showMenu;
    /**
     * Receives avatar clicks, both for each clickable actor in the two-avatar layout and for the
     * single avatar when showMenu is set.
     */
    public final Function1 onMoreClick;
    /**
     * Enables the 72-square quoted-text box, a 72 minimum width on the text column and a weighted
     * spacer that pushes the footer down.
     */
    public final boolean showTitle;
    /**
     * Used as the background of the quoted-text box and passed as the third color argument to the
     * reply button color set.
     */
    public final long titleColor;
    /**
     * Enables the reply button and, when set, suppresses the content preview under the title.
     */
    public final boolean showSubtitle;
    /**
     * Base color for the text; most texts and icons use it with reduced alpha (0.88, 0.72, 0.62,
     * 0.45) rather than directly.
     */
    public final long themeColor;
    /**
     * Read together with isCollapsed: the reply button is enabled only while both are false, and
     * both are handed to the reply action and the button content.
     */
    public final MutableState isExpanded;
    public final MutableState isCollapsed;
    public final Function2 onReplyClick;
    public final Function0 onImageClick;
    public final boolean showLike;
    /**
     * Decides whether the like box accepts clicks: it is clickable only while this holds false.
     */
    public final MutableState liked;
    /**
     * Drives the like icon, its description and its tint; the like click action receives it
     * alongside liked.
     */
    public final MutableState likeToggle;
    public final functions.Function3 onLikeClick;
    public final Function1 onCommentClick;

    /**
     * Stores the arguments unchanged; nothing is computed here, so all layout choices are made
     * fresh in invoke from these values.
     */
    public FeedItemContent(boolean isOwner, NotificationItem post, boolean showMenu, Function1 onMoreClick, boolean showTitle, long titleColor,
                           boolean showSubtitle, long themeColor, MutableState isExpanded, MutableState isCollapsed, Function2 onReplyClick,
                           Function0 onImageClick, boolean showLike, MutableState liked, MutableState likeToggle,
                           functions.Function3 onLikeClick, Function1 onCommentClick) {
        this.isOwner = isOwner;
        this.post = post;
        this.showMenu = showMenu;
        this.onMoreClick = onMoreClick;
        this.showTitle = showTitle;
        this.titleColor = titleColor;
        this.showSubtitle = showSubtitle;
        this.themeColor = themeColor;
        this.isExpanded = isExpanded;
        this.isCollapsed = isCollapsed;
        this.onReplyClick = onReplyClick;
        this.onImageClick = onImageClick;
        this.showLike = showLike;
        this.liked = liked;
        this.likeToggle = likeToggle;
        this.onLikeClick = onLikeClick;
        this.onCommentClick = onCommentClick;
    }

    /**
     * Entry point called by the composition with the column scope, the Composer and the changed
     * bitmask; each argument arrives as Object and is cast back, and the method always returns the
     * shared void result.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.ColumnScope columnScope = (androidx.compose.foundation.layout.ColumnScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        androidx.compose.ui.Alignment.Vertical alignTop = androidx.compose.ui.Alignment.Companion.getTop();
        androidx.compose.ui.Alignment alignTopStart = androidx.compose.ui.Alignment.Companion.getTopStart();
        androidx.compose.foundation.layout.Arrangement.Horizontal arrangeStart = layout.LayoutKit.ARRANGE_START;
        // Calling getClass on the scope throws a NullPointerException if the scope is null, before
        // any node is emitted.
        columnScope.getClass();
        // The Composer decides from the changed bitmask whether this body must run; when it can
        // skip, the else branch jumps to the group end and leaves the previously emitted nodes in
        // place.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            androidx.compose.ui.Modifier fillWidth = layout.LayoutKit.FILL_MAX_WIDTH;
            app.ui.EmptyModifier emptyModifier = app.ui.EmptyModifier.INSTANCE;
            boolean isOwner = this.isOwner;
            // The header row always fills the width; only non-owner rows add symmetric padding of
            // 15 and 13 on top of that.
            androidx.compose.ui.Modifier rowModifier = fillWidth.then(isOwner ? emptyModifier : layout.LayoutKit.paddingSymmetric(emptyModifier, 15.0F, 13.0F));
            // Header row: avatar(s), text column and optional quote box / reply button
            app.compose.RowPolicy headerPolicy = app.ui.layout.RowPolicies.rowPolicy(arrangeStart, androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 48);
            // The compound key hash is taken before the node starts so the node records the hash
            // of its position in the composition.
            int headerHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier headerModifier = ComposeStateUtils.retainState(composer, rowModifier);
            node.UiNodes.COMPANION.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Every node block follows the same pattern: create the node on first insertion or
            // reuse it after that, then set the measure policy, local map, hash and modifier. Each
            // block must be closed later with endNode().
            composer.startReusableNode();
            // On first composition the node is created with the layout-node constructor; on later
            // passes the existing node at this slot is reused, which is what keeps avatars and
            // text from being rebuilt every frame.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            app.ui.node.NodeSetter setMeasurePolicy = app.node.NodeSetters.SET_MEASURE_POLICY;
            runtime.NodeUpdates.set(setMeasurePolicy, composer, headerPolicy);
            app.ui.node.NodeSetter setLocalMap = app.node.NodeSetters.SET_LOCAL_MAP;
            runtime.NodeUpdates.set(setLocalMap, composer, headerLocals);
            Integer headerHashValue = headerHash;
            app.ui.node.NodeSetter setCompositeHash = app.node.NodeSetters.SET_COMPOSITE_HASH;
            runtime.NodeUpdates.set(setCompositeHash, composer, headerHashValue);
            node.NodeUpdater applyHash = app.node.NodeSetters.APPLY_HASH;
            runtime.NodeUpdates.applyHash(composer, applyHash);
            app.ui.node.NodeSetter setModifier = app.node.NodeSetters.SET_MODIFIER;
            runtime.NodeUpdates.set(setModifier, composer, headerModifier);
            // The post, its like actors and the action text are read once here and reused by both
            // the header and the text column below.
            NotificationItem post = this.post;
            List items = post.likeActors;
            String actionText = post.actionText;
            int size = items.size();
            Function1 onMoreClick = this.onMoreClick;
            // Sentinel that a remembered slot compares against to tell that nothing was stored
            // there yet, which forces the first creation of each click action.
            Object empty = runtime.ComposerConstants.EMPTY;
            // Stays null unless the single-avatar branch with showMenu builds a click action, in
            // which case the avatar has no click handling.
            Function0 avatarClick = null;
            // Exactly two like actors switch to a 38-square box with two overlapping avatars; any
            // other count, including zero or three, falls back to the single post avatar.
            if (size == 2) {
                // Two actors: overlapping avatars in one box
                composer.startReplaceGroup(398400154);
                androidx.compose.ui.Modifier avatarsModifier = layout.LayoutKit.size(emptyModifier, 38.0F);
                measure.BoxPolicy avatarsPolicy = app.ui.layout.Boxes.boxPolicy(alignTopStart, false);
                int avatarsHash = Long.hashCode(composer.getCompoundKeyHash());
                androidx.compose.runtime.CompositionLocalMap avatarsLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier avatarsMaterialized = ComposeStateUtils.retainState(composer, avatarsModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                runtime.NodeUpdates.set(setMeasurePolicy, composer, avatarsPolicy);
                runtime.NodeUpdates.set(setLocalMap, composer, avatarsLocals);
                helpers.HashHelper.setCompositeHash(avatarsHash, composer, setCompositeHash, composer, applyHash);
                runtime.NodeUpdates.set(setModifier, composer, avatarsMaterialized);
                composer.startReplaceGroup(1968996362);
                // Walks the actor list with a running index; the index picks each avatar's corner
                // and the loop body emits one chip per actor.
                Iterator iterator = items.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // Guards against the index wrapping past Integer.MAX_VALUE; after overflow the
                    // index turns negative and the helper throws instead of continuing with a bad
                    // position.
                    if (index < 0) {
                        ListFactory.throwIndexOverflow();
                        throw null;
                    }
                    NotificationLikeActor actor = (NotificationLikeActor) next;
                    String avatarUrl = actor.avatarUrl;
                    int verificationLevel = actor.verificationLevel;
                    // The user id string is parsed to a Long; an unparsable id yields null and is
                    // treated as 0, for example "abc" gives 0 (no click) while "42" gives 42
                    // (clickable).
                    Long userId = strings.StringParsing.toLongOrNull(actor.userId);
                    Function0 actorClick;
                    // Only actors with a valid user id are clickable
                    if ((userId != null ? userId.longValue() : 0L) > 0L) {
                        composer.startReplaceGroup(-158477083);
                        // The cached action is rebuilt if the callback, the post or this actor
                        // changed, so a recycled row never opens the previous actor.
                        boolean invalid = composer.changed(onMoreClick) | composer.changed(post) | composer.changed(actor);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ActorClickAction(onMoreClick, post, actor, (byte) 0);
                            composer.updateRememberedValue(remembered);
                        }
                        actorClick = (Function0) remembered;
                        composer.endReplaceGroup();
                    } else {
                        // The empty group keeps the slot structure the same shape as the clickable
                        // branch while storing nothing.
                        composer.startReplaceGroup(-158356649);
                        composer.endReplaceGroup();
                        actorClick = null;
                    }
                    // The first actor sits at the top-start corner and every later one at
                    // bottom-end; two 26-square chips in a 38 box overlap by 26 + 26 - 38 = 14 on
                    // each axis.
                    androidx.compose.ui.Alignment alignment = index == 0 ? alignTopStart : androidx.compose.ui.Alignment.Companion.getBottomEnd();
                    NotificationsKt.labelChip(avatarUrl, verificationLevel, actorClick,
                            layout.LayoutKit.size(layout.BoxScopeImpl.INSTANCE.align(emptyModifier, alignment), 26.0F), composer, 0);
                    index = nextIndex;
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(399168303);
                // The avatar comes from the alternate URL when the post says to use it, otherwise
                // from the actor's own avatar URL.
                String avatarUrl = post.usesAlternateAvatar() ? post.alternateAvatarUrl : post.actorAvatarUrl;
                int verificationLevel = post.actorVerificationLevel;
                if (showMenu) {
                    composer.startReplaceGroup(399413265);
                    // Rebuilt when onMoreClick or the post changes, otherwise the same listener
                    // instance is reused across recompositions.
                    boolean invalid = composer.changed(onMoreClick) | composer.changed(post);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == empty) {
                        remembered = new PostActionListener(onMoreClick, post, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    avatarClick = (Function0) remembered;
                } else {
                    composer.startReplaceGroup(399441474);
                }
                composer.endReplaceGroup();
                NotificationsKt.labelChip(avatarUrl, verificationLevel, avatarClick, layout.LayoutKit.size(emptyModifier, 38.0F), composer, 3072);
                composer.endReplaceGroup();
            }
            // Fixed 12-wide gap between the avatar area and the text column.
            layout.LayoutKit.spacer(composer, layout.LayoutKit.width(emptyModifier, 12.0F));
            androidx.compose.ui.Modifier columnBase = layout.ColumnModifiers.defaultModifier();
            boolean showTitle = this.showTitle;
            // With showTitle the column gets a minimum width of 72 and NaN as the maximum, so only
            // a lower bound is imposed.
            androidx.compose.ui.Modifier columnModifier = columnBase.then(showTitle ? layout.LayoutKit.widthIn(emptyModifier, 72.0F, Float.NaN) : emptyModifier);
            layout.ColumnPolicy columnPolicy = app.layout.ColumnPolicies.columnPolicy(layout.LayoutKit.ARRANGE_TOP, androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int columnHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnMaterialized = ComposeStateUtils.retainState(composer, columnModifier);
            node.UiNodes.COMPANION.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Starts the text column node; it stays open until after the footer row is closed near
            // the end of the header row.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            app.ui.node.NodeSetter measureSetter = app.node.NodeSetters.SET_MEASURE_POLICY;
            runtime.NodeUpdates.set(measureSetter, composer, columnPolicy);
            app.ui.node.NodeSetter localsSetter = app.node.NodeSetters.SET_LOCAL_MAP;
            runtime.NodeUpdates.set(localsSetter, composer, columnLocals);
            Integer columnHashValue = columnHash;
            app.ui.node.NodeSetter hashSetter = app.node.NodeSetters.SET_COMPOSITE_HASH;
            runtime.NodeUpdates.set(hashSetter, composer, columnHashValue);
            node.NodeUpdater hashUpdater = app.node.NodeSetters.APPLY_HASH;
            runtime.NodeUpdates.applyHash(composer, hashUpdater);
            app.ui.node.NodeSetter modifierSetter = app.node.NodeSetters.SET_MODIFIER;
            runtime.NodeUpdates.set(modifierSetter, composer, columnMaterialized);
            int itemCount = items.size();
            long themeColor = this.themeColor;
            // The headline branch uses the same two-actor test as the avatar box, so the name list
            // and the two avatars always appear together.
            if (itemCount == 2) {
                // Headline listing the actor names, the extra count and the action
                composer.startReplaceGroup(904689017);
                composer.startReplaceGroup(444827164);
                // The headline is built as styled text: the joined names in semi-bold theme color,
                // then the count and action text in a 62 percent alpha of the same color.
                annotated.TextBuilder builder = new annotated.TextBuilder();
                builder.pushStyle(new annotated.SpanStyleSpec(themeColor, 0L, font.FontWeightValue.SEMI_BOLD, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65530));
                List likeItems = post.likeActors;
                // The name mapper is remembered once and never invalidated since it takes no
                // inputs.
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    remembered = new ActorNameMapper((byte) 0);
                    composer.updateRememberedValue(remembered);
                }
                // Each actor is turned into its name by the remembered mapper and the names are
                // joined with the given separator.
                builder.append(collections.Joining.joinToString(likeItems, "\u3001", null, null, (Function1) remembered, 30));
                builder.pop();
                builder.pushStyle(new annotated.SpanStyleSpec(graphics.ColorValues.withAlpha(0.62F, themeColor), 0L, null, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65534));
                int likeActorCount = post.likeActorCount;
                // The extra count is added only when more people liked than the two shown; for
                // likeActorCount 5 the string built from 5 is appended, while for 2 nothing is
                // added.
                if (likeActorCount > 2) {
                    builder.append(" \u7b49" + likeActorCount + "\u4eba");
                }
                // The action text is always appended after a space, even when it is empty, so an
                // empty action leaves only a trailing space.
                builder.append(" ".concat(actionText));
                builder.pop();
                annotated.StyledText headline = builder.build();
                composer.endReplaceGroup();
                // Annotated headline at 14 sp, limited to two lines.
                material.Texts.annotatedText(headline, null, 0L, TextSizes.sp(14), 0L, null, 0L, 2, false, 2, 0, null, null,
                        null, composer, 24576, 24960, 503790);
                composer.endReplaceGroup();
            } else {
                // Other counts show a row with the post title, an optional action label and an
                // unread dot.
                composer.startReplaceGroup(444850966);
                app.compose.RowPolicy titleRowPolicy = app.ui.layout.RowPolicies.rowPolicy(arrangeStart, alignTop, composer, 48);
                int titleRowHash = Long.hashCode(composer.getCompoundKeyHash());
                androidx.compose.runtime.CompositionLocalMap titleRowLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier titleRowModifier = ComposeStateUtils.retainState(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                runtime.NodeUpdates.set(measureSetter, composer, titleRowPolicy);
                runtime.NodeUpdates.set(localsSetter, composer, titleRowLocals);
                helpers.HashHelper.setCompositeHash(titleRowHash, composer, hashSetter, composer, hashUpdater);
                runtime.NodeUpdates.set(modifierSetter, composer, titleRowModifier);
                String title = post.title;
                long titleSize = TextSizes.sp(14);
                androidx.compose.ui.text.font.FontWeight semiBold = font.FontWeightValue.SEMI_BOLD;
                // The title takes weight 1 in the row, so the action text and dot keep their
                // natural width and the title shrinks to a single line.
                material.Texts.text(title, new layout.WeightModifier(1.0F, false), themeColor, titleSize, semiBold, 0L, null, 0L, 2,
                        false, 1, 0, null, composer, 1597440, 24960, 241576);
                // The action label and its 6-wide spacer appear only for non-empty action text;
                // the empty branch still opens a group to keep the structure balanced.
                if (actionText.length() > 0) {
                    composer.startReplaceGroup(2129422698);
                    layout.LayoutKit.spacer(composer, layout.LayoutKit.width(emptyModifier, 6.0F));
                    material.Texts.text(actionText, null, graphics.ColorValues.withAlpha(0.62F, themeColor), TextSizes.sp(13), null,
                            0L, null, 0L, 2, false, 1, 0, null, composer, 24576, 24960, 241642);
                } else {
                    composer.startReplaceGroup(2103183461);
                }
                composer.endReplaceGroup();
                // Unread dot
                if (!post.isRead) {
                    composer.startReplaceGroup(2129868137);
                    layout.LayoutKit.spacer(composer, layout.LayoutKit.width(emptyModifier, 8.0F));
                    app.ui.layout.Boxes.box(foundation.Decorations.background(graphics.GraphicsKit.clip(layout.LayoutKit.size(emptyModifier, 7.0F),
                            shape.Shapes.CIRCLE, 518143), graphics.GraphicsKit.color(4281628918L), graphics.GraphicsKit.RECTANGLE),
                            composer, 0);
                } else {
                    composer.startReplaceGroup(2103183461);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            }
            boolean showSubtitle = this.showSubtitle;
            // The preview appears only when the reply button is off and the post has non-empty
            // preview text.
            if (!showSubtitle && post.contentPreview.length() > 0) {
                composer.startReplaceGroup(906847888);
                // Link-styled preview text is built from the post, with onImageClick handed to the
                // builder.
                annotated.StyledText content = NotificationsKt.buildTopicLinkText(post, onImageClick);
                long contentColor = graphics.ColorValues.withAlpha(0.88F, themeColor);
                long contentSize = TextSizes.sp(15);
                long contentLineHeight = TextSizes.sp(21);
                // Posts marked for full content get no line limit; all others are cut at 4 lines.
                int maxLines = post.showFullContent() ? Integer.MAX_VALUE : 4;
                material.Texts.annotatedText(content,
                        layout.LayoutKit.paddingEdges(emptyModifier, 0.0F, isOwner ? 6.0F : 4.0F, 0.0F, 0.0F, 13), contentColor, contentSize,
                        0L, null, contentLineHeight, 2, false, maxLines, 0, null, null, null, composer, 24576, 432, 501736);
            } else {
                composer.startReplaceGroup(879718269);
            }
            composer.endReplaceGroup();
            // With the quote box shown, a weighted spacer fills the remaining column height so the
            // footer lines up with the bottom of the 72-high box.
            if (showTitle) {
                composer.startReplaceGroup(907455023);
                layout.LayoutKit.spacer(composer, new layout.WeightModifier(1.0F, true));
            } else {
                composer.startReplaceGroup(879718269);
            }
            composer.endReplaceGroup();
            // Footer row: time and like / reply actions
            androidx.compose.ui.Modifier footerModifier = layout.LayoutKit.paddingEdges(layout.LayoutKit.FILL_MAX_WIDTH, 0.0F, isOwner ? 8.0F : 5.0F, 0.0F,
                    0.0F, 13);
            app.compose.RowPolicy footerPolicy = app.ui.layout.RowPolicies.rowPolicy(arrangeStart, alignTop, composer, 48);
            int footerHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap footerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier footerMaterialized = ComposeStateUtils.retainState(composer, footerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            runtime.NodeUpdates.set(measureSetter, composer, footerPolicy);
            runtime.NodeUpdates.set(localsSetter, composer, footerLocals);
            helpers.HashHelper.setCompositeHash(footerHash, composer, hashSetter, composer, hashUpdater);
            runtime.NodeUpdates.set(modifierSetter, composer, footerMaterialized);
            // The creation time is shown as given by the post, at 12 sp and 45 percent alpha.
            material.Texts.text(post.createdAt, null, graphics.ColorValues.withAlpha(0.45F, themeColor), TextSizes.sp(12), null,
                    0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // Without showLike the footer contains only the time; the like and comment boxes and
            // their spacer are all skipped.
            if (showLike) {
                composer.startReplaceGroup(1270903363);
                // A weighted spacer pushes the like and comment boxes to the end of the row.
                layout.LayoutKit.spacer(composer, new layout.WeightModifier(1.0F, true));
                androidx.compose.ui.Modifier likeBoxModifier = layout.LayoutKit.height(layout.LayoutKit.width(emptyModifier, 30.0F), 18.0F);
                androidx.compose.runtime.State liked = this.liked;
                // The box accepts clicks only while liked holds false, so an already-liked post
                // cannot be clicked again from here.
                boolean canLike = !(Boolean) liked.getValue();
                boolean likedChanged = composer.changed(liked);
                androidx.compose.runtime.State likeToggle = this.likeToggle;
                boolean statesChanged = likedChanged | composer.changed(likeToggle);
                functions.Function3 onLikeClick = this.onLikeClick;
                // The like action is recreated when either state, the callback or the post
                // changes, or when no action is stored yet.
                boolean invalid = statesChanged | composer.changed(onLikeClick) | composer.changed(post);
                Object remembered = composer.rememberedValue();
                androidx.compose.runtime.State likeState;
                // Both paths use likeToggle as the state that drives the icon; only the second
                // also stores a new action.
                if (!invalid && remembered != empty) {
                    likeState = likeToggle;
                } else {
                    likeState = likeToggle;
                    remembered = new StateClickAction(onLikeClick, post, liked, likeState, (byte) 0);
                    composer.updateRememberedValue(remembered);
                }
                // 30 by 18 touch box whose click runs the remembered like action.
                androidx.compose.ui.Modifier likeClickable = foundation.Decorations.clickable(likeBoxModifier, canLike, null, null, (Function0) remembered, 14);
                androidx.compose.ui.Alignment center = androidx.compose.ui.Alignment.Companion.getCenter();
                measure.BoxPolicy likePolicy = app.ui.layout.Boxes.boxPolicy(center, false);
                int likeHash = Long.hashCode(composer.getCompoundKeyHash());
                androidx.compose.runtime.CompositionLocalMap likeLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier likeMaterialized = ComposeStateUtils.retainState(composer, likeClickable);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                runtime.NodeUpdates.set(measureSetter, composer, likePolicy);
                runtime.NodeUpdates.set(localsSetter, composer, likeLocals);
                helpers.HashHelper.setCompositeHash(likeHash, composer, hashSetter, composer, hashUpdater);
                runtime.NodeUpdates.set(modifierSetter, composer, likeMaterialized);
                // The icon, its description and its tint all follow likeToggle, so they switch
                // together when that state flips.
                painting.ImagePainter likeIcon = Icons.painter(((Boolean) likeState.getValue()).booleanValue()
                        ? R.drawable.ic_unity_like : R.drawable.ic_unity_unlike, composer, 0);
                String likeLabel;
                if ((Boolean) likeState.getValue()) {
                    likeLabel = "\u53d6\u6d88\u70b9\u8d5e";
                } else {
                    likeLabel = "\u70b9\u8d5e";
                }
                long likeTint;
                if ((Boolean) likeState.getValue()) {
                    // Liked state uses a fixed tint; the unliked state uses the theme color at 45
                    // percent alpha like the other footer icons.
                    likeTint = graphics.GraphicsKit.color(4294916970L);
                } else {
                    likeTint = graphics.ColorValues.withAlpha(0.45F, themeColor);
                }
                material.IconViews.icon(likeIcon, likeLabel, layout.LayoutKit.size(emptyModifier, 18.0F), likeTint, composer, 392);
                // Closes the like box; the comment box that follows is a sibling in the footer
                // row.
                composer.endNode();
                if (isOwner) {
                    composer.startReplaceGroup(1272707842);
                    layout.LayoutKit.spacer(composer, layout.LayoutKit.width(emptyModifier, 6.0F));
                } else {
                    composer.startReplaceGroup(1242447905);
                }
                composer.endReplaceGroup();
                androidx.compose.ui.Modifier commentBoxModifier = layout.LayoutKit.height(layout.LayoutKit.width(emptyModifier, 30.0F), 18.0F);
                Function1 onCommentClick = this.onCommentClick;
                // The comment action is the shared listener class with tag 1, built from
                // onCommentClick and the post and rebuilt when either changes.
                boolean commentInvalid = composer.changed(onCommentClick) | composer.changed(post);
                Object commentAction = composer.rememberedValue();
                if (commentInvalid || commentAction == empty) {
                    commentAction = new PostActionListener(onCommentClick, post, (byte) 1);
                    composer.updateRememberedValue(commentAction);
                }
                // 30 by 18 box for the comment icon, sized the same as the like box.
                androidx.compose.ui.Modifier commentClickable = foundation.Decorations.clickable(commentBoxModifier, false, null, null, (Function0) commentAction, 15);
                measure.BoxPolicy commentPolicy = app.ui.layout.Boxes.boxPolicy(center, false);
                int commentHash = Long.hashCode(composer.getCompoundKeyHash());
                androidx.compose.runtime.CompositionLocalMap commentLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier commentMaterialized = ComposeStateUtils.retainState(composer, commentClickable);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                runtime.NodeUpdates.set(measureSetter, composer, commentPolicy);
                runtime.NodeUpdates.set(localsSetter, composer, commentLocals);
                helpers.HashHelper.setCompositeHash(commentHash, composer, hashSetter, composer, hashUpdater);
                runtime.NodeUpdates.set(modifierSetter, composer, commentMaterialized);
                painting.ImagePainter commentIcon = Icons.painter(R.drawable.ic_comment, composer, 0);
                long commentTint = graphics.ColorValues.withAlpha(0.45F, themeColor);
                // The comment icon has a fixed description and the same 45 percent tint as the
                // unliked like icon.
                material.IconViews.icon(commentIcon, "\u56de\u590d", layout.LayoutKit.size(emptyModifier, 18.0F), commentTint,
                        composer, 440);
                composer.endNode();
            } else {
                composer.startReplaceGroup(1242447905);
            }
            composer.endReplaceGroup();
            // The first endNode closes the footer row and the second closes the text column; the
            // header row is still open.
            composer.endNode();
            composer.endNode();
            long titleColor = this.titleColor;
            // Quoted text box on the right
            if (showTitle) {
                composer.startReplaceGroup(406094664);
                layout.LayoutKit.spacer(composer, layout.LayoutKit.width(emptyModifier, 12.0F));
                // 72-square box with a rounded 8 background in titleColor and 5 of inner padding.
                androidx.compose.ui.Modifier quoteModifier = layout.LayoutKit.padding(foundation.Decorations.background(layout.LayoutKit.size(emptyModifier,
                        72.0F), titleColor, shape.Shapes.rounded(8.0F)), 5.0F);
                measure.BoxPolicy quotePolicy = app.ui.layout.Boxes.boxPolicy(alignTopStart, false);
                int quoteHash = Long.hashCode(composer.getCompoundKeyHash());
                androidx.compose.runtime.CompositionLocalMap quoteLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier quoteMaterialized = ComposeStateUtils.retainState(composer, quoteModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                runtime.NodeUpdates.set(measureSetter, composer, quotePolicy);
                runtime.NodeUpdates.set(localsSetter, composer, quoteLocals);
                helpers.HashHelper.setCompositeHash(quoteHash, composer, hashSetter, composer, hashUpdater);
                runtime.NodeUpdates.set(modifierSetter, composer, quoteMaterialized);
                String quotedText = post.quotedText;
                long quoteColor = graphics.ColorValues.withAlpha(0.72F, themeColor);
                long quoteSize = TextSizes.sp(11);
                long quoteLineHeight = TextSizes.sp(14);
                // The quoted text fills the box at 11 sp with a 14 sp line height and stops after
                // 4 lines.
                material.Texts.text(quotedText, layout.LayoutKit.FILL_MAX_SIZE, quoteColor, quoteSize, null, 0L, null, quoteLineHeight, 2,
                        false, 4, 0, null, composer, 24624, 25008, 239592);
                composer.endNode();
            } else {
                composer.startReplaceGroup(374935975);
            }
            composer.endReplaceGroup();
            // Reply button, disabled while expanded or collapsed
            if (showSubtitle) {
                composer.startReplaceGroup(406946048);
                layout.LayoutKit.spacer(composer, layout.LayoutKit.width(emptyModifier, 12.0F));
                androidx.compose.runtime.State expanded = this.isExpanded;
                boolean expandedValue = (Boolean) expanded.getValue();
                androidx.compose.runtime.State collapsed = this.isCollapsed;
                // The button is enabled only while neither isExpanded nor isCollapsed holds true;
                // either being true disables it.
                boolean buttonEnabled = !expandedValue && !(Boolean) collapsed.getValue();
                // Fixed 32 height with width wrapped to the content, rounded to 16 so the ends are
                // fully round.
                androidx.compose.ui.Modifier buttonModifier = layout.LayoutKit.height(emptyModifier, 32.0F).then(new layout.WrapWidthModifier());
                shape.RoundedShape buttonShape = shape.Shapes.rounded(16.0F);
                layout.PaddingSpec buttonPadding = layout.LayoutKit.paddingValues(2, 14.0F);
                layout.PaddingSpec defaultPadding = material.ButtonStyles.CONTENT_PADDING;
                material.ButtonColorSet buttonColors = material.ButtonStyles.colors(graphics.GraphicsKit.toColor(theme.ThemeColors.accent()),
                        graphics.ColorValues.CONTENT_DEFAULT, titleColor, graphics.ColorValues.withAlpha(0.58F, themeColor), composer, 0);
                // The reply action is rebuilt when either state, onReplyClick or the post changes.
                boolean statesChanged = composer.changed(expanded) | composer.changed(collapsed);
                Function2 onReplyClick = this.onReplyClick;
                boolean invalid = statesChanged | composer.changed(onReplyClick) | composer.changed(post);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == empty) {
                    // Reuses the state-click class with tag 1, passing the two expansion states
                    // instead of the like states.
                    remembered = new StateClickAction(onReplyClick, post, expanded, collapsed, (byte) 1);
                    composer.updateRememberedValue(remembered);
                }
                // The button content lambda is remembered under a fixed key and receives the same
                // two states, so its label can follow them.
                material.Buttons.button((Function0) remembered, buttonModifier, buttonEnabled, buttonShape, buttonColors, null, buttonPadding,
                        composition.ComposableLambdas.rememberLambda(-1105119144, new ReplyButtonContent(collapsed, expanded, (byte) 0), composer), composer,
                        817889280, 352);
            } else {
                composer.startReplaceGroup(374935975);
            }
            composer.endReplaceGroup();
            // Closes the header row opened at the start, matching the first startReusableNode.
            composer.endNode();
        } else {
            // Skipping keeps the earlier output unchanged, so none of the remembered actions are
            // touched on this pass.
            composer.skipToGroupEnd();
        }
        return common.VoidResult.INSTANCE;
    }
}
