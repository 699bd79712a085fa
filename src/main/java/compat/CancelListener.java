package compat;

/** Listens for cancellation. */
public interface CancelListener {

    /** Called when the signal is cancelled. */
    void onCancel();
}
