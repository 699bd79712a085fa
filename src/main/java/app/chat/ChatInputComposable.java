/*
 * Emits the chat input bar as a Compose row holding, in order, an emoji toggle, an optional badge,
 * the message field and a send-or-attach button. Every value comes from fields captured at
 * construction, and invoke replays them against the Composer it receives. Each child node goes
 * through the same steps: startNode, create or reuse, then set the measure policy, locals, key
 * hash and modifier, then endNode. Remembered slots are read by position, so adding or moving a
 * rememberedValue call changes which stored value each later read gets back.
 */
package app.chat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.camera.dispatch.StateUpdater;

import app.emoji2.StickerEditText;

import app.composer.Updater;
import app.graphics.ColorAlpha;
import app.ui.foundation.FoundationModifiers;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import app.layout.Layouts;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.material.BadgeUtils;
import app.ui.material.IconStyle;
import app.ui.material.ProgressIndicators;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.ui.shape.Shapes;

import androidx.compose.ui.res.PainterResources_androidKt;

import app.ui3.ComposeStateUtils;
import app.ui3.CompositionHelper;

import android.view.inputmethod.InputMethodManager;

import com.talverex.sailboat.R;

/**
 * Colors are held as long values; themeColor and activeColor feed ColorAlpha.alpha and the icon
 * tints below.
 */
public final class ChatInputComposable implements Function2 {
    public final boolean isActive;
    public final boolean isSelected;
    public final Function0 onInputChanged;
    public final StickerEditText[] attachments;
    public final InputMethodManager inputMethodManager;
    public final Function1 onSendClick;
    public final boolean showsEmojiButton;
    public final Function0 onEmojiClick;
    public final MutableState messageState;
    public final Function0 onMessageSend;
    public final boolean isBlacklisted;
    public final long themeColor;
    public final boolean hasText;
    public final boolean isSendActive;
    public final long activeColor;
    public final boolean isSending;

