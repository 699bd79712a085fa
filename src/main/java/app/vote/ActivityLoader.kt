package app.vote

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Loads an activity's details and then the first page of its items
 * into [VotePresenter].
 */
internal class ActivityLoader(
    private val viewModel: VotePresenter,
    private val page: Int
) {
    suspend fun run() {
        try {
            // The item fetch starts only after this response arrives and is applied, so a failure
            // here skips the item request entirely.
            val activityResp = suspendCancellableCoroutine<JSONObject> { c ->
                val call = viewModel.stateHolder.fetchPhotoActivity(page, object : ResultCallback {
                    override fun onResult(result: JSONObject) { c.resume(result) }
                })
                // Cancelling the coroutine cancels the pending network call too.
                c.invokeOnCancellation { call.cancel() }
            }
            viewModel.applyActivityResponse(activityResp)
            val allResp = suspendCancellableCoroutine<JSONObject> { c ->
                val call = viewModel.stateHolder.fetchActivityPhotos(page, 1, object : ResultCallback {
                    override fun onResult(result: JSONObject) { c.resume(result) }
                }, viewModel.sortOrder)
                c.invokeOnCancellation { call.cancel() }
            }
            // Seed the items state from the first page.
            viewModel.applyItemsResponse(1, allResp)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown so a cancellation is never shown as an error message.
            throw e
        } catch (e: Exception) {
            viewModel.errorMessage.value = e.message ?: "活动加载失败"
        } finally {
            // Reset pager state unless the coroutine is no longer active.
            if (coroutineContext.isActive) {
                viewModel.setRefreshing(false)
                viewModel.setLoadingPage(false)
            }
        }
    }
}
