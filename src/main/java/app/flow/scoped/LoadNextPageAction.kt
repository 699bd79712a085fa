package app.flow.scoped

import app.vote.JsonResultHandler
import app.vote.PhotoEvent
import app.vote.ThrowableHandler
import app.vote.VotePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The block [VotePresenter.loadNextPage] launches: fetches the page after the last loaded one for
 * [event] under the presenter's shuffle seed and hands it to applyItemsResponse. A failure goes to
 * pageErrorState, so the entries already shown stay; loadingPage is cleared on every way out.
 * The completion passed at construction is unused: launch hands its own on invoke.
 */
class LoadNextPageAction(
    private val presenter: VotePresenter,
    private val event: PhotoEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        this::loadNextPage.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun loadNextPage() {
        val page = presenter.loadedPage + 1
        try {
            val json = suspendCancellableCoroutine<JSONObject> { cont ->
                val call = presenter.client.fetchPhotoActivityEntries(event.id, page,
                    JsonResultHandler(cont, 1.toByte()), presenter.shuffleSeed)
                cont.invokeOnCancellation(ThrowableHandler(call, 1.toByte()))
            }
            presenter.applyItemsResponse(page, json)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            presenter.pageErrorState.value = e.message ?: "加载失败，请重试"
        } finally {
            presenter.setLoadingPage(false)
        }
    }
}
