/*
 * Runs as a suspendable block that fetches one page of contributors for repo.appId and merges it
 * into repo.state. On first entry it calls fetchContributors with itself as continuation. If that
 * suspends, the block returns COROUTINE_SUSPENDED and is later resumed with the fetched JSON as
 * its result, and the started flag tells the two entries apart. The page is applied only while
 * repo.generation equals requestId and AppSettings.getToken() equals query, so a superseded
 * request leaves state untouched. For the current generation, every outcome ends with isLoading
 * cleared. Ordinary exceptions are stored as an error, while cancellation and other Throwables are
 * rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.appversions

import app.flow.FlowDispatcher
import app.appversions.AppContributor as BarcodeDetectorOptions
import app.session.AppSettings
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import java.util.concurrent.CancellationException
import org.json.JSONObject

internal class LoadUsersPage(
    private val repo: AppContributorsViewModel,
    private val page: Int,
    private val query: String,
    private val requestId: Int,
    private val fallback: AppContributorsState,
    private val append: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<FlowDispatcher, Continuation<Any?>, Any?> {
    // Set once the fetch has been started; a resumed call then reads the fetched page from the result.
    private var started: Boolean = false

    /**
     * Each call gets a fresh instance from create, so its started flag begins false, and is then
     * started with a successful Unit result.
     */
    override fun invoke(p1: FlowDispatcher, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as LoadUsersPage).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoadUsersPage(
            repo = repo,
            page = page,
            query = query,
            requestId = requestId,
            fallback = fallback,
            append = append,
            completion = completion as Continuation<Any?>?
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val mutableStateFlow = repo.state
        if (!started) {
            // On first entry the result is only the start signal, and getOrThrow rethrows if the
            // block was started with a failure.
            result.getOrThrow()
        }
        try {
            val raw =
                if (started) {
                    // On resumption the result carries what fetchContributors delivered, or throws
                    // its failure into the catch blocks below.
                    result.getOrThrow()
                } else {
                    started = true
                    // started is set before the call, so a resume after suspension takes the
                    // branch above instead of fetching a second time.
                    fetchContributors(
                        appId = repo.appId,
                        page = page,
                        query = query,
                        continuation = this
                    ).takeIf { it !== COROUTINE_SUSPENDED } ?: return COROUTINE_SUSPENDED
                }
            // A payload that is not a JSONObject raises ClassCastException, which the Exception
            // handler records as an error.
            val json = raw as JSONObject
            // Only apply the page if no newer request has started and the query still matches.
            if (repo.generation == requestId && AppSettings.getToken() == query) {
                val items = json.getJSONArray("items")
                val pageItems = ArrayList<BarcodeDetectorOptions>()
                var index = 0
                while (index < items.length()) {
                    val item = items.getJSONObject(index)
                    val id = item.getLong("id")
                    // Items lacking user_id or display_name get them filled from id and name, so
                    // every item carries both keys.
                    if (!item.has("user_id")) {
                        item.put("user_id", id)
                    }
                    if (!item.has("display_name")) {
                        item.put("display_name", item.optString("name"))
                    }
                    // An entry for this id in repo.requestedItems overrides the is_following value
                    // that came from the server.
                    repo.requestedItems[id]?.let { isFollowing ->
                        item.put("is_following", isFollowing)
                    }
                    pageItems += BarcodeDetectorOptions(id, item)
                    index++
                }
                val current = mutableStateFlow.value ?: fallback
                // With append, existing items stay ahead of the new page; otherwise the page
                // replaces them.
                val combined = (if (append) current.items else emptyList()) + pageItems
                val seenIds = HashSet<Long>()
                val contributors = ArrayList<BarcodeDetectorOptions>()
                val iterator = combined.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // HashSet.add returns false for a repeated userId, so the first occurrence
                    // wins. For example, current [1,2] plus page [2,3] gives [1,2,3], and the
                    // existing item 2 is kept.
                    if (seenIds.add(item.userId)) {
                        contributors += item
                    }
                }
                mutableStateFlow.value =
                    current.copy(
                        items = contributors,
                        page = page,
                        hasMore = items.length() > 0 && json.getBoolean("has_more"),
                        error = null
                    )
            }
        } catch (error: CancellationException) {
            if (repo.generation == requestId) {
                val current = mutableStateFlow.value
                val updated = if (current != null) current.copy(isLoading = false) else null
                mutableStateFlow.value = updated
            }
            throw error
        } catch (error: Exception) {
            if (repo.generation == requestId) {
                val current = mutableStateFlow.value
                // The error is recorded with the message, or a fixed text if the message is null,
                // and is not rethrown. Control then falls through to clear isLoading below. A null
                // state stays null.
                val updated = if (current != null) current.copy(error = error.message ?: "加载失败，请重试") else null
                mutableStateFlow.value = updated
            }
        } catch (error: Throwable) {
            if (repo.generation == requestId) {
                val current = mutableStateFlow.value
                val updated = if (current != null) current.copy(isLoading = false) else null
                mutableStateFlow.value = updated
            }
            throw error
        }
        // Reached after success or a handled Exception. isLoading is cleared only if no newer
        // request has started.
        if (repo.generation == requestId) {
            val current = mutableStateFlow.value
            val updated = if (current != null) current.copy(isLoading = false) else null
            mutableStateFlow.value = updated
        }
        return Unit
    }
}
