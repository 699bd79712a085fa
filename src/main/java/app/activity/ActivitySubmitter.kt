/*
 * Submits a draft photo to an activity. It first refreshes the activity and checks that it can be
 * submitted, then prepares the image on the IO dispatcher and rechecks the login. It then awaits
 * the upload and verifies the response. A participant without force only gets a refresh flag
 * instead of an upload. Any failure becomes preview text, and the temporary file and submitting
 * flag are cleaned up on every exit.
 */
package app.activity

import active.ImageTarget
import app.session.AppSettings
import app.session.SessionUtils
import app.vote.JsonResultHandler
import app.vote.ThrowableHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// PhotoSubmissionViewModel.submitDraft launches this as the coroutine's block; the continuation
// argument of its Java constructor call is unused.
internal class ActivitySubmitter(
    private val model: PhotoSubmissionViewModel,
    private val force: Boolean,
    private val userId: String,
    private val activityId: Int,
    private val content: String,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitActivity(model, force, userId, activityId, content)
}

internal suspend fun submitActivity(
    model: PhotoSubmissionViewModel,
    force: Boolean,
    userId: String,
    activityId: Int,
    content: String,
) {
    // 保存提交过程中生成的临时文件，结束时删除
    val holder = Ref.ObjectRef<File?>()
    try {
        // 提交前先刷新活动信息
        val root = suspendCancellableCoroutine<JSONObject> { cont ->
            val task = model.lock.fetchPhotoActivity(activityId, JsonResultHandler(cont, 2.toByte()))
            cont.invokeOnCancellation(ThrowableHandler(task, 2.toByte()))
        }
        model.applyActivityJson(root)
        if (!model.canSubmit) {
            throw IllegalStateException(model.statusMessage)
        }
        if (!model.isParticipant || force) {
            val s = withContext(Dispatchers.IO) { ImageTarget.prepare(model, holder, content) }
            // The session is checked after preparation because it may change while the image is
            // being prepared; a different username stops the submission before the upload.
            if (!SessionUtils.isLoggedIn() || userId != AppSettings.getUsername()) {
                throw IllegalStateException("登录状态已变化，请重新提交")
            }
            val result = suspendCoroutineUninterceptedOrReturn<Any?> { PhotoSubmissionViewModel.awaitResult(ImageTarget(model, activityId, holder, s), it) }
            val verified = result as JSONObject
            val publicId = verified.optString("public_id")
            val pattern = Pattern.compile("[a-f0-9]{32}")
            // Success needs a public_id of 32 lowercase hex characters and a status of pending;
            // any other response is treated as unconfirmed.
            if (!pattern.matcher(publicId).matches() || verified.optString("status") != "pending") {
                throw IllegalStateException("投稿结果未确认，请重新进入活动查看")
            }
            // This marks the user as a participant, so a later submit without force takes the
            // refresh branch.
            model.isParticipant = true
            model.isLocked = true
        } else {
            model.needsRefresh = true
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        model.previewPath = e.message ?: "投稿失败，请稍后再试"
    } finally {
        // Deletes the temporary file if one was stored in the holder; a null element skips
        // deletion.
        holder.element?.delete()
        model.isSubmitting = false
        model.incrementCounter()
    }
}
