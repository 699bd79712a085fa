package app.ui.status;

public interface StatusCallback {

    // Told after the status panel was made visible.
    void onShown();
}
