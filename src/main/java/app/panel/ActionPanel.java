package app.panel;

import android.view.View;

/**
 * A panel with a submit button whose back action (BackPressHandler kind 3) submits while the
 * button is enabled and otherwise steps back through the navigator's router. The concrete panel
 * supplies what activating and submitting do.
 */
public abstract class ActionPanel {
    public View submitButton;
    public Navigator navigator;

    public abstract void setActive(boolean active);

    public abstract void submit();

    /** Gives the router that back steps go through. */
    public interface Navigator {
        Router getRouter();
    }

    public interface Router {
        void back();
    }
}
