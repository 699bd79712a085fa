package app.camera.dispatch;

/** An event that carries a result for the callback. */
public class ResultEvent extends DispatchEvent {
    public final Object value;

    public ResultEvent(Object value) {
        this.value = value;
    }
}
