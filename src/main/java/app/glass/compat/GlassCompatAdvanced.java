package app.glass.compat;

import androidx.emoji2.text.flatbuffer.Table;

/**
 * Declares no members of its own; all behavior comes from emoji2's flatbuffer Table.
 */
public final class GlassCompatAdvanced extends Table {}
