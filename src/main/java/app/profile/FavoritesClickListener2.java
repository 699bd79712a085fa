/*
 * Handles two taps on the favorites screen, chosen by the byte action. Action 0 either opens a
 * menu for the current target or starts creating a new folder, and any other value performs a back
 * press.
 */
package app.profile;

import android.view.View;

import app.ui3.FolderViews;

import com.talverex.sailboat.Activity.community.profile.favorites;

/**
 * Click listener for the favorites screen. The byte `action` selects which click action runs.
 */
public final class FavoritesClickListener2 implements View.OnClickListener {
    public final byte action;
    public final favorites owner;

    public FavoritesClickListener2(favorites owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        byte act = action;
        favorites o = owner;
        switch (act) {
            case 0: {
                int _lmf = favorites.ZERO;
                // Does nothing while hasUpdate is set.
                if (o.hasUpdate) {
                    return;
                }
                // A non-zero targetId opens its item menu, but only outside edit mode. A zero
                // targetId opens the folder-name dialog with id 0 and an empty name, and its
                // result scrolls the list to the top.
                if (o.targetId != 0) {
                    if (!o.isEditMode) {
                        o.showItemMenu(o.targetId, o.sourceTag, o.isNotify);
                    }
                } else {
                    FolderViews.showFolderNameDialog(o, 0L, "", new FavoritesResultConsumer(o, (byte) 1));
                }
                return;
            }
            default: {
                int _lmf = favorites.ZERO;
                // Goes through the back-press dispatcher so that any registered back callbacks
                // run.
                o.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
