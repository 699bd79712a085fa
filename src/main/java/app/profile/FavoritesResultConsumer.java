/*
 * Receives the result of a favorites folder dialog and scrolls the favorites list back to the top.
 */
package app.profile;

import com.talverex.sailboat.Activity.community.profile.favorites;

import java.util.function.Consumer;

import org.json.JSONObject;

public final class FavoritesResultConsumer implements Consumer {
    public final byte action;
    public final favorites owner;

    public FavoritesResultConsumer(favorites owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void accept(Object result) {
        byte act = action;
        favorites o = owner;
        // The result must be a JSONObject or null; any other type throws ClassCastException before
        // either branch runs.
        JSONObject created = (JSONObject) result;
        int _lmf = favorites.ZERO;
        // Both branches scroll to the top, so the action byte does not change the outcome.
        switch (act) {
            case 0: {
                o.scrollToTop();
                return;
            }
            default: {
                o.scrollToTop();
                return;
            }
        }
    }
}
