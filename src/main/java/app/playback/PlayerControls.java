package app.playback;

import app.dispatch.AdService;
import app.surface.ButtonClickListener;

/**
 * The player side a render listener reaches: the loader that sends its events, the scheduler that
 * posts listener events by id, and the click listener last handed to it.
 */
public class PlayerControls {
    public final AdService.AdLoader loader;
    public final Scheduler scheduler;
    public ButtonClickListener clickListener;

    public PlayerControls(AdService.AdLoader loader, Scheduler scheduler) {
        this.loader = loader;
        this.scheduler = scheduler;
    }

    /** Posts an event with its payload to the listeners under the event's id. */
    public interface Scheduler {
        void post(int eventId, Object payload);
    }
}
