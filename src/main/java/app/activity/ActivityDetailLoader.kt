/*
 * Loads one photo activity by id through the model's lock client and suspends until the JSON
 * callback or cancellation arrives. The parsed result is then applied to the model. Any failure is
 * turned into status and preview text.
 */
package app.activity

import app.vote.JsonResultHandler
import app.vote.ThrowableHandler
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

internal suspend fun loadActivityDetail(model: PhotoSubmissionViewModel, activityId: Int) {
    val context = coroutineContext
    try {
        val root = suspendCancellableCoroutine<JSONObject> { cont ->
            val task = model.lock.fetchPhotoActivity(activityId, JsonResultHandler(cont, 2.toByte()))
            cont.invokeOnCancellation(ThrowableHandler(task, 2.toByte()))
        }
        model.applyActivityJson(root)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val message = e.message ?: "活动加载失败，请重新选择"
        model.statusMessage = message
        model.previewPath = message
    } finally {
        // 协程已取消时不再更新界面状态
        if (context.isActive) {
            model.isVerifying = false
            model.incrementCounter()
        }
    }
}
