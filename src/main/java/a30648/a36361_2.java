package a30648;

/**
 * The receiver of app.community.detail.DeferredAction's default mode: a22761 is handed the
 * action's argument and its long value, on the thread the action is posted to.
 */
public interface a36361_2 {
    void a22761(a4846_2 argument, long value);
}
