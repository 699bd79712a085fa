package app.playback;

import app.dispatch.AdService;
import app.player.PlaybackState;
import app.player.SampleItem;
import app.surface.ButtonClickListener;
import app.timeline.TimelineInfo;
import app.timeline.TimelineWindow;

import android.view.Surface;

import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The player side a render listener reaches: the loader that sends its events, the scheduler that
 * posts listener events by id, and the click listener last handed to it; also its playback state
 * with the count of queued updates still to settle, and the surface it renders video to.
 */
public class PlayerControls {
    public final AdService.AdLoader loader;
    public final Scheduler scheduler;
    public ButtonClickListener clickListener;

    /**
     * What the player plays now. Before the first update it is an empty timeline on a placeholder
     * period at position 0.
     */
    public PlaybackState playbackState =
            new PlaybackState(TimelineInfo.EMPTY, new PeriodHolder(new Object(), -1L), 0L, 0L);

    /** Queued playback info updates not yet settled; nothing is dispatched until this is 0 again. */
    public int pendingUpdates;

    /** A discontinuity was reported by a batch since the last dispatch, with this reason. */
    public boolean pendingDiscontinuity;
    public int discontinuityCode;

    /** The reason of the last play-when-ready change a batch reported. */
    public int readyChangeReason;

    /** The item index and position shown while the timeline is empty (-1 and 0 when reset). */
    public int maskingIndex;
    public long maskingPosition;

    /** The playlist's media source holders in order; each keeps the timeline last reported for it. */
    public final List<SampleItem> holders = new ArrayList<>();

    /** Scratch period a position's offset in its window is read into. */
    public final TimelineWindow scratchWindow = new TimelineWindow();

    /** The surface video is rendered to, null while there is none. */
    public Surface videoSurface;

    public PlayerControls(AdService.AdLoader loader, Scheduler scheduler) {
        this.loader = loader;
        this.scheduler = scheduler;
    }

    /**
     * Renders video to surface from now on; null detaches the player from its surface. The caller
     * releases the surface it replaces only after this call, so the player never holds a released
     * one.
     */
    public void setOutputSurface(Surface surface) {
        this.videoSurface = surface;
    }

    /** Renders video to a new surface that the caller has just made; see setOutputSurface. */
    public void setVideoSurface(Surface surface) {
        setOutputSurface(surface);
    }

    /**
     * Installs state as the player's playback state and tells the listeners what changed, in this
     * order: the timeline, then a position discontinuity, then a move to another item.
     * discontinuityPositionUs is where the discontinuity starts in window time (unset when there is
     * none) and oldMaskingIndex the item index shown before it (-1 to take it from the old state).
     * The state carries no play-when-ready flag, so playWhenReadyChangeReason has nothing to
     * announce.
     */
    public void dispatchUpdate(PlaybackState state, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs,
            int oldMaskingIndex, boolean repeatCurrentItem) {
        PlaybackState previous = this.playbackState;
        // Assigned before any event goes out, so a listener reading the player sees the new state.
        this.playbackState = state;
        boolean timelineChanged = !previous.timeline.equals(state.timeline);
        if (timelineChanged) {
            scheduler.post(Player.EVENT_TIMELINE_CHANGED,
                    new Change(previous, state, timelineChangeReason, -9223372036854775807L, oldMaskingIndex));
        }
        if (positionDiscontinuity) {
            scheduler.post(Player.EVENT_POSITION_DISCONTINUITY,
                    new Change(previous, state, discontinuityReason, discontinuityPositionUs, oldMaskingIndex));
        }
        int transitionReason = itemTransitionReason(previous, state, positionDiscontinuity, discontinuityReason,
                timelineChanged, repeatCurrentItem);
        if (transitionReason != -1) {
            scheduler.post(Player.EVENT_MEDIA_ITEM_TRANSITION,
                    new Change(previous, state, transitionReason, -9223372036854775807L, oldMaskingIndex));
        }
    }

    /**
     * Why the playing item changed between the two states, or -1 when it did not. A period of
     * another item is a transition by playback, by a seek, or by the playlist changing; the same
     * item again in a later window sequence is a repeat.
     */
    private static int itemTransitionReason(PlaybackState previous, PlaybackState state,
            boolean positionDiscontinuity, int discontinuityReason, boolean timelineChanged,
            boolean repeatCurrentItem) {
        TimelineInfo oldTimeline = previous.timeline;
        TimelineInfo newTimeline = state.timeline;
        if (oldTimeline.isEmpty() && newTimeline.isEmpty()) {
            return -1;
        }
        if (oldTimeline.isEmpty() != newTimeline.isEmpty()) {
            return Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED;
        }
        if (!previous.periodId.periodUid.equals(state.periodId.periodUid)) {
            if (positionDiscontinuity && discontinuityReason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                return Player.MEDIA_ITEM_TRANSITION_REASON_AUTO;
            }
            if (positionDiscontinuity && discontinuityReason == Player.DISCONTINUITY_REASON_SEEK) {
                return Player.MEDIA_ITEM_TRANSITION_REASON_SEEK;
            }
            if (timelineChanged) {
                return Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED;
            }
            throw new IllegalStateException();
        }
        if (positionDiscontinuity && discontinuityReason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION
                && previous.periodId.windowSequenceNumber < state.periodId.windowSequenceNumber) {
            return Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT;
        }
        if (positionDiscontinuity && discontinuityReason == Player.DISCONTINUITY_REASON_SEEK && repeatCurrentItem) {
            return Player.MEDIA_ITEM_TRANSITION_REASON_SEEK;
        }
        return -1;
    }

    /**
     * The payload of one change event: the states before and after, the event's reason and, for a
     * discontinuity, where it starts in window time (unset otherwise).
     */
    public static final class Change {
        public final PlaybackState oldState;
        public final PlaybackState newState;
        public final int reason;
        public final long positionUs;
        public final int oldMaskingIndex;

        public Change(PlaybackState oldState, PlaybackState newState, int reason, long positionUs,
                int oldMaskingIndex) {
            this.oldState = oldState;
            this.newState = newState;
            this.reason = reason;
            this.positionUs = positionUs;
            this.oldMaskingIndex = oldMaskingIndex;
        }
    }

    /** Posts an event with its payload to the listeners under the event's id. */
    public interface Scheduler {
        void post(int eventId, Object payload);
    }
}
