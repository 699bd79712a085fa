package app.chat;

import app.notifications.IndexMapper;

import a27163.a1486_2;

import app.ui3.a11076_2;
import app.ui3.a1450_2;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;

/**
 * Adapts one chat message per list index into the item content: an optional timestamp header, the
 * message row, and up to two fixed hint texts below it.
 */
public final class ChatMessageItem implements a22673.a14065_2 {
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
    public final a22673.a174_2 onLongPress;
    public final a22673.a45711_2 onRetry;

    public ChatMessageItem(List messages, Set selectedIndices, long localUserId, String name, String senderName, String avatarUrl, int width, String nickname, int height, long startTime, long endTime, long seed, a22673.a174_2 onLongPress, a22673.a45711_2 onRetry) {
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
    public final Object a31694(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        a14052.a90_2 scope = (a14052.a90_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        a46714.a30648_2 composer = (a46714.a30648_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty = changed;
        if ((changed & 6) == 0) {
            if (composer.a31674(scope)) {
                dirty |= 4;
            } else {
                dirty |= 2;
            }
        }
        if ((changed & 48) == 0) {
            if (composer.a64(index)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        // The body only runs when a3852 returns true. Otherwise a31609 is called and the unit
        // result is returned with nothing emitted.
        if (!composer.a3852(dirty & 1, (dirty & 147) != 146)) {
            composer.a31609();
            return a18161.a45711_2.a42688;
        }
        // Throws if index is outside messages, so the list size must match the item count the
        // caller reports.
        ChatMessage message = (ChatMessage) this.messages.get(index);
        composer.a25965(1407523452);
        a42807.a44802_2 arrangement = a42807.a47370_2.a31674;
        a42807.a38675_2 vertical = a42807.a11688_2.a42688(a42807.a47370_2.a90, a63281.a42688_2.a52402, composer, 0);
        int hash = Long.hashCode(composer.a18982);
        a30629.a47370_2 localMap = composer.a174();
        a63281.a174_2 modifier = a1450_2.a22761(composer, arrangement);
        a16877.a44802_2 materializeModifier = a16877.a31674_2.a22761;
        composer.a1486();
        if (composer.a37441) {
            composer.a31694(materializeModifier);
        } else {
            composer.a506();
        }
        a46714.a62871_2.a38675(a16877.a31674_2.a248, composer, vertical);
        a46714.a62871_2.a38675(a16877.a31674_2.a64, composer, localMap);
        Integer num = hash;
        a46714.a62871_2.a38675(a16877.a31674_2.a31674, composer, num);
        a46714.a62871_2.a62871(composer, a16877.a31674_2.a48561);
        a46714.a62871_2.a38675(a16877.a31674_2.a90, composer, modifier);
        if (this.selectedIndices.contains(index)) {
            composer.a25965(-2099512712);
            long timestamp = message.createdAtMillis;
            // Both the message date and "today" use the system default zone, so the
            // today/yesterday split follows the device's local midnight. For example, a message
            // from 23:30 yesterday local time takes YESTERDAY_FORMATTER.
            ZoneId zone = ZoneId.systemDefault();
            ZonedDateTime dateTime = Instant.ofEpochMilli(timestamp).atZone(zone);
            LocalDate messageDate = dateTime.toLocalDate();
            LocalDate today = LocalDate.now(zone);
            // The format depends on whether the message is from today, yesterday, this year or earlier.
            String timeStr = (a56031.a58632_2.a42688(messageDate, today) ? ChatComposablesKt.timeFormat
                    : a56031.a58632_2.a42688(messageDate, today.minusDays(1L)) ? ChatComposablesKt.yesterdayTimeFormat
                    : messageDate.getYear() == today.getYear() ? ChatComposablesKt.monthDayTimeFormat
                    : ChatComposablesKt.fullTimeFormat).format(dateTime);
            long color = a17992.a14065_2.a22761(0.42f, this.localUserId);
            long fontSize = a11076_2.a22761(11);
            // The first item gets 0.0f where every other item gets 8.0f. All items get 10.0f in
            // the fourth position.
            a1486_2.a22761(timeStr, a42807.a47370_2.a17934(arrangement, 0.0f, index == 0 ? 0.0f : 8.0f, 0.0f, 10.0f, 5), color, fontSize, null, 0L, new a27292.a31694_2(3), 0L, 0, false, 0, 0, null, composer, 24576, 0, 261096);
        } else {
            composer.a25965(-2112679931);
        }
        composer.a45711(false);
        a22673.a174_2 callback = this.onLongPress;
        a22673.a45711_2 biMapper = this.onRetry;
        // The long-press wrapper is rebuilt only when the callback or the message reports a
        // change, or when nothing is stored yet. Otherwise the stored instance is reused.
        boolean changed2 = composer.a31674(callback) | composer.a31674(message);
        Object rememberedValue = composer.a15546();
        a46714.a64_2 empty = a46714.a31694_2.a42688;
        if (changed2 || rememberedValue == empty) {
            rememberedValue = new ConnectionReaderTask(callback, message, (byte) 0);
            composer.a4846(rememberedValue);
        }
        Function0 action = (Function0) rememberedValue;
        boolean changed3 = composer.a31674(biMapper) | composer.a31674(message);
        Object rememberedValue2 = composer.a15546();
        if (changed3 || rememberedValue2 == empty) {
            rememberedValue2 = new IndexMapper(biMapper, message, (byte) 8);
            composer.a4846(rememberedValue2);
        }
        a22673.a174_2 callbackR = (a22673.a174_2) rememberedValue2;
        String name = this.name;
        String senderName = this.senderName;
        String avatarUrl = this.avatarUrl;
        long localUserId = this.localUserId;
        String nickname = this.nickname;
        long startTime = this.startTime;
        long endTime = this.endTime;
        ChatComposablesKt.MessageItem(name, senderName, message, avatarUrl, this.width, nickname, this.height, localUserId, startTime, endTime, this.seed, action, callbackR, composer, 0);
        a63281.a46990_2 end = a63281.a46990_2.a42688;
        // The fixed safety hint is shown only under the item at index 0.
        if (index == 0) {
            composer.a25965(-2098176674);
            a63281.a174_2 hintModifier = a42807.a47370_2.a17934(end, 0.0f, 10.0f, 0.0f, 0.0f, 13);
            ChatComposablesKt.showStatusHint("青禾无法保证对方身份与交易内容的真实性，请勿与陌生人发生任何形式的现金交易，由此带来的任何损失均由用户自行承担", this.localUserId, this.startTime, hintModifier, composer, 3078);
        } else {
            composer.a25965(-2112679931);
        }
        composer.a45711(false);
        // Warn when the message text contains one of the sensitive keywords.
        List keywords = ChatComposablesKt.shareChannels;
        // Stops at the first matching keyword. An empty keyword list never shows the warning.
        boolean isSensitive = false;
        if (!keywords.isEmpty()) {
            Iterator it = keywords.iterator();
            while (it.hasNext()) {
                if (a27906.a47370_2.a31694(message.text, (String) it.next(), true)) {
                    isSensitive = true;
                    break;
                }
            }
        }
        if (isSensitive) {
            composer.a25965(-2097789546);
            a63281.a174_2 warningModifier = a42807.a47370_2.a17934(end, 0.0f, 10.0f, 0.0f, 0.0f, 13);
            ChatComposablesKt.showStatusHint("请勿向陌生人提供任何私密信息，青禾不会以任何形式向你索要任何私密信息", this.localUserId, this.startTime, warningModifier, composer, 3078);
        } else {
            composer.a25965(-2112679931);
        }
        // The calls close the optional-hint, row and item blocks in this order. Reordering or
        // dropping one would leave the open and close calls unmatched.
        composer.a45711(false);
        composer.a45711(true);
        composer.a45711(false);
        return a18161.a45711_2.a42688;
    }
}
