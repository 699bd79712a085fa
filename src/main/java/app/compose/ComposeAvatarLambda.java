/*
 * Restart callback for ComposeAvatar: it keeps one call's arguments and replays them against
 * whatever composer the runtime supplies.
 */
package app.compose;

import app.result.UnitValue;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

import androidx.compose.ui.Modifier;

public final class ComposeAvatarLambda implements Function2 {
    public final AvatarImageComposer composer;
    public final String imageUrl;
    public final String contentDescription;
    public final Modifier modifier;
    public final float size;
    public final int placeholder;
    /**
     * The changed word from the original call, stored unmodified.
     */
    public final int changedFlags;

    public ComposeAvatarLambda(AvatarImageComposer composer, String imageUrl, String contentDescription,
            Modifier modifier, float size, int placeholder, int changedFlags) {
        this.composer = composer;
        this.imageUrl = imageUrl;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.size = size;
        this.placeholder = placeholder;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        Composer composer = (Composer) composerObj;
        // Forcing bit 0 makes ComposeAvatar pass it to shouldExecute on the replay; the second
        // invoke argument is not read.
        int updatedFlags = ContextLookup.updateChangedFlags(changedFlags | 1);
        this.composer.ComposeAvatar(imageUrl, contentDescription, modifier, size, placeholder, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
