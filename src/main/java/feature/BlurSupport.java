package feature;

import app.session.AppSettings;

/**
 * Which of the visual effects the theme setting "visual_effect_level" allows (AppSettings
 * .editionLevel: 1 off, 2 material blur, 3 liquid glass on API 33 and later).
 */
public final class BlurSupport {
    private BlurSupport() {
    }

    /** Blur behind bars is on from the material level up. */
    public static boolean isAvailable() {
        return AppSettings.isAdvancedEdition();
    }

    /** Liquid glass is on only at the glass level, which needs API 33. */
    public static boolean isGlassEnabled() {
        return AppSettings.isHighTierOnApi33();
    }
}
