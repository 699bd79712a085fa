package app.glass;

/**
 * Surface strategy used by {@link LiquidGlassLayout}.
 */
public enum SurfaceMode {
    /**
     * Only LIQUID_GLASS gets a rim stroke in InteractiveGlassActionBar.
     */
    LIQUID_GLASS,
    ADVANCED_MATERIAL,
    TRANSLUCENT
}
