/*
 * ComposeImage remembers an ImageLoader for the current context and turns the requested size into
 * pixels. It seeds a mutable bitmap state from the loader's memory cache, renders the placeholder
 * drawable into a bitmap, and starts an ImageLoadBlock effect keyed on URL, category, size and
 * loader. It draws the state's bitmap if set, else the placeholder, else an empty Box with the
 * same modifier. ComposeAvatar forwards to ComposeImage with crop scaling, the AVATAR category and
 * a square size. Each function registers a restart lambda holding its arguments so the runtime can
 * call it again.
 */
package app.compose;


import app.media2.ImageCategory;
import app.media2.ImageLoader;

import imageload.ImageLoadBlock;
import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.ui.layout.ContentScale;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;

import app.ui2.MathUtils;


import androidx.compose.ui.Modifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.talverex.sailboat.R;

/**
 * Holds no state; the single shared INSTANCE is what the restart lambdas call back into.
 */
public final class AvatarImageComposer {
    public static final AvatarImageComposer INSTANCE = new AvatarImageComposer();

    /**
     * Each parameter owns a 3-bit slot in changed and dirty, starting at bit 1 (URL 0xe,
     * description 0x70, modifier 0x380, and so on); in defaultFlags, 0x10 marks the category as
     * defaulted and 0x80 the placeholder.
     */
    public final void ComposeImage(String imageUrl, String contentDescription, Modifier modifier,
            ContentScale contentScale, ImageCategory imageCategory, float width, float height, int placeholder,
            Composer composer, int changed, int defaultFlags) {
        composer.startRestartGroup(-547749348);
        int dirty;
        // A slot the caller left at zero is filled by comparing the argument with its remembered
        // value: 4 means changed, 2 unchanged, and the same pattern repeats with shifted bits for
        // every later parameter.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(imageUrl) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(contentScale) ? 2048 : 1024;
        }
        int categoryDefault = defaultFlags & 0x10;
        // A defaulted category gets the fixed slot value 0x6000 and is never compared.
        if (categoryDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(imageCategory == null ? -1 : imageCategory.ordinal()) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(width) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(height) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            int placeholderFlag;
            // A defaulted placeholder is recorded as unchanged without asking the composer.
            if ((defaultFlags & 0x80) == 0 && composer.changed(placeholder)) {
                placeholderFlag = 8388608;
            } else {
                placeholderFlag = 4194304;
            }
            dirty |= placeholderFlag;
        }
        ImageCategory imageType;
        // The body runs unless every masked slot reads unchanged and the composer allows skipping;
        // bit 0 of dirty goes in as the second argument, and the restart lambdas force it on.
        if (composer.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
            composer.startDefaults();
            ImageCategory effectiveCategory = ImageCategory.IMAGE;
            // On a restart while not skipping, defaults were resolved on the earlier pass, so this
            // group is skipped and the category is taken as passed.
            if ((changed & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                if ((defaultFlags & 0x80) != 0) {
                    // Clears the placeholder slot so its defaulted value is not reported as a
                    // caller-known state.
                    dirty &= 0xfe3fffff;
                }
                imageType = imageCategory;
            } else {
                if (categoryDefault != 0) {
                    imageType = effectiveCategory;
                } else {
                    imageType = imageCategory;
                }
                if ((defaultFlags & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                    placeholder = R.mipmap.ic_launcher;
                }
            }
            composer.endDefaults();
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            boolean contextChanged = composer.changed(context);
            Object rememberedLoader = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The loader is fetched again only when the context differs or nothing is remembered
            // yet.
            if (contextChanged || rememberedLoader == empty) {
                rememberedLoader = ImageLoader.getInstance(context);
                composer.updateRememberedValue(rememberedLoader);
            }
            ImageLoader imageLoader = (ImageLoader) rememberedLoader;
            // A non-positive size falls back to 256 before scaling: width 0 at density 2.0 gives
            // 512 px, and width 48 at density 2.75 gives Math.round(132.0) = 132.
            int widthPx = Math.round((Float.compare(width, 0.0F) > 0 ? width : 256.0F) * density.getDensity());
            int heightPx;
            if (Float.compare(height, 0.0F) > 0) {
                heightPx = Math.round(height * density.getDensity());
            } else {
                heightPx = Math.round(256.0F * density.getDensity());
            }
            int urlFlags = dirty & 0xe;
            int categoryFlags = dirty & 0xe000;
            // urlFlags == 4 or categoryFlags == 16384 means that slot was seen as changed, so the
            // seed state is rebuilt when URL, category, pixel size or loader changes.
            boolean cacheInputsChanged = urlFlags == 4 | categoryFlags == 16384 | composer.changed(widthPx)
                    | composer.changed(heightPx) | composer.changed(imageLoader);
            Object rememberedState = composer.rememberedValue();
            if (cacheInputsChanged || rememberedState == empty) {
                // A null category means IMAGE for the cache lookup only; imageType itself stays
                // null when it reaches the effect.
                if (imageType != null) {
                    effectiveCategory = imageType;
                }
                // Look up an already decoded bitmap in the loader's memory cache
                String keyCache = ImageLoader.previewUrl(imageUrl, effectiveCategory);
                Bitmap cachedResult;
                // An empty preview key skips the lookup: avatars start from the loader's default
                // avatar, every other category from null.
                if (keyCache.isEmpty()) {
                    if (effectiveCategory == ImageCategory.AVATAR) {
                        cachedResult = imageLoader.defaultAvatar;
                    } else {
                        cachedResult = null;
                    }
                } else {
                    String entryKey = imageLoader.cacheKey(keyCache, effectiveCategory,
                            ImageLoader.isGifUrl(keyCache));
                    // The entry key gets _compose_ and the size appended, so a 132 px square reads
                    // as key_compose_132x132; sizes below 1 count as 1.
                    int cacheWidth = Math.max(1, widthPx);
                    int cacheHeight = Math.max(1, heightPx);
                    cachedResult = (Bitmap) imageLoader.memoryCache.get(new StringBuilder(entryKey).append("_compose_")
                            .append(cacheWidth).append("x").append(cacheHeight).toString());
                }
                // With structural equality, writing a bitmap equal to the current one does not
                // trigger recomposition.
                rememberedState = SnapshotStateKt.mutableStateOf(cachedResult != null ? AndroidImageBitmap_androidKt.asImageBitmap(cachedResult) : null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedState);
            }
            MutableState asyncBitmap = (MutableState) rememberedState;
            // The placeholder bitmap is rebuilt when the context, the placeholder id or either
            // pixel dimension changes.
            boolean placeholderInputsChanged = composer.changed(context)
                    | ((dirty & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(placeholder)
                            || (dirty & 0xc00000) == 8388608)
                    | composer.changed(widthPx) | composer.changed(heightPx);
            Object rememberedPlaceholder = composer.rememberedValue();
            if (placeholderInputsChanged || rememberedPlaceholder == empty) {
                // Render the placeholder drawable into a bitmap, falling back to null on failure
                Object placeholderResult;
                try {
                    Drawable drawable = context.getDrawable(placeholder);
                    if (drawable != null) {
                        // mutate() gives this drawing its own drawable state before its bounds are
                        // set.
                        Drawable mutableDrawable = drawable.mutate();
                        if (mutableDrawable != null) {
                            // Each side is kept between 1 and 512 px: a 600x100 request draws a
                            // 512x100 bitmap.
                            int bitmapWidth = MathUtils.clamp(widthPx, 1, 512);
                            int bitmapHeight = MathUtils.clamp(heightPx, 1, 512);
                            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                            mutableDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
                            mutableDrawable.draw(new Canvas(bitmap));
                            placeholderResult = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
                        } else {
                            placeholderResult = null;
                        }
                    } else {
                        placeholderResult = null;
                    }
                } catch (Throwable th) {
                    // Any throwable from lookup or drawing is kept as a failure value, which the
                    // next step turns into a null placeholder instead of letting it escape
                    // composition.
                    placeholderResult = new kotlin.Result.Failure(th);
                }
                rememberedPlaceholder = (ImageBitmap) (!(placeholderResult instanceof kotlin.Result.Failure) ? placeholderResult : null);
                composer.updateRememberedValue(rememberedPlaceholder);
            }
            ImageBitmap placeholderComposable = (ImageBitmap) rememberedPlaceholder;
            // LaunchedEffect cancels and restarts its coroutine whenever any of these keys differs
            // from the last composition.
            Object[] keys = {imageUrl, imageType, widthPx, heightPx, imageLoader};
            boolean effectInputsChanged = composer.changedInstance(imageLoader) | urlFlags == 4 | categoryFlags == 16384
                    | composer.changed(widthPx) | composer.changed(heightPx) | composer.changed(asyncBitmap);
            Object rememberedEffect = composer.rememberedValue();
            if (effectInputsChanged || rememberedEffect == empty) {
                // The remembered effect body receives the loader, URL, category, pixel size and
                // the asyncBitmap state.
                ImageLoadBlock imageLoadBlock = new ImageLoadBlock(imageLoader, imageUrl, imageType, widthPx, heightPx,
                        asyncBitmap, (byte) 1);
                composer.updateRememberedValue(imageLoadBlock);
                rememberedEffect = imageLoadBlock;
            }
            EffectsKt.LaunchedEffect(keys, (Function2) rememberedEffect, composer, 0);
            // Reading the state here subscribes this scope, so a new value recomposes it and can
            // switch branch.
            ImageBitmap value = (ImageBitmap) asyncBitmap.getValue();
            if (value != null) {
                // Each branch has its own group key, so switching between bitmap, placeholder and
                // empty box does not mix their slots.
                composer.startReplaceableGroup(-1418255603);
                // The flags pass the description and modifier slots through as they are and shift
                // the contentScale slot up 3 bits to match Image's fifth parameter.
                ImageKt.Image(BitmapPainters.of(value), contentDescription, modifier, null, contentScale, 1.0F, null, composer,
                        dirty & 0x3f0 | dirty << 3 & 0xe000, 0x68);
                composer.endReplaceableGroup();
            } else if (placeholderComposable != null) {
                composer.startReplaceableGroup(-1417971736);
                ImageKt.Image(BitmapPainters.of(placeholderComposable), contentDescription, modifier, null, contentScale, 1.0F, null, composer,
                        dirty & 0x3f0 | dirty << 3 & 0xe000, 0x68);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1417720202);
                // dirty >> 6 & 0xe moves the modifier slot down into Box's first slot.
                BoxKt.Box(modifier, composer, dirty >> 6 & 0xe);
                composer.endReplaceableGroup();
            }
        } else {
            composer.skipToGroupEnd();
            imageType = imageCategory;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The lambda keeps the resolved category, so a defaulted one is replayed as IMAGE.
            endRestartGroup.updateScope(new ComposeImageLambda(this, imageUrl, contentDescription, modifier, contentScale,
                    imageType, width, height, placeholder, changed, defaultFlags));
        }
    }

    /**
     * Uses the same slot layout as ComposeImage; size is passed as both width and height.
     */
    public final void ComposeAvatar(String imageUrl, String contentDescription, Modifier modifier, float size,
            int placeholder, Composer composer, int changed) {
        composer.startRestartGroup(-702807802);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(imageUrl) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(contentDescription) ? 32 : 16;
        }
        // Sets bit 0x2000 in the placeholder slot, which is cleared again in both branches below.
        int dirtyWithDefaults = ((changed & 0x180) == 0 ? dirty | (composer.changed(modifier) ? 256 : 128) : dirty)
                | 0x2000;
        if (composer.shouldExecute((0x12493 & dirtyWithDefaults) != 74898, dirtyWithDefaults & 1)) {
            composer.startDefaults();
            int resolvedDirty;
            if ((changed & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                resolvedDirty = dirtyWithDefaults & ~0xe000;
            } else {
                resolvedDirty = dirtyWithDefaults & ~0xe000;
                // A placeholder of 0 means none was given: the launcher icon stands in.
                if (placeholder == 0) {
                    placeholder = R.mipmap.ic_launcher;
                }
            }
            composer.endDefaults();
            // The flags keep this call's URL, description and modifier slots and mark the later
            // slots as fixed; defaultFlags is 0, so the placeholder resolved here is used as is.
            ComposeImage(imageUrl, contentDescription, modifier, ContentScale.Companion.getCrop(), ImageCategory.AVATAR, size,
                    size, placeholder, composer,
                    resolvedDirty & 0x380 | (resolvedDirty & 0xe | 0x6c00 | resolvedDirty & 0x70) | 0x61b0000, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        // The lambda gets the original changed word together with the placeholder as it stands
        // after substitution.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposeAvatarLambda(this, imageUrl, contentDescription, modifier, size,
                    placeholder, changed));
        }
    }
}
