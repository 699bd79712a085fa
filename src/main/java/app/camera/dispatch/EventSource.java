package app.camera.dispatch;

import queues.EventQueue;

/** Something that events are queued on for later handling (DispatchFunction kind 14). */
public class EventSource {
    public final EventQueue events = new EventQueue();

    /** The poll of the next queued event, null while the queue is empty (EquipmentItemView kind 0). */
    public Next getNextEvent() {
        return events.isEmpty() ? null : new Next();
    }

    /** One poll: a48561 takes the first queued event (null when another poll took it first). */
    public final class Next {
        public Object a48561(a13149.a90_2 continuation) {
            return events.poll();
        }
    }
}
