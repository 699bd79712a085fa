/*
 * Renders small pieces of the notification UI, and serves two non-UI callbacks, through one
 * Function3 whose behaviour is fixed by a kind byte at construction. Callers store two captured
 * values in first and second; invoke casts them and its three arguments to the types its branch
 * expects, so a kind paired with the wrong values fails with ClassCastException. In the Compose
 * branches the arguments are a scope, the Composer and a changed bitmask, and each branch either
 * emits content or calls skipToGroupEnd. NotificationListBuilder creates kinds 2, 3 and 4 for the
 * load-more footer, the chat error row and the empty-tab row.
 */
package app.notifications;

import app.ui3.PagerSnapping;
import app.ui3.TextUnits;
import app.ui.toolbar.ToolbarBridge;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.android.style.TypefaceSpan;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import android.graphics.Typeface;
import android.text.Spannable;

/**
 * One class serves several callbacks. kind picks the branch and decides what first, second and the
 * three arguments must be. Kinds 0 to 4 draw list pieces, 5 calls callUndeliveredElement, 6 returns a snap
 * target, and any other value sets a typeface span. Every branch except 6 returns unit.
 */
public final class StateRenderer implements kotlin.jvm.functions.Function3 {
    public final byte kind;
    /**
     * Typed by kind: a State for kind 0, an avatar String for 1, a FeedEvent for 2, a Marker for
     * 3, a NoticeType for 4, a Function1 for 5, a PagerState for 6 and a Spannable otherwise.
     */
    public final Object first;
    /**
     * Paired with first: a State for kind 0, a Function0 for 1 to 3 (nullable for 1), a Dp for 4,
     * the element for 5, a LayoutDirection for 6 and an a30949.a29616 otherwise.
     */
    public final Object second;

