package a44087;

import androidx.compose.runtime.Composer;

/**
 * Composable content that draws one value (obfuscated): DispatchingAction kind 8 recomposes it
 * with its flags, the value, the composer and the changed bits.
 */
public interface a58632_2 {
    void a64(int flags, Object value, Composer composer, int changed);
}