    public ChatInputComposable(boolean isActive, boolean isSelected, Function0 onInputChanged,
                        StickerEditText[] attachments, InputMethodManager inputMethodManager,
                        Function1 onSendClick, boolean showsEmojiButton,
                        Function0 onEmojiClick, MutableState messageState,
                        Function0 onMessageSend, boolean isBlacklisted,
                        long themeColor, boolean hasText, boolean isSendActive,
                        long activeColor, boolean isSending) {
        this.isActive = isActive;
        this.isSelected = isSelected;
        this.onInputChanged = onInputChanged;
        this.attachments = attachments;
        this.inputMethodManager = inputMethodManager;
        this.onSendClick = onSendClick;
        this.showsEmojiButton = showsEmojiButton;
        this.onEmojiClick = onEmojiClick;
        this.messageState = messageState;
        this.onMessageSend = onMessageSend;
        this.isBlacklisted = isBlacklisted;
        this.themeColor = themeColor;
        this.hasText = hasText;
        this.isSendActive = isSendActive;
        this.activeColor = activeColor;
        this.isSending = isSending;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int flags = (Integer) object2;
        // The first argument is false only when the low two flag bits equal 2, meaning nothing
        // changed. For example, flags 2 lets the composer skip, and the else branch then calls
        // skipToGroupEnd. Flags 0 or 3 run the body.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // Row holding the emoji button, the text field and the send button
            Modifier rowModifier = Layouts.padding(Layouts.fillMaxWidth, 12.0F, 7.0F);
            Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically,
                    composer, 48);
            // The compound key hash is a long; Long.hashCode folds it to the int that the node
            // setter stores.
            int currentCompositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentScope = composer.getCurrentCompositionLocalMap();
            // The node gets the value returned by retainState, not rowModifier itself.
            Modifier modifierRemembered = ComposeStateUtils.retainState(composer, rowModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startNode();
            // Inserting means this position is being composed for the first time, so a node is
            // built from the factory. On recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These setters are fetched once here and reused for every child node below. Each node
            // is therefore set up with the same four properties in the same order.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ContextLookup.setValue(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ContextLookup.setValue(setLocals, composer, currentScope);
            Integer keyHash = currentCompositeKeyHash;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ContextLookup.setValue(setCompositeKeyHash, composer, keyHash);
            Function1 applyDeferred = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Updater.init(composer, applyDeferred);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ContextLookup.setValue(setModifier, composer, modifierRemembered);

            // Emoji button
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier spacer = Layouts.size(modifierCompanion, 40.0F);
            // This first remembered slot holds an interaction source that is created once and kept
            // across recompositions. Composer.Companion.getEmpty marks a slot that has never been
            // written.
            Object value = composer.rememberedValue();
            Object emptyValue = Composer.Companion.getEmpty();
            if (value == emptyValue) {
                value = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(value);
            }
            MutableInteractionSource emojiInteraction = (MutableInteractionSource) value;
            boolean isSelected = this.isSelected;
            // The listener is rebuilt when any of the five captured inputs changes, or on first
            // composition. changed compares by value, while changedInstance compares the array and
            // the input manager by identity.
            boolean changed = composer.changed(isSelected);
            Function0 onInputChanged = this.onInputChanged;
            boolean changed1 = changed | composer.changed(onInputChanged);
            StickerEditText[] attachments = this.attachments;
            boolean changed2 = changed1 | composer.changedInstance(attachments);
            InputMethodManager inputMethodManager = this.inputMethodManager;
            boolean changed3 = changed2 | composer.changedInstance(inputMethodManager);
            Function1 onSendClick = this.onSendClick;
            boolean changed4 = changed3 | composer.changed(onSendClick);
            Object emojiListener = composer.rememberedValue();
            if (changed4 || emojiListener == emptyValue) {
                emojiListener = new FocusInputAction(isSelected, onInputChanged, attachments, onSendClick,
                        inputMethodManager);
                composer.updateRememberedValue(emojiListener);
            }
            Function0 emojiClick = (Function0) emojiListener;
            boolean isActive = this.isActive;
            // The emoji button reacts to clicks only while isActive is true.
            Modifier emojiModifier = FoundationModifiers.clickable(spacer, emojiInteraction, null, isActive, null,
                    emojiClick, 24);
            Alignment center = androidx.compose.ui.Alignment.Companion.getCenter();
            MeasurePolicy emojiPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int currentCompositeKeyHash2 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap currentScope2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = ComposeStateUtils.retainState(composer, emojiModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.setValue(setMeasurePolicy, composer, emojiPolicy);
            ContextLookup.setValue(setLocals, composer, currentScope2);
            Updater.applyCompositeKeyHash(currentCompositeKeyHash2, composer, setCompositeKeyHash, composer,
                    applyDeferred);
            ContextLookup.setValue(setModifier, composer, modifier3);
            Painter emojiIcon = PainterResources_androidKt.painterResource(R.drawable.ic_emoji, composer, 0);
            long themeColor = this.themeColor;
            long activeColor = this.activeColor;
            // Tint choice: inactive gives themeColor at 0.28 alpha, active and selected gives
            // activeColor, and active but not selected gives themeColor at 0.64. Example: isActive
            // true with isSelected false gives 0.64 alpha.
            long emojiTint = !isActive ? ColorAlpha.alpha(0.28F, themeColor)
                    : isSelected ? activeColor : ColorAlpha.alpha(0.64F, themeColor);
            IconStyle.icon(emojiIcon, "表情", Layouts.size(modifierCompanion, 24.0F), emojiTint, composer, 440);
            composer.endNode();
            Layouts.spacer(composer, Layouts.size(modifierCompanion, 2.0F));
            boolean showsEmojiButton = this.showsEmojiButton;
            Function0 onEmojiClick = this.onEmojiClick;
            // The two replace groups use distinct keys, so Compose can tell the badge branch from
            // the empty one. Toggling showsEmojiButton replaces the badge nodes rather than
            // reusing them. The single endReplaceGroup after the if/else closes whichever group
            // was started.
            if (showsEmojiButton) {
                // Badge with a red dot and the count "1"
                composer.startReplaceGroup(-330392914);
                RoundedCornerShape circle = Shapes.circle;
                // The badge is clipped to the circle shape before the click handler is added. It
                // responds only while isActive is true and then calls onEmojiClick, the same
                // callback the send slot uses when there is no text.
                Modifier emojiButtonModifier = Layouts.padding(FoundationModifiers.simpleClickable(
                        ClipKt.clip(modifierCompanion, circle), isActive, null, null, onEmojiClick, 14),
                        7.0F, 9.0F);
                MeasurePolicy emojiButtonPolicy = RowKt.rowMeasurePolicy(
                        ChatBridge.spacedBy(4.0F), centerVertically, composer, 54);
                int badgeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap badgeScope = composer.getCurrentCompositionLocalMap();
                Modifier emojiButtonModifier2 = ComposeStateUtils.retainState(composer, emojiButtonModifier);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ContextLookup.setValue(setMeasurePolicy, composer, emojiButtonPolicy);
                ContextLookup.setValue(setLocals, composer, badgeScope);
                Updater.applyCompositeKeyHash(badgeKeyHash, composer, setCompositeKeyHash, composer, applyDeferred);
                ContextLookup.setValue(setModifier, composer, emojiButtonModifier2);
                // A 6-unit box filled with a fixed color in the circle shape draws the dot that
                // sits before the text.
                BoxKt.Box(FoundationModifiers.background(Layouts.size(modifierCompanion, 6.0F),
                        ColorKt.Color(4293086553L), circle), composer, 0);
                BadgeUtils.text("1", null, themeColor, CompositionHelper.sp(13), null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 24582, 0, 262122);
                composer.endNode();
            } else {
                composer.startReplaceGroup(-361904352);
            }
            composer.endReplaceGroup();

            // Message text field
            MutableState messageState = this.messageState;
            String message = (String) messageState.getValue();
            // The change handler is remembered against messageState, so a new StateUpdater is
            // built only when a different state object arrives. The field is given the state's
            // current string on each run.
            boolean stateChanged = composer.changed(messageState);
            value = composer.rememberedValue();
            if (stateChanged || value == emptyValue) {
                value = new StateUpdater(messageState, (byte) 1);
                composer.updateRememberedValue(value);
            }
            Function1 onMessageChange = (Function1) value;
            // Only the placeholder depends on isBlacklisted; the same isActive value is passed to
            // the field either way.
            String hint = this.isBlacklisted ? "您已拉黑该用户，请先解除拉黑" : "发送消息…";
            // Weight 1 with fill true makes the field take the width left over after the fixed
            // 40-unit buttons and the spacers.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            Function0 onMessageSend = this.onMessageSend;
            ChatComposablesKt.ChatInputField(message, onMessageChange, onMessageSend, isActive, hint, themeColor,
                    attachments, isSelected, onInputChanged, weight, composer, 0);
            Layouts.spacer(composer, Layouts.size(modifierCompanion, 4.0F));

            // Send / attach button
            Modifier sendSpacer = Layouts.size(modifierCompanion, 40.0F);
            boolean hasText = this.hasText;
            boolean isSendActive = this.isSendActive;
            // With text, the button follows isSendActive and calls onMessageSend. Without text, it
            // follows isActive and calls onEmojiClick, so this slot doubles as the attach button.
            // Example: hasText false, isActive true and isSendActive false give an enabled button
            // wired to onEmojiClick.
            boolean sendEnabled = hasText ? isSendActive : isActive;
            // This slot has no change check, so its interaction source lasts as long as this
            // position stays in the composition.
            Object sendInteraction = composer.rememberedValue();
            if (sendInteraction == emptyValue) {
                sendInteraction = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(sendInteraction);
            }
            Modifier sendModifier = FoundationModifiers.clickable(sendSpacer, (MutableInteractionSource) sendInteraction,
                    null, sendEnabled, null, hasText ? onMessageSend : onEmojiClick, 24);
            MeasurePolicy sendPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int sendKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap sendScope = composer.getCurrentCompositionLocalMap();
            Modifier sendRemembered = ComposeStateUtils.retainState(composer, sendModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.setValue(setMeasurePolicy, composer, sendPolicy);
            ContextLookup.setValue(setLocals, composer, sendScope);
            Updater.applyCompositeKeyHash(sendKeyHash, composer, setCompositeKeyHash, composer, applyDeferred);
            ContextLookup.setValue(setModifier, composer, sendRemembered);
            // While isSending is true, a 20-unit progress indicator in activeColor is drawn in
            // place of the icon. The button's click wiring stays as set above.
            if (this.isSending) {
                composer.startReplaceGroup(-190105643);
                ProgressIndicators.circular(Layouts.size(modifierCompanion, 20.0F), activeColor, 2.0F, 0L, 0, 0.0F,
                        composer, 390, 56);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-189949558);
                Painter loader = PainterResources_androidKt.painterResource(hasText ? R.drawable.ic_send : R.drawable.ic_add, composer, 0);
                String str3 = hasText ? "发送" : "添加附件";
                // isSendActive takes priority and gives activeColor. Otherwise, no text with
                // isActive gives 0.64 alpha, and every other case gives 0.28. Example: hasText
                // true with isSendActive false gives 0.28 even when isActive is true.
                long sendTint = isSendActive ? activeColor
                        : !hasText && isActive ? ColorAlpha.alpha(0.64F, themeColor)
                        : ColorAlpha.alpha(0.28F, themeColor);
                IconStyle.icon(loader, str3, Layouts.size(modifierCompanion, 23.0F), sendTint, composer, 392);
                composer.endReplaceGroup();
            }
            // The first endNode closes the send box and the second closes the outer row opened at
            // the top. Dropping either one leaves the node tree unbalanced.
            composer.endNode();
            composer.endNode();
        } else {
            // When skipped, the row emitted by the previous run stays as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
