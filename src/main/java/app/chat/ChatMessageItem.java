/*
 * Renders the row for one position in a lazy chat list. invoke looks up the message at the given
 * index and emits a full-width column node. In order, the column holds an optional timestamp
 * header, the message itself through ChatComposablesKt.MessageItem, a disclaimer hint on the first
 * row only, and a privacy warning when the text matches a keyword. Per-message callbacks are
 * remembered in the composer, so they keep their identity until the callback or the message
 * changes.
 */
package app.chat;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.composer.Updater;
import app.runtime.ContextLookup;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.notifications.IndexMapper;


import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class ChatMessageItem implements Function4 {
    public final List messages;
    public final Set selectedIndices;
    public final long localUserId;
    public final String name;
    public final String senderName;
    public final String avatarUrl;
    public final int width;
    public final String nickname;
    public final int height;
    public final long startTime;
    public final long endTime;
    public final long seed;
    public final Function1 onLongPress;
    public final Function2 onRetry;

    public ChatMessageItem(List messages, Set selectedIndices, long localUserId, String name, String senderName, String avatarUrl, int width, String nickname, int height, long startTime, long endTime, long seed, Function1 onLongPress, Function2 onRetry) {
        this.messages = messages;
        this.selectedIndices = selectedIndices;
        this.localUserId = localUserId;
        this.name = name;
        this.senderName = senderName;
        this.avatarUrl = avatarUrl;
        this.width = width;
        this.nickname = nickname;
        this.height = height;
        this.startTime = startTime;
        this.endTime = endTime;
        this.seed = seed;
        this.onLongPress = onLongPress;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope scope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty = changed;
        // Bits 6 and 48 carry what the caller already knows about scope and index. When they are
        // zero, the composer is asked and records 4 or 32 for changed, or 2 or 16 for unchanged.
        if ((changed & 6) == 0) {
            if (composer.changed(scope)) {
                dirty |= 4;
            } else {
                dirty |= 2;
            }
        }
        if ((changed & 48) == 0) {
            if (composer.changed(index)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        // Skipping is allowed only when the bits under mask 147 equal 146, meaning scope unchanged
        // (2), index unchanged (16) and bit 128 set, with bit 1 clear. Any other mix runs the body
        // again.
        if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // index must lie within messages, or List.get throws.
        ChatMessage message = (ChatMessage) this.messages.get(index);
        composer.startReplaceGroup(1407523452);
        Modifier arrangement = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
        MeasurePolicy vertical = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        int hash = Long.hashCode(composer.getCompoundKeyHash());
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier modifier = ComposedModifierKt.materializeModifier(composer, arrangement);
        Function0 materializeModifier = ComposeUiNode.Companion.getConstructor();
        // On first composition a new layout node is created, and on later passes the existing one
        // is reused. In both cases its measure policy, composition locals, key hash and modifier
        // are set before any child is emitted.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(materializeModifier);
        } else {
            composer.useNode();
        }
        ContextLookup.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, vertical);
        ContextLookup.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
        Integer num = hash;
        ContextLookup.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, num);
        Updater.init(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        ContextLookup.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
        // A timestamp header appears only for indices in selectedIndices. The first row gets no
        // top padding and every other row gets 8, with 10 below.
        if (this.selectedIndices.contains(index)) {
            composer.startReplaceGroup(-2099512712);
            long timestamp = message.createdAtMillis;
            ZoneId zone = ZoneId.systemDefault();
            ZonedDateTime dateTime = Instant.ofEpochMilli(timestamp).atZone(zone);
            LocalDate messageDate = dateTime.toLocalDate();
            LocalDate today = LocalDate.now(zone);
            // The format depends on whether the message is from today, yesterday, this year or earlier.
            String timeStr = (Intrinsics.areEqual(messageDate, today) ? ChatComposablesKt.timeFormat
                    : Intrinsics.areEqual(messageDate, today.minusDays(1L)) ? ChatComposablesKt.yesterdayTimeFormat
                    : messageDate.getYear() == today.getYear() ? ChatComposablesKt.monthDayTimeFormat
                    : ChatComposablesKt.fullTimeFormat).format(dateTime);
            // The header colour comes from ChatBridge.alpha with 0.42 applied to the localUserId
            // field, and the text is 11 sp.
            long color = ChatBridge.alpha(0.42f, this.localUserId);
            long fontSize = TextUnitKt.getSp(11);
            ChatBridge.text(timeStr, ChatBridge.padding(arrangement, 0.0f, index == 0 ? 0.0f : 8.0f, 0.0f, 10.0f), color, fontSize, true, 0L, composer, 0);
        } else {
            // These empty groups share one key and keep open and close calls paired in every
            // branch, so the group layout stays consistent when a branch flips.
            composer.startReplaceGroup(-2112679931);
        }
        composer.endReplaceGroup();
        Function1 callback = this.onLongPress;
        Function2 biMapper = this.onRetry;
        // The remembered callback is rebuilt only when onLongPress or the message changes, or on
        // the first pass when the slot holds the empty marker. Otherwise the same instance goes to
        // MessageItem.
        boolean changed2 = composer.changed(callback) | composer.changed(message);
        Object rememberedValue = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (changed2 || rememberedValue == empty) {
            rememberedValue = new ConnectionReaderTask(callback, message, (byte) 0);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 action = (Function0) rememberedValue;
        // Remembered slots are read in call order, so this block must stay after the first one or
        // each would pick up the other's stored object.
        boolean changed3 = composer.changed(biMapper) | composer.changed(message);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed3 || rememberedValue2 == empty) {
            rememberedValue2 = new IndexMapper(biMapper, message, (byte) 8);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 callbackR = (Function1) rememberedValue2;
        String name = this.name;
        String senderName = this.senderName;
        String avatarUrl = this.avatarUrl;
        long localUserId = this.localUserId;
        String nickname = this.nickname;
        long startTime = this.startTime;
        long endTime = this.endTime;
        // The display values are forwarded unchanged; only the message and the two remembered
        // callbacks vary from row to row.
        ChatComposablesKt.MessageItem(name, senderName, message, avatarUrl, this.width, nickname, this.height, localUserId, startTime, endTime, this.seed, action, callbackR, composer, 0);
        Modifier.Companion end = Modifier.Companion;
        // Only the row at index 0 carries the fixed disclaimer that warns against cash dealings
        // with strangers.
        if (index == 0) {
            composer.startReplaceGroup(-2098176674);
            Modifier hintModifier = ChatBridge.padding(end, 0.0f, 10.0f, 0.0f, 0.0f);
            ChatComposablesKt.showStatusHint("青禾无法保证对方身份与交易内容的真实性，请勿与陌生人发生任何形式的现金交易，由此带来的任何损失均由用户自行承担", this.localUserId, this.startTime, hintModifier, composer, 3078);
        } else {
            composer.startReplaceGroup(-2112679931);
        }
        composer.endReplaceGroup();
        // Warn when the message text contains one of the sensitive keywords.
        List keywords = ChatComposablesKt.shareChannels;
        boolean isSensitive = false;
        // Matching ignores case and stops at the first keyword found in the text, and an empty
        // keyword list never shows the warning. For example, a keyword "abc" matches the text
        // "xABCx".
        if (!keywords.isEmpty()) {
            Iterator it = keywords.iterator();
            while (it.hasNext()) {
                if (StringsKt.contains(message.text, (String) it.next(), true)) {
                    isSensitive = true;
                    break;
                }
            }
        }
        if (isSensitive) {
            composer.startReplaceGroup(-2097789546);
            Modifier warningModifier = ChatBridge.padding(end, 0.0f, 10.0f, 0.0f, 0.0f);
            ChatComposablesKt.showStatusHint("请勿向陌生人提供任何私密信息，青禾不会以任何形式向你索要任何私密信息", this.localUserId, this.startTime, warningModifier, composer, 3078);
        } else {
            composer.startReplaceGroup(-2112679931);
        }
        composer.endReplaceGroup();
        // endNode closes the column opened by startReusableNode, and the last endReplaceGroup
        // closes the group started before it, so both must stay paired with their starts.
        composer.endNode();
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
