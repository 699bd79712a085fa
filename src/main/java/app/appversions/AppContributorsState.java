package app.appversions;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One screenful of the contributors page: the contributors shown, the last page loaded, whether a
 * load runs or more pages exist, the last error, and the user ids whose follow request runs.
 */
public final class AppContributorsState {
    public static final AppContributorsState EMPTY = new AppContributorsState(Collections.emptyList(), 0, false, true, null, Collections.emptySet());

    public final List<AppContributor> items;
    public final int page;
    public final boolean isLoading;
    public final boolean hasMore;
    public final String error;
    public final Set followingRequests; // Long

    public AppContributorsState(List items, int page, boolean isLoading, boolean hasMore, String error, Set followingRequests) {
        this.items = items;
        this.page = page;
        this.isLoading = isLoading;
        this.hasMore = hasMore;
        this.error = error;
        this.followingRequests = followingRequests;
    }

    /**
     * A copy with the given values; each bit of keep (items 1, page 2, isLoading 4, hasMore 8,
     * error 16, followingRequests 32) keeps s's value instead.
     */
    public static AppContributorsState copy(AppContributorsState s, List items, int page, boolean isLoading, boolean hasMore,
                                            String error, Set followingRequests, int keep) {
        return new AppContributorsState(
                (keep & 1) != 0 ? s.items : items,
                (keep & 2) != 0 ? s.page : page,
                (keep & 4) != 0 ? s.isLoading : isLoading,
                (keep & 8) != 0 ? s.hasMore : hasMore,
                (keep & 16) != 0 ? s.error : error,
                (keep & 32) != 0 ? s.followingRequests : followingRequests);
    }
}
