/*
 * Holds the state of a photo vote screen and drives its network loads. Observable values live in
 * ChatActivityHolder objects made by ContextLookup.state and are read through the getters. Jobs,
 * the page number, the activity id, the shuffle seed and the user are plain fields. loadPage
 * resets everything and launches an ActivityLoader; refreshItems, loadNextPage and loadItems start
 * refresh or paging coroutines. applyActivityResponse and applyItemsResponse fold JSON replies
 * back into the state, and a new seed on each full load makes item replies from earlier loads fail
 * the seed check.
 */
package app.vote;

import Logs.Logger2;
import app.flow.scoped.LoadNextPageAction;
import app.notifications.CameraSuspendAction;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.ui3.ListFactory;
import app.upload.ForumClient;
import app.collections.CollectionUtils;
import kotlin.collections.EmptyList;
import app.collections.ListUtils;
import app.util.EqualityUtils;
import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.text.StringUtils;
import timers.TimerAction;
import app.chat.ChatActivityHolder;
import app.runtime.ContextLookup;

import android.os.SystemClock;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VotePresenter {
    /**
     * Job of the running refresh. A new refresh cancels it before replacing it, and loadPage
     * cancels it as well.
     */
    public Job refreshJob;
    /**
     * Last page number that applyItemsResponse applied. loadPage and a non-paging loadItems reset
     * it to 0.
     */
    public int loadedPage;
    /**
     * Job waiting for the next time boundary computed in applyActivityResponse. It is replaced
     * each time a reply is applied and cancelled by loadPage.
     */
    public Job timerJob;
    /**
     * Full loads, ActivityPager runs and next-page loads all share this job, so starting a full
     * load cancels any page load still in flight.
     */
    public Job loadJob;
    public int selectedIndex;
    public final CoroutineScope scope;
    /**
     * Activity id passed to the constructor. activityId starts equal to it and then follows every
     * loadPage call.
     */
    public final int initialActivityId;
    public final ForumClient client;
    public final ChatActivityHolder activityState;
    public final ChatActivityHolder loadedItemsState;
    public final ChatActivityHolder voteItemsState;
    public final ChatActivityHolder eligibilityState;
    public final ChatActivityHolder totalCountState;
    /**
     * Starts true, so refreshItems and loadNextPage do nothing until something sets it false.
     */
    public final ChatActivityHolder loadingState;
    public final ChatActivityHolder loadingPageState;
    public final ChatActivityHolder hasNextPageState;
    public final ChatActivityHolder errorState;
    public final ChatActivityHolder pageErrorState;
    public final ChatActivityHolder refreshingState;
    public final ChatActivityHolder pendingState;
    // True while a vote request runs; set by the vote click, cleared when the request ends.
    public final ChatActivityHolder voteEnabled;
    public int activityId;
    /**
     * Random UUID, regenerated by every loadPage. applyItemsResponse ignores replies whose
     * shuffle_seed differs from it.
     */
    public String shuffleSeed;
    /**
     * Username at the last full load, or empty when logged out.
     */
    public String currentUser;

    public VotePresenter(CoroutineScope scope, int i) {
        this.scope = scope;
        this.initialActivityId = i;
        this.client = ForumClient.getInstance();
        this.activityState = ContextLookup.state(null);
        EmptyList emptyLists = EmptyList.INSTANCE;
        this.loadedItemsState = ContextLookup.state(emptyLists);
        this.voteItemsState = ContextLookup.state(emptyLists);
        this.eligibilityState = ContextLookup.state(new VoteEligibility());
        this.totalCountState = ContextLookup.state(0);
        this.loadingState = ContextLookup.state(Boolean.TRUE);
        this.loadingPageState = ContextLookup.state(Boolean.FALSE);
        this.hasNextPageState = ContextLookup.state(Boolean.FALSE);
        this.errorState = ContextLookup.state(null);
        this.pageErrorState = ContextLookup.state(null);
        this.refreshingState = ContextLookup.state(Boolean.FALSE);
        this.pendingState = ContextLookup.state(null);
        this.voteEnabled = ContextLookup.state(Boolean.FALSE);
        this.activityId = i;
        String uuid = UUID.randomUUID().toString();
        this.shuffleSeed = uuid;
        this.currentUser = SessionUtils.isLoggedIn() ? AppSettings.getUsername() : "";
    }

    /**
     * Does nothing until an activity event has been stored. If the user changed, it reloads the
     * same activity id in full; otherwise it may launch a CameraSuspendAction refresh.
     */
    public final void refreshItems() {
        PhotoEvent activityEvent = getActivityEvent();
        if (activityEvent != null) {
            // a different signed-in user means the whole activity has to be reloaded
            if (!EqualityUtils.equals(this.currentUser, SessionUtils.isLoggedIn() ? AppSettings.getUsername() : "")) {
                loadPage(activityEvent.id);
                return;
            }
            // The refresh is skipped while a full load or another refresh runs, so repeated
            // resumes don't stack requests. A new refresh replaces any earlier refresh job.
            if (!((Boolean) this.loadingState.getValue()).booleanValue() && !isRefreshing()) {
                Job previousRefresh = this.refreshJob;
                if (previousRefresh != null) {
                    previousRefresh.cancel(null);
                }
                CameraSuspendAction refreshAction = new CameraSuspendAction(activityEvent, this, null, (byte) 12);
                this.refreshJob = CoroutineLauncher.launch$default(this.scope, null, null, refreshAction, 3);
            }
        }
    }

    public final void loadNextPage() {
        PhotoEvent activityEvent = getActivityEvent();
        // Loads the next page only when an activity is stored, no full or page load is running,
        // and the last reply reported more pages. The loading-page flag is set before launching,
        // so a second call made in the meantime returns early.
        if (activityEvent != null && !((Boolean) this.loadingState.getValue()).booleanValue() && !isLoadingPage() && isNextPageAvailable()) {
            setLoadingPage(true);
            this.pageErrorState.setValue(null);
            LoadNextPageAction loadNextPageAction = new LoadNextPageAction(this, activityEvent, null);
            this.loadJob = CoroutineLauncher.launch$default(this.scope, null, null, loadNextPageAction, 3);
        }
    }

    /**
     * Full reload of activity i. All three jobs are cancelled before the state is reset. Then the
     * user, loading flag, errors, eligibility, items, page counters and seed are reset, and
     * ActivityLoader is launched. activityState is not cleared, so the previous event stays
     * visible until the new reply is applied.
     */
    public final void loadPage(int i) {
        Job previousLoad = this.loadJob;
        if (previousLoad != null) {
            previousLoad.cancel(null);
        }
        Job previousRefresh = this.refreshJob;
        if (previousRefresh != null) {
            previousRefresh.cancel(null);
        }
        Job previousTimer = this.timerJob;
        if (previousTimer != null) {
            previousTimer.cancel(null);
        }
        this.activityId = i;
        this.currentUser = SessionUtils.isLoggedIn() ? AppSettings.getUsername() : "";
        setLoading(true);
        this.errorState.setValue(null);
        this.pageErrorState.setValue(null);
        this.eligibilityState.setValue(new VoteEligibility());
        this.voteItemsState.setValue(EmptyList.INSTANCE);
        this.loadedPage = 0;
        this.totalCountState.setValue(0);
        this.hasNextPageState.setValue(Boolean.FALSE);
        // Items fetched under the previous seed will now fail the seed check in
        // applyItemsResponse.
        String uuid = UUID.randomUUID().toString();
        this.shuffleSeed = uuid;
        ActivityLoader activityLoader = new ActivityLoader(this, i, null);
        this.loadJob = CoroutineLauncher.launch$default(this.scope, null, null, activityLoader, 3);
    }

    /**
     * Reads the activity and viewer objects from a reply, stores the event and the eligibility,
     * and schedules timerJob for an upcoming time boundary. Missing keys raise JSONException and
     * bad time strings raise DateTimeParseException; either is rethrown unchecked to the caller.
     */
    public final void applyActivityResponse(JSONObject jsonObject) {
        try {
            JSONObject activity = jsonObject.getJSONObject("activity");
            int id = activity.getInt("id");
            // With an id of 0 or below nothing is stored and only the Logger2.error call below is
            // reached.
            if (id > 0) {
                this.activityState.setValue(new PhotoEvent(id, Objects.requireNonNull(activity.getString("title")), Objects.requireNonNull(activity.getString("phase"))));
                JSONObject viewer = jsonObject.getJSONObject("viewer");
                int index = 0;
                // can_vote defaults to false, and a missing vote_disabled_reason defaults to a
                // fixed text.
                this.eligibilityState.setValue(new VoteEligibility(viewer.optBoolean("can_vote", false), Objects.requireNonNull(viewer.optString("vote_disabled_reason", "当前不能投票"))));
                Job previousTimer = this.timerJob;
                if (previousTimer != null) {
                    previousTimer.cancel(null);
                }
                // Server time and vote times are read as local times in pattern yyyy-MM-dd
                // HH:mm:ss and placed in the Asia/Shanghai zone, whatever the device's own zone
                // is.
                DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                ZoneId of = ZoneId.of("Asia/Shanghai");
                ZonedDateTime serverTime = LocalDateTime.parse(jsonObject.getString("server_time"), ofPattern).atZone(of);
                List nextMidnight = ListFactory.singleInstant(serverTime.toLocalDate().plusDays(1L).atStartOfDay(of));
                Iterable keys = ListFactory.stringsOf(new String[]{"vote_start_at", "vote_end_at"});
                ArrayList voteTimes = new ArrayList<>(CollectionUtils.collectionSize(keys));
                for (String key : (Iterable<String>) keys) {
                    voteTimes.add(LocalDateTime.parse(activity.getString(key), ofPattern).atZone(of));
                }
                ArrayList candidates = ListUtils.merge(nextMidnight, voteTimes);
                ArrayList upcoming = new ArrayList<>();
                int size = candidates.size();
                while (index < size) {
                    Object candidate = candidates.get(index);
                    index++;
                    // Only strictly later times are kept, so a vote time equal to the server time
                    // is dropped.
                    if (((ZonedDateTime) candidate).isAfter(serverTime)) {
                        upcoming.add(candidate);
                    }
                }
                // the first upcoming of next midnight, vote start and vote end
                ZonedDateTime zonedDateTime = (ZonedDateTime) ListUtils.firstOrNull(upcoming);
                if (zonedDateTime == null) {
                    return;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The wait is measured in server time and then added to the device's
                // elapsedRealtime, so the wall clock does not affect it. The extra 1000 ms puts
                // the deadline just past the boundary. Example: server time 23:59:30 with midnight
                // as the target gives 30000 + elapsedRealtime + 1000.
                long deadline = Duration.between(serverTime, zonedDateTime).toMillis() + elapsedRealtime + 1000L;
                TimerAction timerAction = new TimerAction(deadline, this, null, (byte) 1);
                this.timerJob = CoroutineLauncher.launch$default(this.scope, null, null, timerAction, 3);
                return;
            }
            Logger2.error("Failed requirement.");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final List getVoteItems() {
        return (List) this.voteItemsState.getValue();
    }

    /**
     * With a known activity id it repeats the full load; otherwise it restarts the item list from
     * the first page.
     */
    public final void retry() {
        int currentActivityId = this.activityId;
        if (currentActivityId > 0) {
            loadPage(currentActivityId);
            return;
        }
        loadItems(false);
    }

    public final boolean isNextPageAvailable() {
        return ((Boolean) this.hasNextPageState.getValue()).booleanValue();
    }

    /**
     * z true asks for the next page and is ignored while a page load runs or when no next page
     * exists. z false restarts from page 0, cancelling the running load and clearing the main
     * error. In both cases the matching loading flag is set before ActivityPager is launched into
     * loadJob.
     */
    public final void loadItems(boolean z) {
        if (z && (isLoadingPage() || !isNextPageAvailable())) {
            return;
        }
        if (!z) {
            Job previousLoad = this.loadJob;
            if (previousLoad != null) {
                previousLoad.cancel(null);
            }
            setLoading(true);
            this.loadedPage = 0;
            this.errorState.setValue(null);
        } else {
            setLoadingPage(true);
            this.pageErrorState.setValue(null);
        }
        ActivityPager pager = new ActivityPager(this, z, null);
        this.loadJob = CoroutineLauncher.launch$default(this.scope, null, null, pager, 3);
    }

    /**
     * Applies one page of items only when the reply's shuffle_seed matches the current seed;
     * otherwise it only reaches the Logger2.error call. All items are checked before anything is
     * stored, so one bad public_id or one empty image_url drops the whole page.
     */
    public final void applyItemsResponse(int page, JSONObject jsonObject) {
        try {
            if (EqualityUtils.equals(jsonObject.getString("shuffle_seed"), this.shuffleSeed)) {
                JSONArray items = jsonObject.getJSONArray("items");
                ArrayList jsonObjectList = JsonLoader.toJsonObjectList(items);
                ArrayList entries = new ArrayList<>(CollectionUtils.collectionSize(jsonObjectList));
                int size = jsonObjectList.size();
                int i = 0;
                while (i < size) {
                    Object next = jsonObjectList.get(i);
                    i++;
                    JSONObject item = (JSONObject) next;
                    String publicId = item.getString("public_id");
                    // public_id must be exactly 32 lowercase hexadecimal characters.
                    Pattern pattern = Pattern.compile("[a-f0-9]{32}");
                    if (pattern.matcher(publicId).matches()) {
                        String imageUrl = item.getString("image_url");
                        if (!StringUtils.isEmpty(imageUrl)) {
                            Integer myVoteCount;
                            // A missing or null my_vote_count becomes null, and a negative count
                            // is clamped to 0.
                            if (item.has("my_vote_count") && !item.isNull("my_vote_count")) {
                                int count = item.getInt("my_vote_count");
                                if (count < 0) {
                                    count = 0;
                                }
                                myVoteCount = count;
                            } else {
                                myVoteCount = null;
                            }
                            entries.add(new PhotoEntry(publicId, imageUrl, myVoteCount));
                            continue;
                        }
                        Logger2.error("Failed requirement.");
                        return;
                    }
                    Logger2.error("Failed requirement.");
                    return;
                }
                // Existing items come first, so when a page repeats an id the earlier entry is
                // kept. Example: existing [a, b] plus page [b, c] gives [a, b, c].
                ArrayList merged = ListUtils.merge(getVoteItems(), entries);
                HashSet seenIds = new HashSet<>();
                ArrayList unique = new ArrayList<>();
                int mergedSize = merged.size();
                int j = 0;
                while (j < mergedSize) {
                    Object next = merged.get(j);
                    j++;
                    if (seenIds.add(((PhotoEntry) next).id)) {
                        unique.add(next);
                    }
                }
                this.voteItemsState.setValue(unique);
                int total = jsonObject.getInt("total");
                int loadedCount = getVoteItems().size();
                // total is raised to the number of items already held. Example: total 18 with 20
                // items loaded stores 20.
                Integer totalCount = total < loadedCount ? loadedCount : total;
                ChatActivityHolder totalCountState = this.totalCountState;
                totalCountState.setValue(totalCount);
                this.loadedPage = page;
                // pages hold 20 entries each
                boolean hasMore = !entries.isEmpty() && page * 20 < ((Number) totalCountState.getValue()).intValue();
                // Example: page 2 with a total of 45 gives 40 < 45, so more pages exist; page 3
                // gives 60, so paging ends. An empty page always ends paging.
                this.hasNextPageState.setValue(hasMore);
                return;
            }
            Logger2.error("\u6d4f\u89c8\u5e8f\u5217\u5df2\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165\u6d3b\u52a8");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final void setLoading(boolean z) {
        this.loadingState.setValue(z);
    }

    public final boolean isVoteEnabled() {
        return ((Boolean) this.voteEnabled.getValue()).booleanValue();
    }

    public final VoteEligibility getVoteEligibility() {
        return (VoteEligibility) this.eligibilityState.getValue();
    }

    public final String getPageError() {
        return (String) this.pageErrorState.getValue();
    }

    public final String getErrorMessage() {
        return (String) this.errorState.getValue();
    }

    public final boolean isLoadingPage() {
        return ((Boolean) this.loadingPageState.getValue()).booleanValue();
    }

    public final boolean isRefreshing() {
        return ((Boolean) this.refreshingState.getValue()).booleanValue();
    }

    public final void setLoadingPage(boolean z) {
        this.loadingPageState.setValue(z);
    }

    /**
     * Null until applyActivityResponse stores an event. refreshItems and loadNextPage return early
     * while it is null.
     */
    public final PhotoEvent getActivityEvent() {
        return (PhotoEvent) this.activityState.getValue();
    }

    public final List getLoadedItems() {
        return (List) this.loadedItemsState.getValue();
    }

    // rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
