/*
 * Builds the chat screen with Jetpack Compose: a toolbar scaffold, a message list with time
 * headers, single message rows with avatar, image and text bubble, an image loader view, and the
 * input bar with its emoji panel. Toolbar fills a fresh ToolbarState and hands every message,
 * input and panel value to a body lambda. EmojiPanel and ActionButton share the animated panel
 * alpha, the saveable text state and a one-element EditText holder that several actions receive.
 * Each function follows the same order: build change bitmasks, skip when nothing changed, remember
 * values keyed on the changed bits, emit layout nodes, then register a restart object holding all
 * arguments.
 */
package app.chat;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.text.StringsKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import app.runtime.ContextLookup;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.coroutines.CoroutineContext;
import androidx.compose.runtime.LaunchedEffectImpl;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.ui.material.IconStyle;
import app.ui.material.ProgressIndicators;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.media2.ImageLoader;
import app.camera.dispatch.ImageViewFactory;
import app.camera.dispatch.InputViewFactory;
import app.camera.dispatch.SettingsNavigationController;
import app.emoji2.StickerEditText;
import app.chat2.MediaPreview;
import app.chat2.ImageCache;
import app.upload.ConnectionState;
import app.notifications.ActionHandler;
import app.notifications.AvatarContent;
import app.notifications.DispatchTask;
import app.notifications.DispatchTask2;
import app.notifications.ItemViewAction;
import app.notifications.SettingsContent;
import app.notifications.ValueProvider;
import app.notifications.ViewClickAction;
import app.notifications.ViewFactoryAction;
import app.ui.toolbar.ToolbarState;
import app.ui.toolbar.ToolbarAction;
import app.ui.toolbar.ToolbarComponents;

import app.composer.Updater;
import androidx.compose.foundation.lazy.LazyDslKt;
import app.ui.foundation.FoundationModifiers;
import androidx.compose.ui.graphics.RectangleShapeKt;
import app.reflect.Internals;

import androidx.compose.foundation.layout.RowKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;

import androidx.compose.ui.res.ColorResources_androidKt;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talverex.sailboat.R;

import java.io.File;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;
import kotlin.jvm.functions.Function0;

/**
 * Holds the chat screen's composables and shared formatters as static members; being abstract, it
 * cannot be instantiated directly.
 */
public abstract class ChatComposablesKt {
    /**
     * Two-digit 24-hour hour and minute, so 9:07 in the morning becomes 09:07 and 9:07 in the
     * evening 21:07. DateTimeFormatter instances are immutable, so these shared static copies can
     * be used from any thread.
     */
    public static final DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("HH:mm", Locale.CHINA);
    /**
     * Same 24-hour time behind a quoted literal prefix for the previous day; the quotes make the
     * pattern emit those characters verbatim instead of reading them as pattern letters.
     */
    public static final DateTimeFormatter yesterdayTimeFormat = DateTimeFormatter.ofPattern("'昨天' HH:mm", Locale.CHINA);
    /**
     * Month and day numbers without zero padding, each followed by its literal unit character,
     * then the 24-hour time.
     */
    public static final DateTimeFormatter monthDayTimeFormat = DateTimeFormatter.ofPattern("M月d日 HH:mm", Locale.CHINA);
    /**
     * Same as the month and day form with the four-digit year in front.
     */
    public static final DateTimeFormatter fullTimeFormat = DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm", Locale.CHINA);
    public static final List shareChannels = CollectionsKt.listOf(new String[]{"QQ", "wx", "微信", "咸鱼", "闲鱼"});
    /**
     * Linear easing used by the 240 ms tween that fades the emoji panel in EmojiPanel.
     */
    public static final Easing defaultStyle = EasingKt.getLinearEasing();

