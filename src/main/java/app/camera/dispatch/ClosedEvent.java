package app.camera.dispatch;

/** The event of a source that was closed before it finished: polling ends. */
public class ClosedEvent extends DispatchEvent {
}
