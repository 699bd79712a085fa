/*
 * Drives a notifications tab's state from feed events and tab selections, with one of three
 * behaviours picked by the constructor used. Every branch that acts calls
 * NotificationsKt.updateTabState with the stored position, the same nine ChatActivityHolder flows
 * in a fixed order, a NoticeType and a FeedEvent. Id 0 forwards events only while a shared flag is
 * set, id 1 handles a tab selection and notifies a listener, and id 2 folds Ready and ErrorRoute
 * results into the Ready route held from construction. The untyped target and state fields carry
 * different objects for each id, and the matching branch casts them back.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.chat.ChatActivityHolder;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

// Each instance runs one of three tab-state callbacks, chosen by id.
public final class ScreenActionHandler2 implements Function1 {
    /**
     * Set only by the three constructors, to 0, 1 or 2; invoke treats every value other than 0 and
     * 1 as the id 2 branch.
     */
    public final byte id;
    public final ChatActivityHolder nonaryFlow;
    public final ChatActivityHolder octonaryFlow;
    /**
     * Passed unchanged to updateTabState and, for id 1, into the ActionFunction that branch
     * creates.
     */
    public final int position;
    public final ChatActivityHolder primaryFlow;
    public final ChatActivityHolder quaternaryFlow;
    public final ChatActivityHolder quinaryFlow;
    public final ChatActivityHolder secondaryFlow;
    public final ChatActivityHolder senaryFlow;
    public final ChatActivityHolder septenaryFlow;
    /**
     * Holds a NoticeType for ids 0 and 2, and a MutableState for id 1.
     */
    public final Object state;
    public final ChatActivityHolder tertiaryFlow;
    /**
     * Holds a Ref.BooleanRef for id 0, the Function4 listener for id 1, and the stored Ready route
     * for id 2.
     */
    public final Object target;

    /**
     * Id 2: state is the NoticeType and target is the current Ready whose feed is merged with
     * incoming routes.
     */
    public ScreenActionHandler2(NoticeType noticeType, Ready chatRoute, int position, ChatActivityHolder primaryFlow, ChatActivityHolder secondaryFlow, ChatActivityHolder tertiaryFlow, ChatActivityHolder quaternaryFlow, ChatActivityHolder quinaryFlow, ChatActivityHolder senaryFlow, ChatActivityHolder septenaryFlow, ChatActivityHolder octonaryFlow, ChatActivityHolder nonaryFlow) {
        this.id = (byte) 2;
        this.state = noticeType;
        this.target = chatRoute;
        this.position = position;
        this.primaryFlow = primaryFlow;
        this.secondaryFlow = secondaryFlow;
        this.tertiaryFlow = tertiaryFlow;
        this.quaternaryFlow = quaternaryFlow;
        this.quinaryFlow = quinaryFlow;
        this.senaryFlow = senaryFlow;
        this.septenaryFlow = septenaryFlow;
        this.octonaryFlow = octonaryFlow;
        this.nonaryFlow = nonaryFlow;
    }

    @Override
    public final Object invoke(Object obj) {
        byte which = this.id;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object state = this.state;
        switch (which) {
            case 0:
                Ref.BooleanRef flowActiveFlag = (Ref.BooleanRef) target;
                NoticeType type = (NoticeType) state;
                FeedEvent event = (FeedEvent) obj;
                event.getClass();
                // The flag is read on each event rather than captured once, so flipping the shared
                // BooleanRef pauses or resumes updates without building a new handler.
                if (flowActiveFlag.element) {
                    NotificationsKt.updateTabState(this.position, this.primaryFlow, this.secondaryFlow, this.tertiaryFlow, this.quaternaryFlow, this.quinaryFlow, this.senaryFlow, this.septenaryFlow, this.octonaryFlow, this.nonaryFlow, type, event);
                }
                return unit;
            case 1:
                Function4 listener = (Function4) target;
                MutableState mutableState = (MutableState) state;
                NoticeType type2 = (NoticeType) obj;
                type2.getClass();
                // Selecting HOME skips the reset and the listener call, but still records the
                // selected type below.
                if (type2 != NoticeType.HOME) {
                    DefaultRoute defaultRoute = DefaultRoute.INSTANCE;
                    int currentPosition = this.position;
                    // Resets this tab to DefaultRoute first, then hands the listener the type's
                    // key and relation, the constant 1, and a new ActionFunction with tag 1 built
                    // from the same position and flows.
                    NotificationsKt.updateTabState(currentPosition, this.primaryFlow, this.secondaryFlow, this.tertiaryFlow, this.quaternaryFlow, this.quinaryFlow, this.senaryFlow, this.septenaryFlow, this.octonaryFlow, this.nonaryFlow, type2, defaultRoute);
                    listener.invoke(type2.key, type2.relation, 1, new ActionFunction(type2, currentPosition, this.primaryFlow, this.secondaryFlow, this.tertiaryFlow, this.quaternaryFlow, this.quinaryFlow, this.senaryFlow, this.septenaryFlow, this.octonaryFlow, this.nonaryFlow, (byte) 1));
                }
                // Runs for every non-null type, HOME included, and always after any listener call.
                mutableState.setValue(type2);
                return unit;
            default:
                NoticeType type3 = (NoticeType) state;
                Ready chatRoute = (Ready) target;
                FeedEvent feedEvent = (FeedEvent) obj;
                feedEvent.getClass();
                // The order of these checks decides the outcome: Ready and ErrorRoute update the
                // tab, DefaultRoute does nothing and returns Unit, and any other event is logged
                // and yields null.
                if (feedEvent instanceof Ready) {
                    Ready incomingRoute = (Ready) feedEvent;
                    // Builds on the incoming Ready but replaces its feed with
                    // DownloadProgress.mergeGroups of the stored route's feed and the incoming
                    // feed.
                    NotificationsKt.updateTabState(this.position, this.primaryFlow, this.secondaryFlow, this.tertiaryFlow, this.quaternaryFlow, this.quinaryFlow, this.senaryFlow, this.septenaryFlow, this.octonaryFlow, this.nonaryFlow, type3, Ready.copy$default(incomingRoute, DownloadProgress.mergeGroups(chatRoute.feed, incomingRoute.feed), false, null, 62));
                } else if (feedEvent instanceof ErrorRoute) {
                    // Derives the new state from the stored Ready route rather than from the
                    // event, passing only the ErrorRoute message into the copy.
                    NotificationsKt.updateTabState(this.position, this.primaryFlow, this.secondaryFlow, this.tertiaryFlow, this.quaternaryFlow, this.quinaryFlow, this.senaryFlow, this.septenaryFlow, this.octonaryFlow, this.nonaryFlow, type3, Ready.copy$default(chatRoute, null, false, ((ErrorRoute) feedEvent).message, 39));
                } else if (!feedEvent.equals(DefaultRoute.INSTANCE)) {
                    // Unknown events are logged, and invoke then returns null instead of Unit.
                    Logs.Logger2.logUnhandled();
                    unit = null;
                }
                return unit;
        }
    }

    /**
     * Id 1: target is the Function4 that receives the dispatch, and state is the MutableState that
     * records the selected NoticeType.
     */
    public ScreenActionHandler2(Function4 listener, int position, ChatActivityHolder primaryFlow, ChatActivityHolder secondaryFlow, ChatActivityHolder tertiaryFlow, ChatActivityHolder quaternaryFlow, ChatActivityHolder quinaryFlow, ChatActivityHolder senaryFlow, ChatActivityHolder septenaryFlow, ChatActivityHolder octonaryFlow, ChatActivityHolder nonaryFlow, MutableState mutableState) {
        this.id = (byte) 1;
        this.target = listener;
        this.position = position;
        this.primaryFlow = primaryFlow;
        this.secondaryFlow = secondaryFlow;
        this.tertiaryFlow = tertiaryFlow;
        this.quaternaryFlow = quaternaryFlow;
        this.quinaryFlow = quinaryFlow;
        this.senaryFlow = senaryFlow;
        this.septenaryFlow = septenaryFlow;
        this.octonaryFlow = octonaryFlow;
        this.nonaryFlow = nonaryFlow;
        this.state = mutableState;
    }

    /**
     * Id 0: updates run only while flowActiveFlag.element is true at the time of each event.
     */
    public ScreenActionHandler2(Ref.BooleanRef flowActiveFlag, NoticeType noticeType, int position, ChatActivityHolder primaryFlow, ChatActivityHolder secondaryFlow, ChatActivityHolder tertiaryFlow, ChatActivityHolder quaternaryFlow, ChatActivityHolder quinaryFlow, ChatActivityHolder senaryFlow, ChatActivityHolder septenaryFlow, ChatActivityHolder octonaryFlow, ChatActivityHolder nonaryFlow) {
        this.id = (byte) 0;
        this.target = flowActiveFlag;
        this.state = noticeType;
        this.position = position;
        this.primaryFlow = primaryFlow;
        this.secondaryFlow = secondaryFlow;
        this.tertiaryFlow = tertiaryFlow;
        this.quaternaryFlow = quaternaryFlow;
        this.quinaryFlow = quinaryFlow;
        this.senaryFlow = senaryFlow;
        this.septenaryFlow = septenaryFlow;
        this.octonaryFlow = octonaryFlow;
        this.nonaryFlow = nonaryFlow;
    }
}
