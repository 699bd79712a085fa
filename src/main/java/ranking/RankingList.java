package ranking;

/**
 * Type of PhotoRankingActivity.rankingList, handed out by PhotographyAccessors.getRankingList.
 * Only its type is named (the screen's field and PhotographyAccessors' getter of it); no code
 * calls a member on it, so it has none.
 */
public final class RankingList {
}
