package app.camera.dispatch;

/** The event after the last result: polling ends. */
public class FinishedEvent extends DispatchEvent {
}
