package app.notifications;

import app.ui3.PagerSnapping;
import app.ui3.TextUnits;

import android.graphics.Typeface;
import android.text.Spannable;

/**
 * One class serves several callbacks. kind picks the branch and decides what first, second and the
 * three arguments must be. Kinds 0 to 4 draw list pieces, 5 forwards to a41201, 6 returns a snap
 * target, and any other value sets a typeface span. Every branch except 6 returns unit.
 */
public final class StateRenderer implements kotlin.jvm.functions.Function3 {
    public final byte kind;
    public final Object first;
    public final Object second;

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
                a42807.a59458_2 scope = (a42807.a59458_2) object;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                int changed = (Integer) object3;
                // Content is drawn only when a3852 returns true; otherwise only composer.skipToGroupEnd()
                // runs. The second argument is false only when the 0x11 bits of changed equal
                // exactly 16: changed 16 gives false, while 0, 1 and 17 give true.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // followedBack takes precedence over pending, so when both are true the first
                    // label shows. Both values must hold Booleans or the casts throw.
                    a27163.a1486_2.a22761(((Boolean) followedBack.getValue()).booleanValue() ? "已回关"
                            : ((Boolean) pending.getValue()).booleanValue() ? "回关中" : "回关",
                            null, 0L, TextUnits.sp(12), a19004.a31694_2.a32539, 0L, null, 0L, 0, false, 1, 0,
                            null, composer, 1597440, 24576, 245678);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                String avatar = (String) this.first;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.second;
                a42807.a14065_2 scope = (a42807.a14065_2) object;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                int changed = (Integer) object3;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Without a click handler the avatar gets neither a content description nor
                    // the click modifier.
                    String description = onClick != null ? "用户头像" : null;
                    androidx.compose.ui.Modifier baseModifier = androidx.compose.ui.draw.ClipKt.clip(a42807.a47370_2.a47370, androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape());
                    androidx.compose.ui.Modifier emptyModifier = androidx.compose.ui.Modifier.Companion;
                    // Only clickable when a click handler is given
                    androidx.compose.ui.Modifier modifier = baseModifier.then(onClick != null
                            ? a48538.a200_2.a46990(emptyModifier, false, "查看用户主页",
                            new a26936.a46990_2(0), onClick, 9) : emptyModifier);
                    a65211.a90_2.a42688.a42688(avatar, description, modifier, 38.0F, 0, composer, 199680);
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
                a41201.a42688_2.a42688(callback, this.second, (a13149.a48561_2) object3);
                return unit;
            }
            case 6: {
                a19233.a90_2 pagerState = (a19233.a90_2) this.first;
                a65391.a174_2 layoutDirection = (a65391.a174_2) this.second;
                float velocity = (Float) object;
                float lowerBound = (Float) object2;
                float upperBound = (Float) object3;
                boolean forward = PagerSnapping.isForward(pagerState, velocity);
                // Horizontal pagers scroll the other way in right-to-left layouts
                if (pagerState.a16969().a248 != a11412.a7855_2.Vertical && layoutDirection != a65391.a174_2.Ltr) {
                    forward = !forward;
                }
                int pageSize = pagerState.a16969().a22761;
                float pageOffset;
                // Dividing by a zero page size would make the offset infinite or NaN, so it is
                // pinned to 0.
                if (pageSize == 0) {
                    pageOffset = 0.0F;
                } else {
                    pageOffset = PagerSnapping.dragOffset(pagerState) / pageSize;
                }
                // Keeps the sign of the fractional page offset: 2.7 gives 0.7, and -1.3 gives
                // -0.3.
                float fraction = pageOffset - (int) pageOffset;
                a65391.a90_2 density = pagerState.a7855;
                // 0: slow fling, 1: fast positive fling, 2: fast negative fling
                int direction = 0;
                if (!(Math.abs(velocity) < density.a31609(400.0F))) {
                    if (velocity > 0.0F) {
                        direction = 1;
                    } else {
                        direction = 2;
                    }
                }
                // A fast positive fling returns upperBound and a fast negative one returns
                // lowerBound unchanged; only slow flings look at the offset.
                if (direction == 0) {
                    // Past half a page, a forward move returns upperBound and any other move
                    // returns lowerBound.
                    if (Math.abs(fraction) > 0.5F) {
                        if (forward) {
                            lowerBound = upperBound;
                        }
                    } else {
                        float absOffset = Math.abs(pageOffset);
                        a65391.a90_2 thresholdDensity = pagerState.a7855;
                        a19233.a30033_2 snapPosition = a19233.a20402_2.a42688;
                        // The threshold is min(a31609(56), a200() / 2) divided by a200(); with 150
                        // and 1000 it is 0.15. At or past the threshold a non-forward move picks
                        // upperBound. Below it the bound with the smaller magnitude wins, and a
                        // tie picks upperBound.
                        if (absOffset >= Math.abs(Math.min(thresholdDensity.a31609(56.0F), pagerState.a200() / 2.0F) / pagerState.a200())
                                ? !forward : !(Math.abs(lowerBound) < Math.abs(upperBound))) {
                            lowerBound = upperBound;
                        }
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0F;
                    }
                } else {
                    lowerBound = upperBound;
                }
                return lowerBound;
            }
            default: {
                Spannable spannable = (Spannable) this.first;
                a30949.a29616 paragraphHolder = (a30949.a29616) this.second;
                a9270.a94_2 spanStyle = (a9270.a94_2) object;
                int start = (Integer) object2;
                int end = (Integer) object3;
                a19004.a62871_2 fontFamily = spanStyle.a31674;
                a19004.a31694_2 styleWeight = spanStyle.a90;
                // Missing style parts fall back to weight a47170, style 0 and synthesis 65535
                // before the font is resolved.
                a19004.a31694_2 fontWeight = styleWeight == null ? a19004.a31694_2.a47170 : styleWeight;
                a19004.a46990_2 styleStyle = spanStyle.a64;
                int fontStyle = styleStyle != null ? styleStyle.a42688 : 0;
                a19004.a58632_2 styleSynthesis = spanStyle.a248;
                int fontSynthesis = styleSynthesis != null ? styleSynthesis.a42688 : 65535;
                a57395.a90_2 paragraph = (a57395.a90_2) paragraphHolder.a36361;
                a19004.a17934_2 resolved = ((a19004.a248_2) paragraph.a4846).a22761(fontFamily, fontWeight, fontStyle, fontSynthesis);
                Typeface typeface;
                if (!(resolved instanceof a19004.a17934_2)) {
                    Object value = (paragraph.a13292 = new a730.a62871_2(resolved, paragraph.a13292)).a47170;
                    typeface = (Typeface) value;
                } else {
                    Object value = resolved.a32559;
                    typeface = (Typeface) value;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // start..end does not take the typeface.
                spannable.setSpan(new a116.a22761_2(typeface, (byte) 1), start, end, 33);
                return unit;
            }
        }
    }
}