    /**
     * Composes the input bar and, under it in one column, the emoji panel area drawn by
     * ActionButton. Parameters after accentColor live in a second bitmask word because each word
     * holds at most ten three-bit parameter slots plus the force bit.
     */
    public static final void EmojiPanel(boolean hasAttachment, boolean isSending, Function0 onToggleEmoji,
            boolean enabled, boolean inputDisabled, boolean showEmojiPanel, Function1 onEmojiPanelChange,
            long contentColor, long backgroundColor, long accentColor, float keyboardHeight, Function2 onSend,
            Modifier modifier, Composer composer, int changed) {
        // Opens a restart group with a fixed key; it is closed by endRestartGroup near the end so
        // the runtime can rerun this call on its own.
        composer.startRestartGroup(43163829);
        // Each parameter owns three bits starting at bit 1: hasAttachment uses bits 1-3, isSending
        // bits 4-6, and so on. The composer's answer sets the slot to binary 10 (4, 32, 256, ...)
        // when the value differs from the last composition and to binary 01 (2, 16, 128, ...) when
        // it is the same. OR-ing in changed keeps any state the caller already supplied, and bit 0
        // of changed is the force flag.
        int dirtyHead = changed | (composer.changed(hasAttachment) ? 4 : 2) | (composer.changed(isSending) ? 32 : 16);
        int dirty = dirtyHead | (composer.changedInstance(onToggleEmoji) ? 256 : 128) | (composer.changed(enabled) ? 2048 : 1024)
                | (composer.changed(inputDisabled) ? 16384 : 8192) | (composer.changed(showEmojiPanel) ? 131072 : 65536)
                | (composer.changedInstance(onEmojiPanelChange) ? 1048576 : 524288)
                | (composer.changed(contentColor) ? 8388608 : 4194304)
                | (composer.changed(backgroundColor) ? 67108864 : 33554432)
                | (composer.changed(accentColor) ? 536870912 : 268435456);
        // The second word starts again at bit 1: keyboardHeight, then onSend, then modifier.
        int dirty1 = (composer.changed(keyboardHeight) ? 4 : 2) | (composer.changedInstance(onSend) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128);
        // 0x12492493 keeps bit 0 plus the low bit of every slot, and only equals 306783378
        // (0x12492492) when the force bit is clear and every slot reads "same". Example: if only
        // isSending differs its slot holds 32 instead of 16, bit 4 drops out, the comparison fails
        // and the body runs. 0x93 against 146 does the same for the second word's three slots.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146, dirty & 1)) {
            Object[] noInputs = new Object[0];
            // rememberedValue returns the next stored slot, or the Empty sentinel on first
            // composition; each remember below writes a new value only when the slot is empty or
            // its keys changed. Slots are read strictly in order, so adding, removing or
            // reordering any remember shifts every later one.
            Object cachedInit = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedInit == empty) {
                cachedInit = new ValueProvider((byte) 5);
                composer.updateRememberedValue(cachedInit);
            }
            // The init lambda is remembered once so rememberSaveable always receives the same
            // instance; with no inputs the saved text is kept across recompositions and restored
            // after recreation, and the lambda only supplies the first value.
            MutableState text = (MutableState) RememberSaveableKt.rememberSaveable(noInputs, (Function0) cachedInit, composer, 48);
            Object cachedHolder = composer.rememberedValue();
            if (cachedHolder == empty) {
                // One-element array remembered once and never replaced; the same array reaches the
                // input bar content, the effect and the hide, toggle and dismiss actions, so all
                // of them see whatever view its single slot holds.
                cachedHolder = new StickerEditText[1];
                composer.updateRememberedValue(cachedHolder);
            }
            StickerEditText[] editTextHolder = (StickerEditText[]) cachedHolder;
            // The context comes from the composition local, and the manager below is looked up
            // again only when this context changes.
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean contextChanged = composer.changed(context);
            Object cachedManager = composer.rememberedValue();
            if (contextChanged || cachedManager == empty) {
                // "input_method" is the service name of the input method manager; if the service
                // is missing or of another type the cached manager is null, and that null is
                // remembered and passed on exactly like a real manager.
                Object systemService = context.getSystemService("input_method");
                if (systemService instanceof InputMethodManager) {
                    cachedManager = (InputMethodManager) systemService;
                } else {
                    cachedManager = null;
                }
                composer.updateRememberedValue(cachedManager);
            }
            InputMethodManager manager = (InputMethodManager) cachedManager;
            // Targets 1 while the panel is shown and 0 otherwise, over 240 ms with linear easing
            // and a 0.01 visibility threshold. The returned State is only passed on to
            // ActionButton and never read here, so frame-by-frame changes of the value do not
            // recompose this body.
            State panelAlpha = AnimateAsStateKt.animateFloatAsState(showEmojiPanel ? 1.0F : 0.0F, AnimationSpecKt.tween(240, 0, defaultStyle),
                    0.01F, "chatEmojiPanel", null, composer, 3120, 20);
            boolean idle;
            // idle means the input is usable: not disabled and no send in progress.
            if (!inputDisabled && !isSending) {
                idle = true;
            } else {
                idle = false;
            }
            boolean hasContent;
            // Blank means empty or only whitespace; with an attachment the message counts as
            // having content even when the text is blank.
            if (!hasAttachment && StringsKt.isBlank((String) text.getValue())) {
                hasContent = false;
            } else {
                hasContent = true;
            }
            boolean canSend;
            // Example: enabled, idle, no attachment and text "  " gives hasContent false, so
            // canSend is false; the same state with an attachment gives true.
            if (enabled && idle && hasContent) {
                canSend = true;
            } else {
                canSend = false;
            }
            Boolean inputDisabledKey = inputDisabled;
            // The effect lambda is rebuilt when inputDisabled's slot ((dirty & 0xe000) == 16384)
            // or onEmojiPanelChange's slot (0x380000) says changed, or when the text state, holder
            // or manager instance differs.
            boolean effectInputsChanged = (dirty & 0xe000) == 16384 | composer.changed(text)
                    | composer.changedInstance(editTextHolder) | composer.changedInstance(manager);
            int panelChangeBits = 0x380000 & dirty;
            boolean effectInvalid = effectInputsChanged | panelChangeBits == 1048576;
            Object cachedEffect = composer.rememberedValue();
            if (effectInvalid || cachedEffect == empty) {
                cachedEffect = new SettingsNavigationController(inputDisabled, editTextHolder, onEmojiPanelChange, text,
                        manager, null);
                composer.updateRememberedValue(cachedEffect);
            }
            // Keyed only on inputDisabled: LaunchedEffect cancels and relaunches its coroutine
            // only when that key changes, so a lambda rebuilt for another reason does not run
            // until inputDisabled next changes.
            EffectsKt.LaunchedEffect(inputDisabledKey, (Function2) cachedEffect, composer, 0);
            // The hide action receives the panel callback, the holder and the manager, and is
            // rebuilt when any of the three changes.
            boolean hideInvalid = panelChangeBits == 1048576 | composer.changedInstance(editTextHolder) | composer.changedInstance(manager);
            Object cachedHide = composer.rememberedValue();
            if (hideInvalid || cachedHide == empty) {
                cachedHide = new DispatchTask(onEmojiPanelChange, editTextHolder, manager, (byte) 5);
                composer.updateRememberedValue(cachedHide);
            }
            Function0 hideKeyboard = (Function0) cachedHide;
            // submit captures canSend as a plain boolean, so it must be rebuilt whenever canSend,
            // the text state, onSend ((dirty1 & 0x70) == 32) or the panel callback changes;
            // keeping the old instance would act on a stale canSend.
            boolean submitInvalid = composer.changed(text) | composer.changed(canSend) | (dirty1 & 0x70) == 32
                    | panelChangeBits == 1048576;
            Object cachedSubmit = composer.rememberedValue();
            if (submitInvalid || cachedSubmit == empty) {
                cachedSubmit = new SubmitTextAction(canSend, onSend, onEmojiPanelChange, text);
                composer.updateRememberedValue(cachedSubmit);
            }
            Function0 submit = (Function0) cachedSubmit;
            // The toggle action also captures onToggleEmoji, whose slot is checked with (dirty &
            // 0x380) == 256.
            boolean toggleInvalid = composer.changedInstance(editTextHolder) | composer.changedInstance(manager)
                    | panelChangeBits == 1048576 | (dirty & 0x380) == 256;
            Object cachedToggle = composer.rememberedValue();
            if (toggleInvalid || cachedToggle == empty) {
                DispatchTask2 toggleTask = new DispatchTask2(editTextHolder, onEmojiPanelChange, onToggleEmoji, manager,
                        (byte) 3);
                composer.updateRememberedValue(toggleTask);
                cachedToggle = toggleTask;
            }
            Function0 toggleEmoji = (Function0) cachedToggle;
            // This fill-width modifier is also the base of the bar's padding below, so the bar
            // spans the column width.
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Modifier columnModifier = modifier.then(fillMaxWidth);
            // The column stacks the input bar above the panel area, top-arranged and
            // start-aligned.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Emits one layout node: a new one while inserting, otherwise the existing node is
            // reused; the setters that follow push measure policy, composition locals, key hash
            // and modifier into it. Everything until the matching endNode after ActionButton
            // becomes a child of this column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHash = compositeKeyHash;
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
            Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The bar gets paddings of 12, 6, 12 and 10 around it and a circle shape, which on a
            // wide bar gives rounded pill ends.
            Modifier barModifier = ChatBridge.padding(fillMaxWidth, 12.0F, 6.0F, 12.0F, 10.0F);
            // Bar background and border colours are derived from backgroundColor and contentColor
            // through ChatBridge.alpha with factors 0.96 and 0.06.
            long surfaceColor = ChatBridge.alpha(0.96F, backgroundColor);
            RoundedCornerShape barShape = RoundedCornerShapeKt.getCircleShape();
            long borderColor = ChatBridge.alpha(0.06F, contentColor);
            // The bar's content receives the already derived idle, hasContent and canSend flags
            // and every remembered action, so it does not recompute them; the lambda is remembered
            // under a fixed key and created as tracked.
            ChatBridge.surface(barModifier, barShape, surfaceColor, 0L, 8.0F,
                    ChatBridge.border(borderColor),
                    ComposableLambdaKt.rememberComposableLambda(448843846, true,
                    new ChatInputComposable(idle, showEmojiPanel, hideKeyboard, editTextHolder, manager,
                    onEmojiPanelChange, hasAttachment, toggleEmoji, text, submit, inputDisabled, contentColor,
                    hasContent, canSend, accentColor, isSending), composer, 54), 8, composer, 0);
            // The dismiss handler captures idle as a plain boolean, so it is rebuilt when idle or
            // the holder changes.
            boolean dismissInvalid = composer.changed(idle) | composer.changedInstance(editTextHolder);
            Object cachedDismiss = composer.rememberedValue();
            if (dismissInvalid || cachedDismiss == empty) {
                cachedDismiss = new ViewUpdateHandler((byte) 0, editTextHolder, idle);
                composer.updateRememberedValue(cachedDismiss);
            }
            Function1 onDismiss = (Function1) cachedDismiss;
            // shifted moves showEmojiPanel's bits 16-18 to bits 1-3 and backgroundColor's bits
            // 25-27 to bits 10-12; dirty1 << 6 moves keyboardHeight to bits 7-9, and dirty >> 9
            // moves contentColor's bits 22-24 to bits 13-15. These are ActionButton's slots 0, 3,
            // 2 and 4, so it reuses the known states; the panelAlpha and onDismiss slots stay 0
            // and ActionButton asks the composer for them.
            int shifted = dirty >> 15;
            ActionButton(showEmojiPanel, panelAlpha, keyboardHeight, backgroundColor, contentColor, onDismiss, composer,
                    shifted & 0x1c00 | (shifted & 0xe | dirty1 << 6 & 0x380) | dirty >> 9 & 0xe000);
            // Closes the column node opened above.
            composer.endNode();
        } else {
            // No slot changed and no force bit: the runtime keeps this group's previous output.
            composer.skipToGroupEnd();
        }
        // endRestartGroup gives null when the body read nothing that can invalidate it; otherwise
        // the scope receives an object holding every argument and the caller's original changed
        // word for a later rerun.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PlayerConfigAction(hasAttachment, isSending, onToggleEmoji, enabled, inputDisabled,
                    showEmojiPanel, onEmojiPanelChange, contentColor, backgroundColor, accentColor, keyboardHeight, onSend,
                    modifier, changed));
        }
    }

    /**
     * Builds the chat screen scaffold: a centred-title toolbar with a back button and a body
     * lambda that receives all message, input and panel inputs. Its 23 parameters need three
     * bitmask words.
     */
    public static final void Toolbar(String title, String peerAvatarUrl, int peerAvatarRes, String selfAvatarUrl,
            int selfAvatarRes, List messages, ConnectionState mode, boolean panelOpen, boolean isLoading,
            String errorMessage, int selfBubbleColor, int peerBubbleColor, Function0 onBack,
            Function0 onRetry, String userId, String conversationId, boolean isSending, boolean inputDisabled,
            Function0 onToggleEmoji, Function2 onSend, Function1 onImageClick,
            Function1 onMenuAction, Function2 onAvatarClick, Composer composer, int changed) {
        // getClass() on each reference throws NullPointerException for null, so these arguments
        // are rejected before any group is opened; errorMessage is not checked and may be null.
        title.getClass();
        peerAvatarUrl.getClass();
        selfAvatarUrl.getClass();
        messages.getClass();
        mode.getClass();
        onBack.getClass();
        onRetry.getClass();
        userId.getClass();
        conversationId.getClass();
        onToggleEmoji.getClass();
        onSend.getClass();
        onImageClick.getClass();
        onMenuAction.getClass();
        onAvatarClick.getClass();
        composer.startRestartGroup(101756691);
        // mode is compared by ordinal, so reordering ConnectionState's constants changes which values
        // count as different.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(peerAvatarUrl) ? 32 : 16)
                | (composer.changed(peerAvatarRes) ? 256 : 128) | (composer.changed(selfAvatarUrl) ? 2048 : 1024)
                | (composer.changed(selfAvatarRes) ? 16384 : 8192) | (composer.changedInstance(messages) ? 131072 : 65536)
                | (composer.changed(mode.ordinal()) ? 1048576 : 524288) | (composer.changed(panelOpen) ? 8388608 : 4194304)
                | (composer.changed(isLoading) ? 67108864 : 33554432)
                | (composer.changed(errorMessage) ? 536870912 : 268435456);
        int dirty1 = (composer.changed(selfBubbleColor) ? 4 : 2) | (composer.changed(peerBubbleColor) ? 32 : 16)
                | (composer.changedInstance(onBack) ? 256 : 128) | (composer.changedInstance(onRetry) ? 2048 : 1024)
                | (composer.changed(userId) ? 16384 : 8192) | (composer.changed(conversationId) ? 131072 : 65536)
                | (composer.changed(isSending) ? 1048576 : 524288) | (composer.changed(inputDisabled) ? 8388608 : 4194304)
                | (composer.changedInstance(onToggleEmoji) ? 67108864 : 33554432)
                | (composer.changedInstance(onSend) ? 536870912 : 268435456);
        int dirty2 = (composer.changedInstance(onImageClick) ? 4 : 2) | (composer.changedInstance(onMenuAction) ? 32 : 16)
                | (composer.changedInstance(onAvatarClick) ? 256 : 128);
        // The body runs if any slot in the three words is not "same" or the force bit is set.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x93) != 146, dirty & 1)) {
            Object[] noInputs = new Object[0];
            Object cachedInit = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedInit == empty) {
                cachedInit = new ValueProvider((byte) 6);
                composer.updateRememberedValue(cachedInit);
            }
            // The internal panel state survives recreation through rememberSaveable; its first
            // value comes from the remembered init lambda.
            MutableState panelState = (MutableState) RememberSaveableKt.rememberSaveable(noInputs, (Function0) cachedInit, composer, 48);
            Boolean panelKey = panelOpen;
            // (dirty & 0x1c00000) == 8388608 means panelOpen's slot says changed.
            boolean syncInvalid = (dirty & 0x1c00000) == 8388608 | composer.changed(panelState);
            Object cachedSync = composer.rememberedValue();
            if (syncInvalid || cachedSync == empty) {
                cachedSync = new VisibilityToggle(panelOpen, panelState, null, (byte) 1);
                composer.updateRememberedValue(cachedSync);
            }
            // Relaunched each time the panelOpen argument changes; the effect receives that new
            // value together with the saveable panel state.
            EffectsKt.LaunchedEffect(panelKey, (Function2) cachedSync, composer, 0);
            boolean panelShown = (Boolean) panelState.getValue();
            boolean panelStateChanged = composer.changed(panelState);
            Object cachedClose = composer.rememberedValue();
            if (panelStateChanged || cachedClose == empty) {
                cachedClose = new ItemViewAction(panelState, (byte) 2);
                composer.updateRememberedValue(cachedClose);
            }
            // Back closes the open panel first, otherwise it goes to onBack.
            BackHandlerKt.BackHandler(panelShown, (Function0) cachedClose, composer, 0, 0);
            // Both handlers read the same state in one composition, so exactly one of them is
            // enabled. dirty1 >> 3 & 0x70 moves onBack's slot (bits 7-9) into BackHandler's second
            // slot.
            BackHandlerKt.BackHandler(!(Boolean) panelState.getValue(), onBack, composer, dirty1 >> 3 & 0x70, 0);
            // Theme colours come from resources, while the two bubble colours arrive as ARGB ints
            // and are turned into Compose colours.
            long textColor = ColorResources_androidKt.colorResource(R.color.Software_text, composer, 0);
            long backgroundColor = ColorResources_androidKt.colorResource(R.color.Software_background, composer, 0);
            long cardBackgroundColor = ColorResources_androidKt.colorResource(R.color.Software_CardBackground, composer, 0);
            long selfBubble = ColorKt.Color(selfBubbleColor);
            long peerBubble = ColorKt.Color(peerBubbleColor);
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            Object cachedHeight = composer.rememberedValue();
            if (cachedHeight == empty) {
                // Starts at 82 dp via ChatBridge.boxDp, is remembered once with no keys and is
                // handed to the body lambda as a mutable state.
                cachedHeight = SnapshotStateKt.mutableStateOf(ChatBridge.boxDp(82.0F), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedHeight);
            }
            MutableState inputBarHeight = (MutableState) cachedHeight;
            WeakHashMap insetsHolders = (WeakHashMap) Internals.getStatic("androidx.compose.foundation.layout.WindowInsetsHolder", "viewMap");
            // Top bar height: the status bar's top inset plus 56, so a 24 dp status bar gives 80;
            // the value goes to the body lambda.
            float topBarHeight = ChatBridge.topPadding(WindowInsetsHolder.Companion.current(composer, 0).getStatusBars(), composer, 0) + 56.0F;
            // A fresh ToolbarState is filled on every run of the body; background and scrolled
            // colour are the same value, so scrolling does not change the bar colour.
            ToolbarState config = new ToolbarState();
            config.title.setValue(title);
            config.onBack = onBack;
            config.backgroundColor = ChatBridge.boxColor(backgroundColor);
            config.scrolledContainerColor = ChatBridge.boxColor(backgroundColor);
            config.contentColor = ChatBridge.boxColor(textColor);
            config.showBack = true;
            config.centerTitle = true;
            // Counts actions flagged secondary; ++secondaryCount < 0 can only be true after the
            // int wraps past Integer.MAX_VALUE, which throws instead of counting on.
            ArrayList actions = config.items;
            int secondaryCount;
            if (actions.isEmpty()) {
                secondaryCount = 0;
            } else {
                int size = actions.size();
                int index = 0;
                secondaryCount = 0;
                while (index < size) {
                    Object action = actions.get(index);
                    index++;
                    if (((ToolbarAction) action).isSecondary() && ++secondaryCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            if (secondaryCount > 2) {
                Logs.Logger2.error("Toolbar 最多只能同时显示两个副按钮");
                return;
            }
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The actions lambda is built around onMenuAction; the body lambda gets every value
            // the message area, input bar and panel need, plus the density and the input-bar
            // height state.
            ComposableLambda actionsContent = ComposableLambdaKt.rememberComposableLambda(102808966, true, new SettingsContent(onMenuAction, (byte) 3),
                    composer, 54);
            ComposableLambda bodyContent = ComposableLambdaKt.rememberComposableLambda(-689322262, true,
                    new ChatMessageBinder(backgroundColor, topBarHeight, userId, conversationId, messages, peerAvatarUrl,
                    peerAvatarRes, selfAvatarUrl, selfAvatarRes, isLoading, errorMessage, textColor, cardBackgroundColor,
                    selfBubble, peerBubble, onRetry, onImageClick, onAvatarClick, isSending, inputDisabled,
                    onToggleEmoji, mode, panelOpen, panelState, onSend, density, inputBarHeight), composer, 54);
            // toolbarBackground composes the toolbar described by config around the actions and
            // body content, filling the whole screen.
            ToolbarComponents.INSTANCE.toolbarBackground(config, fillMaxSize, actionsContent, bodyContent, composer, 28088,
                    0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Holds all 23 arguments with the original changed word for a rerun of this group.
            scope.updateScope(new ChatInputField(title, peerAvatarUrl, peerAvatarRes, selfAvatarUrl, selfAvatarRes, messages,
                    mode, panelOpen, isLoading, errorMessage, selfBubbleColor, peerBubbleColor, onBack, onRetry, userId,
                    conversationId, isSending, inputDisabled, onToggleEmoji, onSend, onImageClick, onMenuAction,
                    onAvatarClick, changed));
        }
    }

    /**
     * Shows a centred rounded card, at most 320 dp wide, with the message drawn in textColor.
     */
    public static final void showStatusHint(String message, long textColor, long backgroundColor,
            Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-1496452593);
        // Only textColor and backgroundColor are compared by the composer; the message and
        // modifier slots come solely from the caller's changed word, and if the caller leaves them
        // 0 the check below fails and the body runs.
        int dirty = changed | (composer.changed(textColor) ? 32 : 16) | (composer.changed(backgroundColor) ? 256 : 128);
        // 0x493 covers bit 0 and the low bits of four slots; 1170 (0x492) means all four read
        // "same".
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier boxModifier = modifier.then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
            // The box centres its child; false means minimum constraints are not passed down to
            // the child.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHash = compositeKeyHash;
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
            Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // Corner radius 10; the card takes backgroundColor and its content lambda gets the
            // message and textColor.
            RoundedCornerShape hintShape = ChatBridge.roundedCorner(10.0F);
            ChatBridge.surface(ChatBridge.widthIn(Modifier.Companion, 320.0F), hintShape, backgroundColor, 0L, 0.0F,
                    null, ComposableLambdaKt.rememberComposableLambda(1959967984, true, new AlphaTextContent(message, textColor), composer, 54), 72,
                    composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProgressSyncAction(message, textColor, backgroundColor, modifier, changed));
        }
    }

    /**
     * Draws a 38 dp avatar frame that starts with the placeholder resource, while an effect keyed
     * on the URL fills an avatar state for it.
     */
    public static final void ChatAvatar(String avatarUrl, int placeholderRes, long backgroundColor,
            Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(1872752390);
        int dirty;
        // Each slot is asked only when the caller left it unknown (0); a caller that already knows
        // the state, as MessageItem does with forwarded bits, spares the comparison.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(avatarUrl) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(placeholderRes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(backgroundColor) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean contextChanged = composer.changed(context);
            Object cachedLoader = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // One loader per context, fetched again only when the context changes.
            if (contextChanged || cachedLoader == empty) {
                cachedLoader = ImageLoader.getInstance(context);
                composer.updateRememberedValue(cachedLoader);
            }
            ImageLoader loader = (ImageLoader) cachedLoader;
            // (dirty & 0xe) == 4 means avatarUrl changed; the avatar state is then replaced by a
            // new one holding null, so nothing from the old URL's state carries over.
            boolean urlChanged = (dirty & 0xe) == 4;
            Object cachedAvatar = composer.rememberedValue();
            if (urlChanged || cachedAvatar == empty) {
                cachedAvatar = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedAvatar);
            }
            MutableState avatar = (MutableState) cachedAvatar;
            boolean loadInvalid = composer.changedInstance(loader) | urlChanged | composer.changed(avatar);
            Object cachedLoad = composer.rememberedValue();
            if (loadInvalid || cachedLoad == empty) {
                cachedLoad = new ActionHandler(loader, avatarUrl, avatar, (byte) 4);
                composer.updateRememberedValue(cachedLoad);
            }
            // DisposableEffect with loader and URL as keys: on a change of either, the previous
            // effect's disposal runs before the new one starts. The effect receives the loader,
            // the URL and the avatar state.
            EffectsKt.DisposableEffect(loader, avatarUrl, (Function1) cachedLoad, composer, 0);
            // dirty >> 3 & 0xe moves placeholderRes's slot into avatarFrame's first slot; 0xd80
            // sets its third and fourth slots to value 3, the static marker.
            ChatBridge.avatarFrame(placeholderRes, null, ChatBridge.size(Modifier.Companion, 38.0F),
                    ComposableLambdaKt.rememberComposableLambda(-448400641, true, new AvatarContent(backgroundColor, onClick, avatar), composer, 54),
                    composer, dirty >> 3 & 0xe | 0xd80);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CachedRequestAction(avatarUrl, placeholderRes, backgroundColor, onClick, changed));
        }
    }

    /**
     * Picks one of four views (loading spinner, tappable error, empty hint or the message list)
     * and keeps an effect keyed on the last message id running for the list state.
     */
    public static final void MessageList(String userId, String conversationId, List messages, String peerAvatarUrl,
            int peerAvatarRes, String selfAvatarUrl, int selfAvatarRes, boolean isLoading, String errorMessage,
            long textColor, long peerBubbleColor, long selfBubbleColor, long selfTextColor, Function0 onRetry,
            Function1 onImageClick, Function2 onAvatarClick, float topPadding, float bottomPadding,
            Modifier modifier, Composer composer, int changed) {
        // Shared by the three full-size states below.
        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        Alignment center = Alignment.Companion.getCenter();
        composer.startRestartGroup(-1524951144);
        int dirty = changed | (composer.changed(userId) ? 4 : 2) | (composer.changed(conversationId) ? 32 : 16)
                | (composer.changedInstance(messages) ? 256 : 128) | (composer.changed(peerAvatarUrl) ? 2048 : 1024)
                | (composer.changed(peerAvatarRes) ? 16384 : 8192) | (composer.changed(selfAvatarUrl) ? 131072 : 65536)
                | (composer.changed(selfAvatarRes) ? 1048576 : 524288) | (composer.changed(isLoading) ? 8388608 : 4194304)
                | (composer.changed(errorMessage) ? 67108864 : 33554432)
                | (composer.changed(textColor) ? 536870912 : 268435456);
        // 0x6000000 presets the ninth slot (modifier, bits 25-27) to value 3, and the check below
        // compares it with 0x2492493 against 38347922 (0x2492492).
        int dirty1 = 0x6000000 | (composer.changed(peerBubbleColor) ? 4 : 2) | (composer.changed(selfBubbleColor) ? 32 : 16)
                | (composer.changed(selfTextColor) ? 256 : 128) | (composer.changedInstance(onRetry) ? 2048 : 1024)
                | (composer.changedInstance(onImageClick) ? 16384 : 8192) | (composer.changedInstance(onAvatarClick) ? 131072 : 65536)
                | (composer.changed(topPadding) ? 1048576 : 524288) | (composer.changed(bottomPadding) ? 8388608 : 4194304);
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (0x2492493 & dirty1) != 38347922, dirty & 1)) {
            // The movable group's data key is whether the list has messages, so going from empty
            // to non-empty yields a new group and rememberLazyListState is created anew at the
            // then-last index instead of keeping the state made for an empty list.
            composer.startMovableGroup(-894179940, !messages.isEmpty());
            int lastIndex = messages.size() - 1;
            // Starts at the last message; for an empty list size - 1 is -1, so 0 is used.
            LazyListState listState = LazyListStateKt.rememberLazyListState(lastIndex < 0 ? 0 : lastIndex, 0, composer, 0, 2);
            composer.endReplaceGroup();
            boolean messagesChanged = composer.changed(messages);
            Object cachedHeaders = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Recomputed only when messages no longer equals the remembered list.
            if (messagesChanged || cachedHeaders == empty) {
                // Indices of messages that start a new time group (at least five minutes after the previous group).
                ArrayList headerIndices = new ArrayList();
                Iterator iterator = messages.iterator();
                long lastHeaderTime = Long.MIN_VALUE;
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // index turns negative only after int overflow. In that case CollectionsKt.throwIndexOverflow() is
                    // called and throw null raises a NullPointerException.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ChatMessage message = (ChatMessage) item;
                    // Example: messages at 0, 2, 6, 7 and 12 minutes give headers at indices 0, 2
                    // and 4. The gap is measured from the last header, not the previous message,
                    // so the 7-minute message is one minute after 6 and gets none. 300000 ms is
                    // five minutes, and Long.MIN_VALUE marks that no header exists yet.
                    if (lastHeaderTime == Long.MIN_VALUE || message.createdAtMillis - lastHeaderTime >= 300000L) {
                        headerIndices.add(index);
                        lastHeaderTime = message.createdAtMillis;
                    }
                    index = nextIndex;
                }
                // Kept as a set for membership tests by index.
                cachedHeaders = CollectionsKt.toSet(headerIndices);
                composer.updateRememberedValue(cachedHeaders);
            }
            Set timeHeaderIndices = (Set) cachedHeaders;
            // lastOrNull gives null for an empty list, so lastMessageId is then null too.
            ChatMessage lastMessage = (ChatMessage) CollectionsKt.lastOrNull(messages);
            String lastMessageId;
            if (lastMessage != null) {
                lastMessageId = lastMessage.localId;
            } else {
                lastMessageId = null;
            }
            Object cachedLastId = composer.rememberedValue();
            if (cachedLastId == empty) {
                // Created once from the first id seen and never re-keyed here; the scroll effect
                // receives it with the list state and messages.
                cachedLastId = SnapshotStateKt.mutableStateOf(lastMessageId, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedLastId);
            }
            MutableState lastSeenId = (MutableState) cachedLastId;
            boolean scrollInvalid = composer.changed(lastMessageId) | composer.changed(listState) | composer.changedInstance(messages);
            Object cachedScroll = composer.rememberedValue();
            if (scrollInvalid || cachedScroll == empty) {
                cachedScroll = new SettingsNavigationController(lastMessageId, listState, messages, lastSeenId, null,
                        (byte) 2);
                composer.updateRememberedValue(cachedScroll);
            }
            // Relaunched only when the last message id changes, e.g. after a message is appended;
            // edits of earlier messages keep the same last id and do not relaunch it.
            EffectsKt.LaunchedEffect(lastMessageId, (Function2) cachedScroll, composer, 0);
            // Order matters: loading and error only show while the list is empty, so as soon as
            // one message exists the list is shown whatever isLoading or errorMessage say.
            if (isLoading && messages.isEmpty()) {
                composer.startReplaceGroup(-894146285);
                Modifier boxModifier = modifier.then(fillMaxSize);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                Integer keyHash = compositeKeyHash;
                ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
                Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                // dirty >> 24 & 0x70 moves textColor's slot (bits 28-30) into the indicator's
                // second slot, the colour.
                ProgressIndicators.circular(null, textColor, 2.0F, 0L, 0, 0.0F, composer, dirty >> 24 & 0x70 | 0x180, 57);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (errorMessage != null && messages.isEmpty()) {
                composer.startReplaceGroup(-894138344);
                // The whole area is clickable and calls onRetry.
                Modifier boxModifier = FoundationModifiers.simpleClickable(modifier.then(fillMaxSize), false, null, null, onRetry,
                        15);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                Integer keyHash = compositeKeyHash;
                ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
                Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                // The error text gets a line break and a tap-to-retry suffix, coloured from
                // textColor with factor 0.6.
                ChatBridge.text(errorMessage.concat("\n轻触重试"), null, ChatBridge.alpha(0.6F, textColor),
                        TextUnitKt.getSp(14), true, 0L, composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (messages.isEmpty()) {
                composer.startReplaceGroup(-894125282);
                Modifier boxModifier = modifier.then(fillMaxSize);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                Integer keyHash = compositeKeyHash;
                ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
                Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                // Empty-conversation hint in a fainter colour, factor 0.48.
                ChatBridge.text("还没有消息，来打个招呼吧", null, ChatBridge.alpha(0.48F, textColor),
                        TextUnitKt.getSp(14), false, 0L, composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1947820122);
                Modifier listModifier = modifier.then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
                // 14 dp on both sides; top and bottom come from the caller, and items are spaced 9
                // dp apart.
                PaddingValues contentPadding = ChatBridge.paddingValues(14.0F, topPadding, 14.0F, bottomPadding);
                Arrangement.HorizontalOrVertical arrangement = ChatBridge.spacedBy(9.0F);
                // The item lambda is rebuilt when the list or header set instance changes or when
                // any captured slot says changed: textColor, both ids, avatars, bubble and text
                // colours and the two click callbacks. isLoading, errorMessage, onRetry and the
                // paddings are not captured by it.
                boolean itemsInvalid = composer.changedInstance(messages) | composer.changedInstance(timeHeaderIndices)
                        | (0x70000000 & dirty) == 536870912 | (dirty & 0xe) == 4 | (dirty & 0x70) == 32
                        | (dirty & 0x1c00) == 2048 | (dirty & 0xe000) == 16384 | (dirty & 0x70000) == 131072
                        | (dirty & 0x380000) == 1048576 | (dirty1 & 0xe) == 4 | (dirty1 & 0x70) == 32
                        | (dirty1 & 0x380) == 256 | (dirty1 & 0xe000) == 16384 | (dirty1 & 0x70000) == 131072;
                Object cachedItems = composer.rememberedValue();
                if (itemsInvalid || cachedItems == empty) {
                    ItemListAction items = new ItemListAction(messages, timeHeaderIndices, textColor, userId,
                            conversationId, peerAvatarUrl, peerAvatarRes, selfAvatarUrl, selfAvatarRes, peerBubbleColor,
                            selfBubbleColor, selfTextColor, onImageClick, onAvatarClick);
                    composer.updateRememberedValue(items);
                    cachedItems = items;
                }
                // LazyColumn runs the remembered lambda to declare its items; a new lambda
                // instance makes it declare them again.
                LazyDslKt.LazyColumn(listModifier, listState, contentPadding, false, arrangement, null, null, false, null,
                        (Function1) cachedItems, composer, 24576, 488);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MediaListAction(userId, conversationId, messages, peerAvatarUrl, peerAvatarRes,
                    selfAvatarUrl, selfAvatarRes, isLoading, errorMessage, textColor, peerBubbleColor, selfBubbleColor,
                    selfTextColor, onRetry, onImageClick, onAvatarClick, topPadding, bottomPadding, modifier, changed));
        }
    }

    /**
     * Shows message text in an Android view capped at 286 dp wide, kept current through an update
     * lambda.
     */
    public static final void MessageTextView(String text, long textColor, Function1 onClick,
            Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-389608732);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(textColor) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128) | 0xc00;
        Modifier usedModifier;
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // The passed modifier is not applied; the view always uses the default one.
            Modifier.Companion defaultModifier = Modifier.Companion;
            Modifier viewModifier = ChatBridge.widthIn(defaultModifier, 286.0F);
            Object cachedFactory = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedFactory == empty) {
                // The factory is remembered once without keys; AndroidView creates the view with
                // it, and later changes reach the view only through the update lambda.
                cachedFactory = new ViewFactoryAction((byte) 20);
                composer.updateRememberedValue(cachedFactory);
            }
            Function1 factory = (Function1) cachedFactory;
            // Rebuilt when the slot of text, textColor or onClick says changed.
            boolean updateInvalid = (dirty & 0xe) == 4 | (dirty & 0x70) == 32 | (dirty & 0x380) == 256;
            Object cachedUpdate = composer.rememberedValue();
            if (updateInvalid || cachedUpdate == empty) {
                cachedUpdate = new LabelBinder(textColor, text, onClick);
                composer.updateRememberedValue(cachedUpdate);
            }
            AndroidView_androidKt.AndroidView(factory, viewModifier, (Function1) cachedUpdate, composer, 6, 0);
            usedModifier = defaultModifier;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SendMessageAction(text, textColor, onClick, usedModifier, changed));
        }
    }

    /**
     * Hosts the Android text input view, between 40 and 96 dp tall.
     */
    public static final void ChatInputField(String text, Function1 onTextChange, Function0 onClick,
            boolean enabled, String hint, long textColor, StickerEditText[] editTextHolder, boolean emojiMode,
            Function0 onImeAction, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(2039410224);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(onTextChange) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128) | (composer.changed(enabled) ? 2048 : 1024)
                | (composer.changed(hint) ? 16384 : 8192) | (composer.changed(textColor) ? 131072 : 65536)
                | (composer.changedInstance(editTextHolder) ? 1048576 : 524288) | (composer.changed(emojiMode) ? 8388608 : 4194304)
                | (composer.changedInstance(onImeAction) ? 67108864 : 33554432)
                | (composer.changed(modifier) ? 536870912 : 268435456);
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378, dirty & 1)) {
            // rememberUpdatedState returns the same holder each time and writes the newest lambda
            // into it, so code that captured the holder reads the current callback without being
            // recreated.
            MutableState currentOnTextChange = (MutableState) SnapshotStateKt.rememberUpdatedState(onTextChange, composer, 0);
            MutableState currentOnClick = (MutableState) SnapshotStateKt.rememberUpdatedState(onClick, composer, 0);
            MutableState currentOnImeAction = (MutableState) SnapshotStateKt.rememberUpdatedState(onImeAction, composer, 0);
            Modifier viewModifier = ChatBridge.heightIn(modifier, 40.0F, 96.0F);
            boolean holderChanged = composer.changedInstance(editTextHolder);
            int hintBits = dirty & 0xe000;
            // The updated-state holders keep their identity, so only a new editTextHolder or a
            // changed hint ((dirty & 0xe000) == 16384) actually rebuilds the factory.
            boolean factoryInvalid = holderChanged | hintBits == 16384 | composer.changed(currentOnImeAction)
                    | composer.changed(currentOnTextChange) | composer.changed(currentOnClick);
            Object cachedFactory = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (factoryInvalid || cachedFactory == empty) {
                InputViewFactory factory = new InputViewFactory(editTextHolder, hint, currentOnImeAction,
                        currentOnTextChange, currentOnClick, (byte) 1);
                composer.updateRememberedValue(factory);
                cachedFactory = factory;
            }
            Function1 factory = (Function1) cachedFactory;
            // The updater captures enabled (0x1c00), emojiMode (0x1c00000), hint, textColor
            // (0x70000) and text (0xe) by value, so any of their slots saying changed rebuilds it;
            // AndroidView then applies it to the existing view.
            boolean updateInvalid = composer.changedInstance(editTextHolder) | (dirty & 0x1c00) == 2048
                    | (0x1c00000 & dirty) == 8388608 | hintBits == 16384 | (0x70000 & dirty) == 131072
                    | (dirty & 0xe) == 4;
            Object cachedUpdate = composer.rememberedValue();
            if (updateInvalid || cachedUpdate == empty) {
                TextFieldUpdater updater = new TextFieldUpdater(editTextHolder, enabled, emojiMode, hint, textColor,
                        text);
                composer.updateRememberedValue(updater);
                cachedUpdate = updater;
            }
            AndroidView_androidKt.AndroidView(factory, viewModifier, (Function1) cachedUpdate, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ChatBubbleContent(text, onTextChange, onClick, enabled, hint, textColor,
                    editTextHolder, emojiMode, onImeAction, modifier, changed));
        }
    }

    /**
     * Lays out one message row: avatar on one side and a column with an optional image, an
     * optional text bubble and a status line.
     */
    public static final void MessageItem(String userId, String conversationId, ChatMessage message,
            String peerAvatarUrl, int peerAvatarRes, String selfAvatarUrl, int selfAvatarRes, long peerTextColor,
            long peerBubbleColor, long selfBubbleColor, long selfTextColor, Function0 onAvatarClick,
            Function1 onImageClick, Composer composer, int changed) {
        Arrangement.Horizontal arrangementEnd = Arrangement.INSTANCE.getEnd();
        composer.startRestartGroup(1118241225);
        int dirtyHead = changed | (composer.changed(userId) ? 4 : 2) | (composer.changed(conversationId) ? 32 : 16);
        int dirty = dirtyHead | (composer.changed(message) ? 256 : 128) | (composer.changed(peerAvatarUrl) ? 2048 : 1024)
                | (composer.changed(peerAvatarRes) ? 16384 : 8192) | (composer.changed(selfAvatarUrl) ? 131072 : 65536)
                | (composer.changed(selfAvatarRes) ? 1048576 : 524288) | (composer.changed(peerTextColor) ? 8388608 : 4194304)
                | (composer.changed(peerBubbleColor) ? 67108864 : 33554432)
                | (composer.changed(selfBubbleColor) ? 536870912 : 268435456);
        int dirty1 = (composer.changed(selfTextColor) ? 4 : 2) | (composer.changedInstance(onAvatarClick) ? 32 : 16)
                | (composer.changedInstance(onImageClick) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146, dirty & 1)) {
            // isMine decides the row arrangement, avatar side, column alignment, bubble colours
            // and bubble shape.
            boolean isMine = message.isMine;
            String text = message.text;
            ChatImage image = message.image;
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // Own messages are pushed to the end, peer messages to the start; children align to
            // the top.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(isMine ? arrangementEnd : Arrangement.INSTANCE.getStart(),
                    Alignment.Companion.getTop(), composer, 48);
            int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ContextLookup.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ContextLookup.set(setLocalMap, composer, localMap);
            Integer keyHash = compositeKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ContextLookup.set(setKeyHash, composer, keyHash);
            Function1 applyKeyHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Updater.init(composer, applyKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ContextLookup.set(setModifier, composer, rowModifier);
            Modifier.Companion base = Modifier.Companion;
            // Peer messages put the avatar before the column with an 8 dp gap; own messages add
            // gap and avatar after the column.
            if (!isMine) {
                composer.startReplaceGroup(-222157088);
                // dirty >> 9 & 0x7e forwards peerAvatarUrl and peerAvatarRes (bits 10-15) to
                // ChatAvatar's first two slots, dirty >> 18 & 0x380 forwards peerBubbleColor, and
                // dirty1 << 6 & 0x1c00 forwards onAvatarClick.
                ChatAvatar(peerAvatarUrl, peerAvatarRes, peerBubbleColor, onAvatarClick, composer,
                        dirty >> 9 & 0x7e | dirty >> 18 & 0x380 | dirty1 << 6 & 0x1c00);
                SpacerKt.Spacer(ChatBridge.size(base, 8.0F), composer, 0);
                composer.endReplaceGroup();
            } else {
                // Each branch opens its own keyed group, even an empty one, so flipping isMine
                // swaps group contents instead of misaligning the avatar's remembered slots.
                composer.startReplaceGroup(-239006859);
                composer.endReplaceGroup();
            }
            Alignment.Horizontal columnAlignment = isMine ? Alignment.Companion.getEnd() : Alignment.Companion.getStart();
            // The column is capped at 286 dp and aligned to the same side as the row.
            Modifier columnModifier = ChatBridge.widthIn(base, 286.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
            int columnKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(setMeasurePolicy, composer, columnPolicy);
            ContextLookup.set(setLocalMap, composer, columnLocalMap);
            // The nested node reuses the setter functions fetched for the row instead of fetching
            // them again.
            Updater.applyCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
            ContextLookup.set(setModifier, composer, columnMaterialized);
            if (image == null) {
                composer.startReplaceGroup(-1438965250);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1438965249);
                // message.serverId is passed as the id that names the cache file. The flags
                // forward userId and conversationId, peerBubbleColor as the placeholder colour,
                // peerTextColor as the content colour and onImageClick; the id and image slots
                // stay 0 for ImageMessage to compare.
                ImageMessage(userId, conversationId, message.serverId, image, peerBubbleColor, peerTextColor,
                        onImageClick, composer,
                        dirty & 0x7e | dirty >> 12 & 0xe000 | dirty >> 6 & 0x70000 | 0x380000 & dirty1 << 12);
                // A 6 dp gap only when text follows the image.
                if (text.length() > 0) {
                    composer.startReplaceGroup(-1810933090);
                    SpacerKt.Spacer(ChatBridge.height(base, 6.0F), composer, 0);
                } else {
                    composer.startReplaceGroup(-321775327);
                }
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            }
            // The bubble is left out only for an image with empty text; a message without an image
            // always gets a bubble, even with empty text.
            if (image != null && text.length() <= 0) {
                composer.startReplaceGroup(-1456216129);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1438660550);
                long bubbleColor = isMine ? selfBubbleColor : peerBubbleColor;
                long bubbleTextColor = isMine ? selfTextColor : peerTextColor;
                RoundedCornerShape bubbleShape;
                if (isMine) {
                    RoundedCornerShape defaultShape = RoundedCornerShapeKt.getCircleShape();
                    // RoundedCornerShape takes top-start, top-end, bottom-end and bottom-start;
                    // own messages get a 5 dp top-end corner and peer messages a 5 dp top-start
                    // corner, on the avatar's side, with 18 dp elsewhere.
                    bubbleShape = new RoundedCornerShape(ChatBridge.cornerSize(18.0F), ChatBridge.cornerSize(5.0F),
                            ChatBridge.cornerSize(18.0F), ChatBridge.cornerSize(18.0F));
                } else {
                    RoundedCornerShape defaultShape = RoundedCornerShapeKt.getCircleShape();
                    bubbleShape = new RoundedCornerShape(ChatBridge.cornerSize(5.0F), ChatBridge.cornerSize(18.0F),
                            ChatBridge.cornerSize(18.0F), ChatBridge.cornerSize(18.0F));
                }
                // The bubble content receives both text colours together with isMine.
                ScrollContent bubbleContent = new ScrollContent(message, isMine, selfTextColor, peerTextColor,
                        onImageClick);
                ChatBridge.surface(null, bubbleShape, bubbleColor, bubbleTextColor, 0.0F, null,
                        ComposableLambdaKt.rememberComposableLambda(-1983914535, true, bubbleContent, composer, 54), 113, composer, 0);
                composer.endReplaceGroup();
            }
            // Status is matched by ordinal: 0 shows the sending label, 1 shows nothing, 2 shows
            // the failure row.
            int ordinal = message.status.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        composer.startReplaceGroup(923445667);
                        composer.endReplaceGroup();
                        Logs.Logger2.throwUnexpected();
                        return;
                    }
                    composer.startReplaceGroup(-1437629583);
                    // The failure row is capped at 250 dp, with its items pushed to the end and
                    // centred vertically.
                    Modifier failedModifier = ChatBridge.widthIn(ChatBridge.padding(base, 0.0F, 5.0F, 2.0F,
                            0.0F), 250.0F);
                    MeasurePolicy failedPolicy = RowKt.rowMeasurePolicy(arrangementEnd, Alignment.Companion.getCenterVertically(), composer, 54);
                    int failedKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap failedLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier failedMaterialized = ComposedModifierKt.materializeModifier(composer, failedModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ContextLookup.set(setMeasurePolicy, composer, failedPolicy);
                    ContextLookup.set(setLocalMap, composer, failedLocalMap);
                    Updater.applyCompositeKeyHash(failedKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    ContextLookup.set(setModifier, composer, failedMaterialized);
                    Painter failedIcon = PainterResources_androidKt.painterResource(R.drawable.ic_chat_failed, composer, 0);
                    long errorColor = ChatBridge.red();
                    IconStyle.icon(failedIcon, "发送失败", ChatBridge.size(base, 14.0F), errorColor,
                            composer, 3512);
                    SpacerKt.Spacer(ChatBridge.size(base, 4.0F), composer, 0);
                    String failureReason = message.failureReason;
                    // An empty or blank reason falls back to a fixed unknown-reason text; 11 sp
                    // with a 15 sp line height.
                    ChatBridge.text(StringsKt.isBlank(failureReason) ? "未知原因" : failureReason, null,
                            ColorKt.Color(4293086553L), TextUnitKt.getSp(11), false, TextUnitKt.getSp(15), composer, 0);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(923485767);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-1437920580);
                // The sending label is derived from peerTextColor with factor 0.42, at 11 sp.
                long sendingColor = ChatBridge.alpha(0.42F, peerTextColor);
                long sendingSize = TextUnitKt.getSp(11);
                ChatBridge.text("发送中…", ChatBridge.padding(base, 0.0F, 4.0F, 2.0F, 0.0F), sendingColor,
                        sendingSize, false, 0L, composer, 0);
                composer.endReplaceGroup();
            }
            // Closes the column; the own-message avatar is then added to the row.
            composer.endNode();
            if (isMine) {
                composer.startReplaceGroup(-219448990);
                SpacerKt.Spacer(ChatBridge.size(base, 8.0F), composer, 0);
                // dirty >> 15 & 0x7e forwards selfAvatarUrl and selfAvatarRes (bits 16-21) to
                // ChatAvatar's first two slots; the colour and click slots are forwarded as for
                // the peer avatar.
                ChatAvatar(selfAvatarUrl, selfAvatarRes, peerBubbleColor, onAvatarClick, composer,
                        dirty >> 15 & 0x7e | dirty >> 18 & 0x380 | dirty1 << 6 & 0x1c00);
            } else {
                composer.startReplaceGroup(-239006859);
            }
            composer.endReplaceGroup();
            // Closes the row node.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MediaRequestAction(userId, conversationId, message, peerAvatarUrl, peerAvatarRes,
                    selfAvatarUrl, selfAvatarRes, peerTextColor, peerBubbleColor, selfBubbleColor, selfTextColor,
                    onAvatarClick, onImageClick, changed));
        }
    }

    /**
     * Shows an image message: the cached preview when one is loaded, otherwise a placeholder with
     * a spinner or a failure text, while a keyed coroutine runs the load task.
     */
    public static final void ImageMessage(String userId, String conversationId, long localId, ChatImage image,
            long placeholderColor, long contentColor, Function1 onImageClick, Composer composer,
            int changed) {
        composer.startRestartGroup(1916271586);
        int dirty = (composer.changed(userId) ? 4 : 2) | changed | (composer.changed(conversationId) ? 32 : 16)
                | (composer.changed(localId) ? 256 : 128) | (composer.changed(image) ? 2048 : 1024);
        // The placeholderColor, contentColor and onImageClick slots are taken from the caller when
        // set and only asked from the composer when left 0.
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(placeholderColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(contentColor) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onImageClick) ? 1048576 : 524288;
        }
        // 0x92493 checks the force bit and the low bits of seven slots; 599186 is 0x92492.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The directory depends on userId and context, the file name on localId.
            boolean directoryChanged = (dirty & 0xe) == 4 | composer.changed(context);
            int localIdBits = dirty & 0x380;
            boolean fileInvalid = localIdBits == 256 | directoryChanged;
            Object cachedFile = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (fileInvalid || cachedFile == empty) {
                ImageCache cache = ImageCache.INSTANCE;
                context.getClass();
                userId.getClass();
                // Example: localId 42 gives a file named 42 inside the directory
                // ImageCache.cacheFileFor returns for this context and user.
                cachedFile = new File(ImageCache.cacheFileFor(context, userId), String.valueOf(localId));
                composer.updateRememberedValue(cachedFile);
            }
            File file = (File) cachedFile;
            boolean fileChanged = composer.changed(file);
            Object cachedLoaded = composer.rememberedValue();
            if (fileChanged || cachedLoaded == empty) {
                ImageCache cache = ImageCache.INSTANCE;
                file.getClass();
                MediaPreview cachedImage = (MediaPreview) ImageCache.bitmapCache.get(file);
                // Starts with the cached preview only if the cache has one for this file and the
                // file still exists as a regular file; otherwise null. A new file gives a new
                // state.
                cachedLoaded = SnapshotStateKt.mutableStateOf(cachedImage == null || !file.isFile() ? null : cachedImage, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedLoaded);
            }
            MutableState loadedImage = (MutableState) cachedLoaded;
            boolean fileChangedForLoading = composer.changed(file);
            Object cachedLoading = composer.rememberedValue();
            if (fileChangedForLoading || cachedLoading == empty) {
                // Loading starts true exactly when no preview was found.
                cachedLoading = SnapshotStateKt.mutableStateOf((MediaPreview) loadedImage.getValue() == null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedLoading);
            }
            MutableState isLoading = (MutableState) cachedLoading;
            long expiresAt = image.expiresAtMillis;
            boolean expiredInvalid = composer.changed(file) | composer.changed(expiresAt);
            Object cachedExpired = composer.rememberedValue();
            if (expiredInvalid || cachedExpired == empty) {
                // Expiry is judged once against the clock when the state is made and kept until
                // the file or expiresAt changes; an expiresAt equal to the current time already
                // counts as expired.
                cachedExpired = SnapshotStateKt.mutableStateOf(expiresAt <= System.currentTimeMillis(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedExpired);
            }
            MutableState isExpired = (MutableState) cachedExpired;
            boolean fileChangedForRetry = composer.changed(file);
            Object cachedRetry = composer.rememberedValue();
            if (fileChangedForRetry || cachedRetry == empty) {
                // The retry counter starts at 0 for each file.
                cachedRetry = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedRetry);
            }
            Object[] keys = new Object[4];
            keys[0] = file;
            keys[1] = conversationId;
            MutableState retryCount = (MutableState) cachedRetry;
            keys[2] = expiresAt;
            // retryCount is one of the effect keys, so raising it restarts the load even when
            // file, conversation and expiry stay the same.
            keys[3] = ((Number) retryCount.getValue()).intValue();
            // The load task captures image (0x1c00), localId and conversationId (0x70) plus the
            // four states, and any change of them rebuilds it.
            boolean loadInvalid = (dirty & 0x1c00) == 2048 | (composer.changed(loadedImage) | composer.changedInstance(file)
                    | composer.changed(isLoading) | composer.changed(isExpired)) | localIdBits == 256
                    | (dirty & 0x70) == 32;
            Object cachedLoad = composer.rememberedValue();
            if (loadInvalid || cachedLoad == empty) {
                cachedLoad = new ImageLoadTask(file, image, loadedImage, isExpired, isLoading, localId, conversationId,
                        null);
                composer.updateRememberedValue(cachedLoad);
            }
            Function2 loadTask = (Function2) cachedLoad;
            // Works like a LaunchedEffect with four keys: remembering a new LaunchedEffectImpl
            // launches the task in the applier's coroutine context, and the replaced one is
            // cancelled when it is forgotten.
            CoroutineContext effectContext = composer.getApplyCoroutineContext();
            Object[] effectKeys = Arrays.copyOf(keys, 4);
            boolean keysChanged = false;
            // Each key calls composer.changed, which uses one slot, so the key count must stay
            // four on every composition.
            for (Object key : effectKeys) {
                keysChanged |= composer.changed(key);
            }
            Object cachedEffect = composer.rememberedValue();
            if (keysChanged || cachedEffect == empty) {
                composer.updateRememberedValue(new LaunchedEffectImpl(effectContext, loadTask));
            }
            MediaPreview value = (MediaPreview) loadedImage.getValue();
            if (value != null) {
                float aspectRatio = value.aspectRatio;
                composer.startReplaceGroup(-1056901849);
                // Width is 220 times the aspect ratio, capped at 200, and height keeps the ratio.
                // Examples: ratio 0.5 gives 110 by 220, ratio 1 gives 200 by 200, ratio 2 gives
                // 200 by 100.
                float width = Math.min(200.0F, 220.0F * aspectRatio);
                Modifier imageModifier = ChatBridge.size(Modifier.Companion, width, width / aspectRatio);
                boolean valueChanged = composer.changedInstance(value);
                Object cachedFactory = composer.rememberedValue();
                if (valueChanged || cachedFactory == empty) {
                    // The factory is rebuilt only for a new preview instance.
                    cachedFactory = new ImageViewFactory(value, (byte) 2);
                    composer.updateRememberedValue(cachedFactory);
                }
                Function1 factory = (Function1) cachedFactory;
                boolean contextChanged = composer.changedInstance(context);
                Object cachedRelease = composer.rememberedValue();
                if (contextChanged || cachedRelease == empty) {
                    // The release action gets the context and is passed as AndroidView's
                    // onRelease.
                    cachedRelease = new ImageOp(context, (byte) 0);
                    composer.updateRememberedValue(cachedRelease);
                }
                Function1 onRelease = (Function1) cachedRelease;
                // The click binder captures the preview, context, localId, the loaded and retry
                // states and onImageClick (0x380000).
                boolean updateInvalid = composer.changedInstance(value) | composer.changedInstance(context) | localIdBits == 256
                        | composer.changed(loadedImage) | composer.changed(retryCount) | (dirty & 0x380000) == 1048576;
                Object cachedUpdate = composer.rememberedValue();
                if (updateInvalid || cachedUpdate == empty) {
                    ImageViewClickBinder updater = new ImageViewClickBinder(value, context, localId, loadedImage, retryCount,
                            onImageClick);
                    composer.updateRememberedValue(updater);
                    cachedUpdate = updater;
                }
                // onReset is null, so AndroidView does not reuse this view for another item.
                AndroidView_androidKt.AndroidView(factory, imageModifier, null, onRelease, (Function1) cachedUpdate, composer, 0, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1055200042);
                // The host Android view is handed to the click action along with onImageClick.
                View view = composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                // The placeholder is 140 by 104 dp, clipped to 14 dp corners and filled with
                // placeholderColor.
                Modifier boxModifier = FoundationModifiers.background(ClipKt.clip(
                        ChatBridge.size(Modifier.Companion, 140.0F, 104.0F), ChatBridge.roundedCorner(14.0F)), placeholderColor,
                        RectangleShapeKt.getRectangleShape());
                boolean clickChanged = (dirty & 0x380000) == 1048576;
                boolean clickInvalid = composer.changedInstance(view) | clickChanged;
                Object cachedClick = composer.rememberedValue();
                if (clickInvalid || cachedClick == empty) {
                    cachedClick = new ViewClickAction(onImageClick, view, (byte) 4);
                    composer.updateRememberedValue(cachedClick);
                }
                Function0 onClick = (Function0) cachedClick;
                boolean retryInvalid = composer.changed(isLoading) | composer.changed(isExpired)
                        | composer.changed(retryCount);
                Object cachedRetryAction = composer.rememberedValue();
                if (retryInvalid || cachedRetryAction == empty) {
                    // The second clickable action receives the loading, expired and retry states.
                    cachedRetryAction = new DispatchTask(isLoading, isExpired, retryCount, (byte) 6);
                    composer.updateRememberedValue(cachedRetryAction);
                }
                // Clicks go to onClick and the second action; padding after the clickable keeps
                // the 10 dp inside the clickable area.
                Modifier placeholderModifier = ChatBridge.padding(ChatBridge.combinedClickable(boxModifier, onClick,
                        (Function0) cachedRetryAction), 10.0F);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ChatBridge.spacedBy(6.0F,
                        Alignment.Companion.getCenterVertically()), Alignment.Companion.getCenterHorizontally(), composer, 54);
                int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, placeholderModifier);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                Integer keyHash = compositeKeyHash;
                ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
                Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                boolean loading = (Boolean) isLoading.getValue();
                Modifier.Companion base = Modifier.Companion;
                // The spinner shows only while loading and not expired, so an expired image shows
                // its text even while a load is running.
                if (loading && !(Boolean) isExpired.getValue()) {
                    composer.startReplaceGroup(619272209);
                    ProgressIndicators.circular(ChatBridge.size(base, 20.0F),
                            ChatBridge.alpha(0.56F, contentColor), 2.0F, 0L, 0, 0.0F, composer, 390, 56);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(619455605);
                    Painter failedIcon = PainterResources_androidKt.painterResource(R.drawable.ic_chat_failed, composer, 0);
                    long iconTint = ChatBridge.alpha(0.56F, contentColor);
                    IconStyle.icon(failedIcon, null, ChatBridge.size(base, 23.0F), iconTint, composer,
                            440);
                    // Expired wins over load failure in the text choice.
                    ChatBridge.text(((Boolean) isExpired.getValue()).booleanValue() ? "图片已过期" : "图片加载失败", null,
                            ChatBridge.alpha(0.64F, contentColor), TextUnitKt.getSp(13), false, 0L, composer, 0);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ChatBarContent(userId, conversationId, localId, image, placeholderColor, contentColor,
                    onImageClick, changed));
        }
    }

    /**
     * Reserves and draws the emoji panel area under the input bar; its height comes from a custom
     * measure policy built on keyboard height, the panel animation and the insets.
     */
    public static final void ActionButton(boolean showEmojiPanel, State panelAlpha, float keyboardHeight,
            long backgroundColor, long contentColor, Function1 onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(632120060);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(showEmojiPanel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(panelAlpha) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(keyboardHeight) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(backgroundColor) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(contentColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 131072 : 65536;
        }
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            // Keeps the newest onDismiss available to the card's content without rebuilding that
            // content.
            MutableState currentOnDismiss = (MutableState) SnapshotStateKt.rememberUpdatedState(onDismiss, composer, 0);
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            WeakHashMap insetsHolders = (WeakHashMap) Internals.getStatic("androidx.compose.foundation.layout.WindowInsetsHolder", "viewMap");
            // IME and navigation-bar insets of the current view, both inputs of the measure
            // policy.
            WindowInsets imeInsets = WindowInsetsHolder.Companion.current(composer, 0).getIme();
            WindowInsets navigationInsets = WindowInsetsHolder.Companion.current(composer, 0).getNavigationBars();
            int showBits = dirty & 0xe;
            int alphaBits = dirty & 0x70;
            boolean visibleInvalid = showBits == 4 | alphaBits == 32;
            Object cachedVisible = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (visibleInvalid || cachedVisible == empty) {
                // The derived state recomputes only when the states it reads change; it is rebuilt
                // for a new showEmojiPanel value or panelAlpha instance.
                cachedVisible = SnapshotStateKt.derivedStateOf(new ActivityToggleAction(showEmojiPanel, panelAlpha));
                composer.updateRememberedValue(cachedVisible);
            }
            State panelVisible = (State) cachedVisible;
            Object cachedShown = composer.rememberedValue();
            if (cachedShown == empty) {
                // Created once from the first showEmojiPanel; the effect below receives it for
                // each change of showEmojiPanel.
                cachedShown = SnapshotStateKt.mutableStateOf(showEmojiPanel, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedShown);
            }
            MutableState keepShown = (MutableState) cachedShown;
            Boolean showKey = showEmojiPanel;
            boolean showChanged = showBits == 4;
            Object cachedSync = composer.rememberedValue();
            if (showChanged || cachedSync == empty) {
                cachedSync = new VisibilityToggle(showEmojiPanel, keepShown, null, (byte) 0);
                composer.updateRememberedValue(cachedSync);
            }
            EffectsKt.LaunchedEffect(showKey, (Function2) cachedSync, composer, 0);
            // Fills the width and clips children to the node's measured bounds, so content taller
            // than the measured height is cut off.
            Modifier panelModifier = ClipKt.clipToBounds(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
            // The policy is rebuilt when keyboardHeight (0x380), the alpha state instance, IME or
            // navigation insets, or density change.
            boolean policyInvalid = (dirty & 0x380) == 256 | alphaBits == 32 | composer.changed(imeInsets)
                    | composer.changed(density) | composer.changed(navigationInsets);
            Object cachedPolicy = composer.rememberedValue();
            if (policyInvalid || cachedPolicy == empty) {
                SpacingMeasurePolicy policy = new SpacingMeasurePolicy(keyboardHeight, panelAlpha, imeInsets, density,
                        navigationInsets);
                composer.updateRememberedValue(policy);
                cachedPolicy = policy;
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) cachedPolicy;
            int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, panelModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHash = compositeKeyHash;
            ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
            Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The card stays composed while the panel is requested or keepShown is still true, so
            // it can remain after showEmojiPanel turns false until keepShown follows.
            if (!showEmojiPanel && !(Boolean) keepShown.getValue()) {
                composer.startReplaceGroup(-904024547);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-868573040);
                // Same background and border factors as the input bar, but with 28 dp corners and
                // paddings of 12, 4, 12 and 10.
                Modifier cardModifier = ChatBridge.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), 12.0F, 4.0F, 12.0F, 10.0F);
                long surfaceColor = ChatBridge.alpha(0.96F, backgroundColor);
                RoundedCornerShape cardShape = ChatBridge.roundedCorner(28.0F);
                long borderColor = ChatBridge.alpha(0.06F, contentColor);
                // The card content gets the updated dismiss holder, the derived visibility and
                // showEmojiPanel.
                ChatBridge.surface(cardModifier, cardShape, surfaceColor, 0L, 8.0F,
                        ChatBridge.border(borderColor),
                        ComposableLambdaKt.rememberComposableLambda(-1624280721, true, new PressableContent(currentOnDismiss, panelVisible, showEmojiPanel),
                        composer, 54), 8, composer, 0);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ToggleContent(showEmojiPanel, panelAlpha, keyboardHeight, backgroundColor,
                    contentColor, onDismiss, changed));
        }
    }
}
