package app.coroutine

import app.camera.dispatch.ColorSwatchClickListener
import app.notifications.ActionHandler
import app.vote.JsonResultHandler
import app.vote.PhotoEvent
import app.vote.ThrowableHandler
import app.vote.VotePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

// Kind 10 (launched by MultiActionClickListener's vote confirmation): casts one vote for the
// entry publicId of the activity event; the continuation argument of the Java call is unused.
// Kind 8 (body 5 of CameraSuspendLambda, which nothing constructs): its captured object has no
// coroutine body of its own, so the kind returns at once.
class CoroutineTask private constructor(
    private val kind: Byte,
    private val presenter: VotePresenter?,
    private val event: PhotoEvent?,
    private val publicId: String?,
    private val work: ColorSwatchClickListener?,
) : suspend (CoroutineScope) -> Unit {
    constructor(presenter: VotePresenter, event: PhotoEvent, publicId: String, completion: Continuation<Unit>?, kind: Byte) :
        this(kind, presenter, event, publicId, null)

    constructor(work: ColorSwatchClickListener, completion: Continuation<Unit>?, kind: Byte) :
        this(kind, null, null, null, work)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 8.toByte()) return
        val presenter = presenter!!
        try {
            suspendCancellableCoroutine<JSONObject> { cont ->
                // ActionHandler kind 5 posts photo_activity_vote and returns the queued call.
                val call = ActionHandler(presenter, event!!, publicId!!, 5.toByte()).invoke(JsonResultHandler(cont, 2.toByte())) as Call
                cont.invokeOnCancellation(ThrowableHandler(call, 2.toByte()))
            }
            presenter.pendingState.value = "投票成功"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            presenter.pendingState.value = e.message ?: "投票失败，请重试"
        } finally {
            // The vote request has ended; the quiet refresh re-reads the votes and eligibility.
            presenter.voteEnabled.value = false
        }
        presenter.refreshItems()
    }
}
