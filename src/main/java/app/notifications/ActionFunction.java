/*
 * Forwards a FeedEvent to NotificationsKt.updateTabState together with the stored level and nine
 * handlers, always returning Unit. The kind byte picks one of three variants: 0 forwards only
 * Ready events with the stored NoticeType, 1 forwards every event with the stored NoticeType, and
 * any other value reads a Ref.BooleanRef and forwards with NoticeType.HOME only while that flag is
 * true. The caller must pair kind with a payload of the matching type, because invoke casts it
 * without checking.
 */
package app.notifications;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import app.chat.ChatActivityHolder;

import java.io.Serializable;

// Updates the tab state for a feed event; kind selects the condition and the notice type used.
public final class ActionFunction implements Function1 {
    public final byte kind;
    /**
     * A NoticeType when kind is 0 or 1, a Ref.BooleanRef for any other kind; a mismatch fails with
     * ClassCastException inside invoke.
     */
    public final Serializable payload;
    public final int level;
    /**
     * The nine handlers are only passed through, in this order, to updateTabState; nothing here
     * reads them.
     */
    public final ChatActivityHolder firstHandler;
    public final ChatActivityHolder secondHandler;
    public final ChatActivityHolder thirdHandler;
    public final ChatActivityHolder fourthHandler;
    public final ChatActivityHolder fifthHandler;
    public final ChatActivityHolder sixthHandler;
    public final ChatActivityHolder seventhHandler;
    public final ChatActivityHolder eighthHandler;
    public final ChatActivityHolder ninthHandler;

    /**
     * kind comes last in the parameter list, and artifactStatus is stored as payload.
     */
    public ActionFunction(Serializable artifactStatus, int level,
                          ChatActivityHolder firstHandler, ChatActivityHolder secondHandler, ChatActivityHolder thirdHandler,
                          ChatActivityHolder fourthHandler, ChatActivityHolder fifthHandler, ChatActivityHolder sixthHandler,
                          ChatActivityHolder seventhHandler, ChatActivityHolder eighthHandler, ChatActivityHolder ninthHandler,
                          byte kind) {
        this.kind = kind;
        this.payload = artifactStatus;
        this.level = level;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
        this.seventhHandler = seventhHandler;
        this.eighthHandler = eighthHandler;
        this.ninthHandler = ninthHandler;
    }

    @Override
    public final Object invoke(Object result) {
        byte strategy = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Serializable artifactStatus = this.payload;
        switch (strategy) {
            case 0: {
                // The getClass call that follows makes a null or non-FeedEvent result fail with an
                // exception before any tab update runs.
                NoticeType noticeType = (NoticeType) artifactStatus;
                ((FeedEvent) result).getClass();
                // Events that are not Ready are dropped without an update, yet the call still
                // returns Unit.
                if (result instanceof Ready) {
                    NotificationsKt.updateTabState(this.level, this.firstHandler, this.secondHandler, this.thirdHandler,
                            this.fourthHandler, this.fifthHandler, this.sixthHandler, this.seventhHandler,
                            this.eighthHandler, this.ninthHandler, noticeType, (FeedEvent) result);
                }
                return unit;
            }
            case 1: {
                NoticeType noticeType = (NoticeType) artifactStatus;
                ((FeedEvent) result).getClass();
                // Unlike kind 0, every FeedEvent is forwarded here, whatever its subtype.
                NotificationsKt.updateTabState(this.level, this.firstHandler, this.secondHandler, this.thirdHandler,
                        this.fourthHandler, this.fifthHandler, this.sixthHandler, this.seventhHandler,
                        this.eighthHandler, this.ninthHandler, noticeType, (FeedEvent) result);
                return unit;
            }
            default: {
                // The flag is read when invoke runs, not when the function is built, so its holder
                // can turn forwarding on or off later.
                Ref.BooleanRef active = (Ref.BooleanRef) artifactStatus;
                ((FeedEvent) result).getClass();
                if (active.element) {
                    NotificationsKt.updateTabState(this.level, this.firstHandler, this.secondHandler, this.thirdHandler,
                            this.fourthHandler, this.fifthHandler, this.sixthHandler, this.seventhHandler,
                            this.eighthHandler, this.ninthHandler, NoticeType.HOME, (FeedEvent) result);
                }
                return unit;
            }
        }
    }
}
