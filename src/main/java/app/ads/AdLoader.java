package app.ads;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.reflect.Internals;

/**
 * The player's analytics collector (media3's DefaultAnalyticsCollector). getAdSlot() is the event
 * time of the current media period, loadAd(...) sends one event to every analytics listener, and
 * extras releases the collector's listener set (TaskRunner kind 23 sends the player-released event
 * (1028) and then cancels it).
 */
public class AdLoader extends DefaultAnalyticsCollector {
    public final ListenerRelease extras = new ListenerRelease(this);

    public AdLoader(Clock clock) {
        super(clock);
    }

    public final AnalyticsListener.EventTime getAdSlot() {
        return generateCurrentPlayerMediaPeriodEventTime();
    }

    /** event must be a ListenerSet.Event of AnalyticsListener, or the cast throws. */
    public final void loadAd(AnalyticsListener.EventTime eventTime, int eventFlag, Object event) {
        sendEvent(eventTime, eventFlag, (ListenerSet.Event<AnalyticsListener>) event);
    }

    /** Releases the collector's private listener set; no event is sent after that. */
    public static final class ListenerRelease {
        public final AdLoader owner;

        public ListenerRelease(AdLoader owner) {
            this.owner = owner;
        }

        public final void cancel() {
            ((ListenerSet) Internals.get(owner, "listeners")).release();
        }
    }
}
