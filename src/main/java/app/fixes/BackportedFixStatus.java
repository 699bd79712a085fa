package app.fixes;

/**
 * Owner of the lazily read set of backported fixes (DefaultProviderFactory kind 8 reads the
 * ro.build.backported_fixes.alias_bitset.long_list property into it).
 */
public final class BackportedFixStatus {
}
