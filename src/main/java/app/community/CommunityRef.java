package app.community;

import androidx.compose.runtime.Composer;

/**
 * A composable part of a community page that can be drawn again on its own: render composes it
 * with its flags and argument, as app.notifications.DispatchingAction (selector 3) does when the
 * scope is recomposed.
 */
public interface CommunityRef {
    void render(int flags, Object argument, Composer composer, int changed);
}
