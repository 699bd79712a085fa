package profilestats;

/**
 * Type of Profile.statsView, handed out by PhotographyAccessors.getStatsView. Only its type is
 * named (the screen's field and PhotographyAccessors' getter of it); no code calls a member on it,
 * so it has none.
 */
public final class StatsView {
}
