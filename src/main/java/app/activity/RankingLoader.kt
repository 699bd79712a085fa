/*
 * Loads photo ranking entries for the view model. When refresh is false, it first fetches the
 * activity and stops with a status message unless the phase is results; it then loads page 1. When
 * refresh is true, it skips the activity fetch and appends the next page. Items, page, canRetry
 * and any error message go into loadState, and refreshCount is incremented at the end.
 */
package app.activity

import app.ui3.PhotoEventParser
import app.ui3.RankEntryParser
import app.vote.JsonResultHandler
import app.vote.ThrowableHandler
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

// Launched by PhotoRankingViewModel.requestLoad as the coroutine's block; the continuation
// argument of its Java constructor call is unused.
class RankingLoader(
    private val activity: PhotoRankingViewModel,
    private val refresh: Boolean,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val state: LoadState = activity.loadState
        try {
            // A non-positive pageNumber goes to the generic Exception handler below, so its
            // message ends up in state.cursor.
            if (activity.pageNumber <= 0) throw IllegalArgumentException("活动不存在")
            if (!refresh) {
                val activityResult = suspendCancellableCoroutine<JSONObject> { continuation ->
                    val call = activity.mutex.fetchPhotoActivity(
                        activity.pageNumber,
                        JsonResultHandler(continuation, 1),
                    )
                    continuation.invokeOnCancellation(ThrowableHandler(call, 1))
                }
                activity.selectedEvent = PhotoEventParser.parse(activityResult.getJSONObject("activity"))
                activity.statusText = if (activity.selectedEvent.phase == "results") null else "排名尚未公布"
            }
            // This check also runs on refresh, where statusText still holds the value set by the
            // last non-refresh load.
            if (activity.statusText != null) {
                state.items = emptyList<PhotoRankEntry>()
                state.canRetry = false
                return
            }
            val targetPage = if (refresh) state.page + 1 else 1
            val response = suspendCancellableCoroutine<JSONObject> { continuation ->
                val call = activity.mutex.fetchPhotoActivityEntries(
                    activity.pageNumber,
                    targetPage,
                    JsonResultHandler(continuation, 1),
                    activity.sessionId,
                )
                continuation.invokeOnCancellation(ThrowableHandler(call, 1))
            }
            val itemsJson = response.getJSONArray("items")
            val parsed = ArrayList<PhotoRankEntry>(itemsJson.length()).also {
                for (index in 0 until itemsJson.length()) it += RankEntryParser.parse(itemsJson.getJSONObject(index))
            }
            val previous = if (refresh) state.items as List<PhotoRankEntry> else emptyList()
            val seenIds = HashSet<String>()
            // Previous items come first, so for a repeated entryId the earlier entry is kept and
            // later copies are dropped.
            state.items = (previous + parsed).filter { seenIds.add(it.entryId) }
            state.page = targetPage
            // Pages hold 20 entries. With targetPage 2 and total 45, 40 < 45, so more can load;
            // with total 40 it stops.
            state.canRetry = itemsJson.length() > 0 && targetPage * 20 < response.getInt("total")
        } catch (error: CancellationException) {
            // The rethrow stops the Exception handler below from recording a cancellation as a
            // load error.
            throw error
        } catch (error: Exception) {
            state.cursor = error.message ?: "排名加载失败，请重试"
        } finally {
            state.isLoading = false
            // This runs after success, early return, error or cancellation, and a null count is
            // treated as 0.
            activity.refreshCount.value = (activity.refreshCount.value as Int? ?: 0) + 1
        }
    }
}
