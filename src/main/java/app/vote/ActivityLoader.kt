package app.vote

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Loads an activity's details and then the first page of its items
 * into [VotePresenter].
 */
internal class ActivityLoader(
    private val viewModel: VotePresenter,
    private val page: Int,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    // VotePresenter.loadPage launches this as the coroutine's block.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // The item fetch starts only after this response arrives and is applied, so a failure
            // here skips the item request entirely.
            val activityResp = suspendCancellableCoroutine<JSONObject> { c ->
                val call = viewModel.client.fetchPhotoActivity(page, JsonResultHandler(c, 0))
                // Cancelling the coroutine cancels the pending network call too.
                c.invokeOnCancellation { call.cancel() }
            }
            viewModel.applyActivityResponse(activityResp)
            val allResp = suspendCancellableCoroutine<JSONObject> { c ->
                val call = viewModel.client.fetchPhotoActivityEntries(page, 1, JsonResultHandler(c, 1), viewModel.shuffleSeed)
                c.invokeOnCancellation { call.cancel() }
            }
            // Seed the items state from the first page.
            viewModel.applyItemsResponse(1, allResp)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown so a cancellation is never shown as an error message.
            throw e
        } catch (e: Exception) {
            viewModel.errorState.value = e.message ?: "活动加载失败"
        } finally {
            // Reset pager state unless the coroutine is no longer active.
            if (coroutineContext.isActive) {
                viewModel.setLoading(false)
                viewModel.setLoadingPage(false)
            }
        }
    }
}
