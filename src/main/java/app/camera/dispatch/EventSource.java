package app.camera.dispatch;

import queues.EventQueue;

/** Something that events are queued on for later handling (DispatchFunction kind 14). */
public class EventSource {
    public final EventQueue events = new EventQueue();
}
