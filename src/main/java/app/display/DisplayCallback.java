package app.display;

import app.cleanup.ContextHolder;

public interface DisplayCallback {

    void attachToDisplay(ContextHolder holder);
}
