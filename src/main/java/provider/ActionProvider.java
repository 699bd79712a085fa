package provider;

import app.callbacks2.ActionDispatcher;

/**
 * Hands out the dispatcher that a click is passed on to; null when none is set.
 */
public interface ActionProvider {
    ActionDispatcher getDispatcher();
}
