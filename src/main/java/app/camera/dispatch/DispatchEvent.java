package app.camera.dispatch;

/** An event an EventSource hands out; a result, or the finish or close that ends the polling. */
public class DispatchEvent {
}
