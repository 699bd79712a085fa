/*
 * Fetches one page of photo activities and merges it into the load state, dropping duplicate ids.
 * An append request asks for the page after state.page; otherwise page 1 replaces the current
 * list. Errors are stored in state.cursor. On every exit, isLoading is cleared and the view
 * model's counter is incremented.
 */
package app.activity

import app.ui3.PhotoEventParser
import app.upload.ApiClient2
import app.vote.JsonResultHandler
import app.vote.ThrowableHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.util.concurrent.CancellationException

internal suspend fun loadActivityPage(
    append: Boolean,
    state: LoadState,
    viewModel: PhotoRankingModel,
    filter: Int,
) {
    val count = viewModel.count
    val page = if (append) state.page + 1 else 1
    try {
        val root = suspendCancellableCoroutine<JSONObject> { cont ->
            val task = (viewModel.scope.available as ApiClient2).getPhotoActivities(
                page,
                filter == 1,
                JsonResultHandler(cont, 1.toByte()),
            )
            cont.invokeOnCancellation(ThrowableHandler(task, 1.toByte()))
        }
        val jsonArray = root.getJSONArray("items")
        val list = ArrayList<PhotoEventInfo>()
        for (index in 0 until jsonArray.length()) {
            list.add(PhotoEventParser.parse(jsonArray.getJSONObject(index)))
        }
        val filtered = ArrayList<PhotoEventInfo>()
        for (item in list) {
            // With any nonzero filter, only items in the reviewing or results phase are kept;
            // filter 1 also turns on the server-side flag in the request.
            if (filter != 0 && item.phase != "reviewing" && item.phase != "results") {
                continue
            }
            filtered.add(item)
        }
        val merged = (if (append) state.items as List<PhotoEventInfo> else emptyList()) + filtered
        // 按 id 去重，保留先出现的条目
        val seen = HashSet<Int>()
        val unique = ArrayList<PhotoEventInfo>()
        for (item in merged) {
            if (seen.add(item.id)) {
                unique.add(item)
            }
        }
        state.items = unique
        state.page = page
        // 每页 20 条，本页非空且未达总数时还有更多
        state.canRetry = jsonArray.length() > 0 && page * 20 < root.getInt("total")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        state.cursor = e.message ?: "活动加载失败，请重试"
    } finally {
        state.isLoading = false
        count.value = ((count.value as Int?) ?: 0) + 1
    }
}