    /**
     * Argument order is first, second, kind, unlike the field declaration order.
     */
    public StateRenderer(Object object, Object object2, byte by) {
        this.kind = by;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                androidx.compose.runtime.State followedBack = (androidx.compose.runtime.State) this.first;
                androidx.compose.runtime.State pending = (androidx.compose.runtime.State) this.second;
                androidx.compose.foundation.layout.RowScope scope = (androidx.compose.foundation.layout.RowScope) object;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                int changed = (Integer) object3;
                // Content is drawn only when a3852 returns true; otherwise only composer.skipToGroupEnd()
                // runs. The second argument is false only when the 0x11 bits of changed equal
                // exactly 16: changed 16 gives false, while 0, 1 and 17 give true.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // followedBack true picks the first label whatever pending holds; otherwise
                    // pending true picks the second label and false the third. The text is 12 sp
                    // with medium weight.
                    a27163.a1486_2.a22761(((Boolean) followedBack.getValue()).booleanValue() ? "已回关"
                            : ((Boolean) pending.getValue()).booleanValue() ? "回关中" : "回关",
                            null, 0L, TextUnits.sp(12), androidx.compose.ui.text.font.FontWeight.Companion.getMedium(), 0L, null, 0L, 0, false, 1, 0,
                            null, composer, 1597440, 24576, 245678);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                String avatar = (String) this.first;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.second;
                androidx.compose.foundation.layout.BoxScope scope = (androidx.compose.foundation.layout.BoxScope) object;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                int changed = (Integer) object3;
                // Same skip rule as kind 0: with changed equal to 16 the avatar is not redrawn and
                // the group is skipped.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // A null onClick leaves the avatar with no content description and no
                    // clickable modifier; otherwise the circle-clipped modifier is followed by a
                    // clickable one that runs onClick.
                    String description = onClick != null ? "用户头像" : null;
                    androidx.compose.ui.Modifier baseModifier = androidx.compose.ui.draw.ClipKt.clip(a42807.a47370_2.a47370, androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape());
                    androidx.compose.ui.Modifier emptyModifier = androidx.compose.ui.Modifier.Companion;
                    // Only clickable when a click handler is given
                    androidx.compose.ui.Modifier modifier = baseModifier.then(onClick != null
                            ? a48538.a200_2.a46990(emptyModifier, false, "查看用户主页",
                            new a26936.a46990_2(0), onClick, 9) : emptyModifier);
                    app.compose.AvatarImageComposer.INSTANCE.ComposeAvatar(avatar, description, modifier, 38.0F, 0, composer, 199680);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                FeedEvent state = (FeedEvent) this.first;
                kotlin.jvm.functions.Function0 onLoadMore = (kotlin.jvm.functions.Function0) this.second;
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) object;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                int changed = (Integer) object3;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // NotificationListBuilder creates kind 2 only inside its Ready
                    // branch, so this cast holds there; any other state would throw.
                    Ready loaded = (Ready) state;
                    // hasMore, loadMoreError and onLoadMore go to LoadMoreFooter unchanged, so the
                    // footer itself decides what to show for each combination.
                    NotificationsKt.LoadMoreFooter(loaded.hasMore, loaded.loadMoreError, onLoadMore,
                            a42807.a47370_2.a17934(a42807.a47370_2.a31674, 0.0F, 8.0F, 0.0F, 0.0F, 13), composer,
                            3072);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Marker chatState = (Marker) this.first;
                kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) this.second;
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) object;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                int changed = (Integer) object3;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Kind 3 is created only after an instanceof ErrorState check, so the cast
                    // holds; the retry hint is appended to the message.
                    NotificationsKt.ErrorMessage(((ErrorState) chatState).message.concat("，点击重试"), false,
                            onRetry, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                NoticeType tab = (NoticeType) this.first;
                app.measure.Dp padding = (app.measure.Dp) this.second;
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) object;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                int changed = (Integer) object3;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The message comes from the tab, so each tab shows its own empty text; the
                    // Dp's raw float value is passed to the modifier call.
                    NotificationsKt.EmptyState(tab.emptyMessage, a42807.a47370_2.a46990(a42807.a47370_2.a31674, padding.value),
                            composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.first;
                Throwable cause = (Throwable) object;
                // first is passed as the callback, second as the element and the third argument as
                // the CoroutineContext; the first argument plays no part.
                kotlinx.coroutines.internal.OnUndeliveredElementKt.callUndeliveredElement(callback, this.second, (kotlin.coroutines.CoroutineContext) object3);
                return unit;
            }
            case 6: {
                PagerState pagerState = (PagerState) this.first;
                LayoutDirection layoutDirection = (LayoutDirection) this.second;
                float velocity = (Float) object;
                float lowerBound = (Float) object2;
                float upperBound = (Float) object3;
                // The three arguments are the fling velocity and two candidate bounds; the branch
                // returns one of the bounds as a Float.
                boolean forward = PagerSnapping.isForward(pagerState, velocity);
                // Horizontal pagers scroll the other way in right-to-left layouts
                if (pagerState.getLayoutInfo().getOrientation() != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    forward = !forward;
                }
                int pageSize = pagerState.getLayoutInfo().getPageSize();
                float pageOffset;
                // A zero page size would divide by zero, so the offset is taken as 0 pages; for
                // example pageSize 1000 and a drag offset of 300 give pageOffset 0.3.
                if (pageSize == 0) {
                    pageOffset = 0.0F;
                } else {
                    pageOffset = PagerSnapping.dragOffset(pagerState) / pageSize;
                }
                // Casting to int truncates toward zero, so fraction keeps the sign of pageOffset:
                // 0.3 stays 0.3, and -1.7 gives -0.7.
                float fraction = pageOffset - (int) pageOffset;
                Density density = PagerSnapping.density(pagerState);
                // 0: slow fling, 1: fast positive fling, 2: fast negative fling
                int direction = 0;
                // A fling counts as fast when its magnitude is at least 400 dp in pixels, 800 px
                // at density 2; a NaN velocity fails the less-than test, so it is treated as fast
                // and, not being above 0, as direction 2.
                if (!(Math.abs(velocity) < ToolbarBridge.toPx(density, 400.0F))) {
                    if (velocity > 0.0F) {
                        direction = 1;
                    } else {
                        direction = 2;
                    }
                }
                if (direction == 0) {
                    // More than half a page dragged: forward returns upperBound, otherwise
                    // lowerBound is kept.
                    if (Math.abs(fraction) > 0.5F) {
                        if (forward) {
                            lowerBound = upperBound;
                        }
                    } else {
                        float absOffset = Math.abs(pageOffset);
                        Density thresholdDensity = PagerSnapping.density(pagerState);
                        SnapPosition snapPosition = SnapPosition.Start.INSTANCE;
                        // The threshold is min(56 dp in px, half a page) as a fraction of a page:
                        // pageSize 1000 at density 2 gives 112/1000 = 0.112. At or beyond it the
                        // result is upperBound when forward is false; below it the bound of
                        // smaller magnitude wins, upperBound on a tie. With pageSize 0 the
                        // division gives NaN, the >= test fails and the smaller-magnitude rule
                        // applies.
                        if (absOffset >= Math.abs(Math.min(ToolbarBridge.toPx(thresholdDensity, 56.0F), pageSize / 2.0F) / pageSize)
                                ? !forward : !(Math.abs(lowerBound) < Math.abs(upperBound))) {
                            lowerBound = upperBound;
                        }
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0F;
                    }
                } else {
                    // A fast positive fling returns upperBound; a fast negative fling skips the
                    // inner assignment and keeps lowerBound, whatever the drag offset.
                    lowerBound = upperBound;
                }
                return lowerBound;
            }
            default: {
                Spannable spannable = (Spannable) this.first;
                a30949.a29616 paragraphHolder = (a30949.a29616) this.second;
                SpanStyle spanStyle = (SpanStyle) object;
                int start = (Integer) object2;
                int end = (Integer) object3;
                FontFamily fontFamily = spanStyle.getFontFamily();
                FontWeight styleWeight = spanStyle.getFontWeight();
                // Unset span attributes get defaults before lookup: weight Normal, style 0 and
                // synthesis 65535.
                FontWeight fontWeight = styleWeight == null ? FontWeight.Companion.getNormal() : styleWeight;
                FontStyle styleStyle = NotificationWidgets.fontStyle(spanStyle);
                int fontStyle = styleStyle != null ? styleStyle.getValue() : 0;
                FontSynthesis styleSynthesis = NotificationWidgets.fontSynthesis(spanStyle);
                int fontSynthesis = styleSynthesis != null ? styleSynthesis.getValue() : 65535;
                a57395.a90_2 paragraph = (a57395.a90_2) paragraphHolder.a36361;
                // The typeface is resolved through the paragraph's a4846 from the four font
                // attributes of this span style.
                a19004.a17934_2 resolved = ((a19004.a248_2) paragraph.a4846).a22761(fontFamily, fontWeight, fontStyle, fontSynthesis);
                Typeface typeface;
                // When resolved is not an a19004.a17934_2, it is placed in a new a730.a62871_2
                // ahead of the previous paragraph.a13292, that node replaces a13292, and its
                // a47170 becomes the typeface; otherwise resolved.a32559 is used directly.
                if (!(resolved instanceof a19004.a17934_2)) {
                    Object value = (paragraph.a13292 = new a730.a62871_2(resolved, paragraph.a13292)).a47170;
                    typeface = (Typeface) value;
                } else {
                    Object value = resolved.a32559;
                    typeface = (Typeface) value;
                }
                // The only output is this TypefaceSpan over the caller's start and end on the
                // captured Spannable; the branch then returns Unit.
                spannable.setSpan(new TypefaceSpan(typeface), start, end, 33);
                return unit;
            }
        }
    }
}
