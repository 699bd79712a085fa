/*
 * Fetches one page of photo activities and commits it to whichever target the constructor
 * received: a VotePresenter or a PhotoSubmissionViewModel. load dispatches on whichever of the two
 * is non-null. Each path suspends on a cancellable client call, parses the returned "items", and
 * merges them with the current list when appending, keeping only the first entry for each id. It
 * then stores the page number and a has-more flag. Cancellation is rethrown, while any other
 * exception becomes the target's error text. The finally block then resets the target's loading
 * flags.
 */
package app.vote

import app.activity.PhotoSubmissionViewModel
import app.activity.SubmissionInfo
import app.upload.ApiClient2
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Loads a page of activities into [VotePresenter] or [PhotoSubmissionViewModel],
 * either appending to or replacing the current list.
 */
internal class ActivityPager private constructor(
    private val viewModel: VotePresenter?,
    private val submissions: PhotoSubmissionViewModel?,
    private val append: Boolean
) : suspend (CoroutineScope) -> Unit {
    // Both callers launch this as the coroutine's block; the continuation argument is unused.
    constructor(viewModel: VotePresenter, append: Boolean, completion: Continuation<Unit>?) : this(viewModel, null, append)

    constructor(append: Boolean, submissions: PhotoSubmissionViewModel, completion: Continuation<Unit>?) : this(null, submissions, append)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        if (viewModel != null) loadFresh(viewModel) else if (submissions != null) loadAppend(submissions)
    }

    private suspend fun loadFresh(viewModel: VotePresenter) {
        try {
            // The requested page is always one past the last committed page, whatever append says;
            // for example, loadedPage 2 requests page 3.
            val nextPage = viewModel.loadedPage + 1
            val result = suspendCancellableCoroutine<JSONObject> { cont ->
                val call = (viewModel.client.available as ApiClient2).getPhotoActivities(nextPage, false, JsonResultHandler(cont, 0))
                cont.invokeOnCancellation { call.cancel() }
            }
            val photos = result.getJSONArray("items")
            val newItems = (JsonLoader.toJsonObjectList(photos) as List<JSONObject>).map { item ->
                val id = item.getInt("id")
                // An item with a non-positive id throws here. That exception lands in the generic
                // catch, so nothing from this page is committed.
                require(id > 0)
                PhotoEvent(id, item.getString("title"), item.getString("phase"))
            }
            val merged = if (append) viewModel.loadedItems as List<PhotoEvent> + newItems else newItems
            // Dedup by id before committing
            val seen = mutableSetOf<Int>()
            // seen.add returns false for an id already present, so the first occurrence wins; ids
            // [3, 5, 3] become [3, 5].
            val deduped = merged.filter { seen.add(it.id) }
            viewModel.loadedItemsState.value = deduped
            viewModel.loadedPage = nextPage
            // An empty page ends paging, as does reaching the server total; 20 loaded with a total
            // of 45 leaves the flag true.
            viewModel.hasNextPageState.value = newItems.isNotEmpty() && viewModel.loadedItems.size < result.getInt("total")
            // A single activity on a fresh load is opened directly.
            if (!append && viewModel.loadedItems.size == 1 && viewModel.activityEvent == null) {
                // Loading flags are cleared before handing off to loadPage, which opens the only
                // activity.
                viewModel.setLoading(false)
                viewModel.setLoadingPage(false)
                viewModel.loadPage((viewModel.loadedItems.first() as PhotoEvent).id)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            if (append) {
                viewModel.pageErrorState.value = e.message
            } else {
                viewModel.errorState.value = e.message
            }
        } finally {
            // Flags are left untouched once the coroutine is cancelled.
            if (coroutineContext.isActive) {
                viewModel.setLoading(false)
                viewModel.setLoadingPage(false)
            }
        }
    }

    private suspend fun loadAppend(submissions: PhotoSubmissionViewModel) {
        try {
            // A fresh load restarts at page 1; an append asks for currentPage + 1.
            val page = if (append) submissions.currentPage + 1 else 1
            val result = suspendCancellableCoroutine<JSONObject> { cont ->
                val call = (submissions.lock.available as ApiClient2).getPhotoActivities(page, false, JsonResultHandler(cont, 0))
                cont.invokeOnCancellation { call.cancel() }
            }
            val arr = result.getJSONArray("items")
            val projects = mutableListOf<SubmissionInfo>()

            for (i in 0 until arr.length()) {
                val item = arr.getJSONObject(i)
                // entry_end_at must match "yyyy-MM-dd HH:mm:ss". A parse failure aborts the whole
                // page into lastError.
                val deadlineLabel = LocalDateTime.parse(
                    item.getString("entry_end_at"),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                ).format(DateTimeFormatter.ofPattern("M月d日 HH:mm"))

                projects.add(
                    SubmissionInfo(
                        item.getInt("id"),
                        item.getString("title"),
                        deadlineLabel,
                        item.getString("phase")
                    )
                )
            }

            val existing = if (append) submissions.activityList as List<SubmissionInfo> else emptyList()
            // Dedup by id before committing
            val seen = mutableSetOf<Int>()
            submissions.activityList = (existing + projects).filter { seen.add(it.id) }
            submissions.currentPage = page
            // This assumes 20 items per page. With a total of 45, page 2 gives 40 < 45 (more),
            // while page 3 gives 60, which is not less than 45.
            submissions.canRetryLoad = projects.isNotEmpty() && page * 20 < result.getInt("total")
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            submissions.lastError = e.message ?: "活动加载失败，请重试"
        } finally {
            // Unlike the presenter path, this runs even on cancellation.
            submissions.isFetching = false
            submissions.incrementCounter()
        }
    }
}
