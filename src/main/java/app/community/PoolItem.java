package app.community;

/** An entry of the object pool that CompatDelegate (kind 20) starts with room for 16 of. */
public final class PoolItem {
}
