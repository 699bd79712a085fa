/*
 * Declares one call, attachToDisplay, given a CallbackDispatcher.
 */
package app.display;

import app.profile.CallbackDispatcher;

public interface DisplayCallback {

    void attachToDisplay(CallbackDispatcher holder);
}
