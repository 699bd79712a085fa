package app.appversions

import app.upload.ForumClient
import app.upload.SignedRequests
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Fetches one contributors page of the app [appId] under the session token [query] and resumes
 * [continuation] with the reply's data object, or with the request's error. Returns
 * COROUTINE_SUSPENDED while the request runs; cancelling the caller cancels the call.
 */
internal fun fetchContributors(appId: Long, page: Int, query: String, continuation: Continuation<Any?>): Any? {
    val request: suspend () -> Any? = { requestContributors(appId, page, query) }
    return request.startCoroutineUninterceptedOrReturn(continuation)
}

private suspend fun requestContributors(appId: Long, page: Int, query: String): JSONObject =
    suspendCancellableCoroutine { continuation ->
        val params = HashMap<String, Any>()
        params["app_id"] = appId
        params["page"] = page
        val call = (ForumClient.getInstance().shutdown as SignedRequests).getAction(
            AppContributorsViewModel.CONTRIBUTORS_ACTION, params, query
        ) { result ->
            val data = result.data as? JSONObject
            if (result.isSuccess && data != null) {
                continuation.resume(data)
            } else {
                continuation.resumeWithException(Exception(result.error ?: "加载失败，请重试"))
            }
        }
        continuation.invokeOnCancellation { call?.cancel() }
    }

/**
 * A copy of this state with the named values replaced; the others keep this state's values.
 */
internal fun AppContributorsState.copy(
    items: List<AppContributor> = this.items,
    page: Int = this.page,
    isLoading: Boolean = this.isLoading,
    hasMore: Boolean = this.hasMore,
    error: String? = this.error,
    followingRequests: Set<Any?> = this.followingRequests,
): AppContributorsState = AppContributorsState(items, page, isLoading, hasMore, error, followingRequests)
