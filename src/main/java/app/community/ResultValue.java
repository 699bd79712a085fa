package app.community;

/**
 * A finished result handed to a ResultConsumer. The consumers in the app only learn that a result
 * arrived; none reads anything from it.
 */
public class ResultValue {
}
