/*
 * Restart callback for ComposeImage: it keeps one call's arguments and both flag words. Its invoke
 * replays the call against the composer the runtime supplies and does not read the second
 * argument.
 */
package app.compose;

import app.media2.ImageCategory;

import app.result.UnitValue;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.layout.ContentScale;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

import androidx.compose.ui.Modifier;

public final class ComposeImageLambda implements Function2 {
    public final AvatarImageComposer composer;
    public final String imageUrl;
    public final String contentDescription;
    public final Modifier modifier;
    public final ContentScale contentScale;
    /**
     * The category as ComposeImage resolved it, which is IMAGE when the caller had defaulted it.
     */
    public final ImageCategory imageType;
    public final float width;
    public final float height;
    public final int placeholder;
    public final int changed;
    /**
     * Holds ComposeImage's defaultFlags narrowed to short; the bits it tests, 0x10 and 0x80,
     * survive the narrowing.
     */
    public final short changedFlags;

    public ComposeImageLambda(AvatarImageComposer composer, String imageUrl, String contentDescription,
            Modifier modifier, ContentScale contentScale, ImageCategory imageType,
            float width, float height, int placeholder, int changed, int changedFlags) {
        this.composer = composer;
        this.imageUrl = imageUrl;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.imageType = imageType;
        this.width = width;
        this.height = height;
        this.placeholder = placeholder;
        this.changed = changed;
        this.changedFlags = (short) changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        Composer composer = (Composer) composerObj;
        // Bit 0 is forced on before the flags go through updateChangedFlags. ComposeImage passes
        // that bit to shouldExecute as its flags argument.
        int updatedFlags = ContextLookup.updateChangedFlags(changed | 1);
        // changedFlags widens back to int and returns as the defaultFlags argument, so defaulted
        // parameters stay defaulted on the replay.
        this.composer.ComposeImage(imageUrl, contentDescription, modifier, contentScale, imageType, width, height,
                placeholder, composer, updatedFlags, changedFlags);
        return UnitValue.INSTANCE;
    }
}
