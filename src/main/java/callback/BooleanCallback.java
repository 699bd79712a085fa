package callback;

/** Receives a yes/no result, such as a switch state or a check outcome. */
public interface BooleanCallback {
    void onResult(boolean value);
}
