package app.ranking.sum;

import java.util.ArrayList;

/**
 * Collects the entries the tree walk reports, in the order it finds them.
 */
public final class RankingSink extends ArrayList<RankedEntry> {
}
