package a19233;

import androidx.compose.foundation.pager.PagerSnapDistance;

/**
 * How far a pager fling may go (Compose foundation, obfuscated): at most one page from the page
 * it started on, as PagerSnapDistance.atMost(1).
 */
public final class a6002_2 implements PagerSnapDistance {
    private final PagerSnapDistance atMostOne = PagerSnapDistance.Companion.atMost(1);

    @Override
    public int calculateTargetPage(int startPage, int suggestedTargetPage, float velocity, int pageSize,
            int pageSpacing) {
        return atMostOne.calculateTargetPage(startPage, suggestedTargetPage, velocity, pageSize, pageSpacing);
    }
}
