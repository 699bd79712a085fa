package rankingui;

/**
 * Type of DigitalSecondaryRankingActivity.rankingAdapter, handed out by
 * PhotographyAccessors.rankingAdapter. Only its type is named (the screen's field and
 * PhotographyAccessors' getter of it); no code calls a member on it, so it has none.
 */
public final class RankingListAdapter {
}
