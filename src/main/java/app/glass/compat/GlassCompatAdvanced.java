package app.glass.compat;

import Flow.GlassCompatBase;

/**
 * Declares no members of its own; all behavior comes from GlassCompatBase.
 */
public final class GlassCompatAdvanced extends GlassCompatBase {}
