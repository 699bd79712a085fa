/*
 * Renders the notification page content from a PaddingValues, a Composer and changed bits. It
 * first decides whether the call can be skipped; otherwise it reads the current NoticeType from
 * the shape State and opens it through Dialogs.show. The background colour and padding form the
 * modifier passed along, and every other captured field goes to a StateBinder wrapped in a
 * remembered composable lambda. The callback given to Dialogs.show is created once per composition
 * slot and reused afterwards. Because shape.getValue() is read inside the executing branch, the
 * page re-renders when that State changes.
 */
package app.notifications;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.base.Renderer;
import app.chat.ChatActivityHolder;
import androidx.compose.foundation.lazy.LazyListState;
import app.color.ColorUtils;
import app.ui.nav.Dialogs;
import app.ui.scope.ScopeKeys;
import androidx.compose.foundation.layout.PaddingValues;

public final class NotificationPageBinder implements Renderer {
    /**
     * Used only to build the page modifier; it is the one field not forwarded to StateBinder.
     */
    public final long backgroundColor;
    /**
     * Its value is read as a NoticeType on each executing render, and the State itself is also
     * passed to StateBinder.
     */
    public final androidx.compose.runtime.State shape;
    public final LazyListState paddingStart;
    public final LazyListState paddingEnd;
    public final LazyListState textColor;
    public final LazyListState hintColor;
    public final LazyListState tint;
    public final LazyListState backgroundStyle;
    public final LazyListState contentColor;
    public final boolean actionLabelStyle;
    public final ChatActivityHolder textColorStyle;
    public final ChatActivityHolder fontResourceStyle;
    public final int fontSizeStyle;
    public final ChatActivityHolder fontWeightStyle;
    public final ChatActivityHolder fontStyle;
    public final ChatActivityHolder textAlignStyle;
    public final ChatActivityHolder textSizeStyle;
    public final ChatActivityHolder lineHeightStyle;
    public final ChatActivityHolder letterSpacingStyle;
    public final ChatActivityHolder textIndentStyle;
    public final Function4 marginStart;
    public final ChatActivityHolder fontFamilyStyle;
    public final Function1 contentPadding;
    public final Function2 actionText;
    public final Function1 contentAlignment;
    public final Function1 imageRequest;
    public final Function1 imageUrl;
    public final Renderer borderColor;
    public final Function2 borderWidth;
    public final Function1 stateHolder;
    public final boolean modifier;
    public final float contentDescription;
    public final androidx.compose.runtime.State badgeColor;

    /**
     * Assigns each parameter straight to its field with no checks or conversion.
     */
    public NotificationPageBinder(long backgroundColor, androidx.compose.runtime.State shape, LazyListState paddingStart, LazyListState paddingEnd, LazyListState textColor, LazyListState hintColor, LazyListState tint, LazyListState backgroundStyle, LazyListState contentColor, boolean actionLabelStyle, ChatActivityHolder textColorStyle, ChatActivityHolder fontResourceStyle, int fontSizeStyle, ChatActivityHolder fontWeightStyle, ChatActivityHolder fontStyle, ChatActivityHolder textAlignStyle, ChatActivityHolder textSizeStyle, ChatActivityHolder lineHeightStyle, ChatActivityHolder letterSpacingStyle, ChatActivityHolder textIndentStyle, Function4 marginStart, ChatActivityHolder fontFamilyStyle, Function1 contentPadding, Function2 actionText, Function1 contentAlignment, Function1 imageRequest, Function1 imageUrl, Renderer borderColor, Function2 borderWidth, Function1 stateHolder, boolean modifier, float contentDescription, androidx.compose.runtime.State badgeColor) {
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.tint = tint;
        this.backgroundStyle = backgroundStyle;
        this.contentColor = contentColor;
        this.actionLabelStyle = actionLabelStyle;
        this.textColorStyle = textColorStyle;
        this.fontResourceStyle = fontResourceStyle;
        this.fontSizeStyle = fontSizeStyle;
        this.fontWeightStyle = fontWeightStyle;
        this.fontStyle = fontStyle;
        this.textAlignStyle = textAlignStyle;
        this.textSizeStyle = textSizeStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.letterSpacingStyle = letterSpacingStyle;
        this.textIndentStyle = textIndentStyle;
        this.marginStart = marginStart;
        this.fontFamilyStyle = fontFamilyStyle;
        this.contentPadding = contentPadding;
        this.actionText = actionText;
        this.contentAlignment = contentAlignment;
        this.imageRequest = imageRequest;
        this.imageUrl = imageUrl;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.badgeColor = badgeColor;
    }

    @Override
    public final Object render(Object o, Object o1, Object o2) {
        PaddingValues scopeRef = (PaddingValues) o;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
        int changed = (Integer) o2;
        // Throws NullPointerException on a null padding before any composer work is done.
        scopeRef.getClass();
        // Bits 2 and 4 (mask 6) record whether the padding changed. When the caller left both
        // clear, the composer is asked directly: a new instance gives 4 and the same instance
        // gives 2.
        if ((changed & 6) == 0) {
            changed |= composer.changedInstance(scopeRef) ? 4 : 2;
        }
        // If the caller set bit 16 and the padding is unchanged, changed & 19 is 18 and the test
        // is false, so the composer may skip unless bit 1 forces execution. For changed 0 and an
        // unchanged padding the value is 2, and the body runs.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            androidx.compose.runtime.State shape = this.shape;
            NoticeType type = (NoticeType) shape.getValue();
            // a48538.a200_2.a31674 builds a base from ScopeKeys.ROOT, the background colour and
            // the ColorUtils default. ScopeKeys.create then combines that base with the padding
            // scope.
            androidx.compose.ui.Modifier style = ScopeKeys.create(a48538.a200_2.a31674(ScopeKeys.ROOT, this.backgroundColor, ColorUtils.defaultColor), scopeRef);
            // The callback is created once and stored in the composer. Later renders reuse the
            // stored instance unless the slot still holds the androidx.compose.runtime.Composer.Companion.getEmpty() marker.
            Object notificationPageKt$lambda$1 = composer.rememberedValue();
            if (notificationPageKt$lambda$1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                notificationPageKt$lambda$1 = new ComposableSingletons$NotificationPageKt$lambda$1((byte) 14);
                composer.updateRememberedValue(notificationPageKt$lambda$1);
            }
            // The content lambda is remembered under a fixed key, so its identity stays stable
            // across recompositions. StateBinder is rebuilt with the current captured values each
            // time this branch runs.
            Dialogs.show(type, style, (Function1) notificationPageKt$lambda$1, null, "notification-page", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1148377684, true,
                    new StateBinder(paddingStart, paddingEnd, textColor, hintColor, tint, backgroundStyle, contentColor,
                    actionLabelStyle, textColorStyle, fontResourceStyle, fontSizeStyle, fontWeightStyle, fontStyle,
                    textAlignStyle, textSizeStyle, lineHeightStyle, letterSpacingStyle, textIndentStyle, marginStart,
                    shape, fontFamilyStyle, contentPadding, actionText, contentAlignment, imageRequest, imageUrl,
                    borderColor, borderWidth, stateHolder, modifier, contentDescription, badgeColor), composer, 54),
                    composer, 1597824);
        } else {
            // Skipping still has to end the group so the composer's position matches the previous
            // pass.
            composer.skipToGroupEnd();
        }
        // Both branches return the same kotlin.Unit.INSTANCE value.
        return kotlin.Unit.INSTANCE;
    }
}
