package app.vote

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * The vote screen's two suspending effects, run by app.notifications.CameraSuspendAction for its
 * kinds 12 and 16.
 */
object VoteEffects {

    /**
     * Kind 12, the quiet refresh of [VotePresenter.refreshItems] (after a vote, on resume, at the
     * timer): re-reads the activity (phase and eligibility) and the pages of works already loaded,
     * under the same shuffle seed, then puts them in place at once, so the works keep their order
     * and only their vote counts change. A failed refresh leaves the screen as it was.
     */
    @JvmStatic
    suspend fun refresh(event: PhotoEvent, presenter: VotePresenter) {
        presenter.refreshingState.value = true
        try {
            val activity = suspendCancellableCoroutine<JSONObject> { cont ->
                val call = presenter.client.fetchPhotoActivity(event.id, JsonResultHandler(cont, 0.toByte()))
                cont.invokeOnCancellation(ThrowableHandler(call, 0.toByte()))
            }
            val pages = ArrayList<JSONObject>()
            for (page in 1..maxOf(1, presenter.loadedPage)) {
                pages += suspendCancellableCoroutine<JSONObject> { cont ->
                    val call = presenter.client.fetchPhotoActivityEntries(event.id, page,
                        JsonResultHandler(cont, 1.toByte()), presenter.shuffleSeed)
                    cont.invokeOnCancellation(ThrowableHandler(call, 1.toByte()))
                }
            }
            presenter.applyActivityResponse(activity)
            // applyItemsResponse keeps the first entry of each id: the old entries go first.
            presenter.voteItemsState.value = emptyList<PhotoEntry>()
            pages.forEachIndexed { index, json -> presenter.applyItemsResponse(index + 1, json) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // quiet: the works and counts shown stay
        } finally {
            presenter.refreshingState.value = false
        }
    }

    /** Kind 16, voteFeedback's press effect: [pressed] holds while a press of [source] lasts. */
    @JvmStatic
    suspend fun trackPress(source: InteractionSource, pressed: MutableState<Boolean>) {
        source.interactions.collect { interaction: Interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressed.value = true
                is PressInteraction.Release, is PressInteraction.Cancel -> pressed.value = false
            }
        }
    }
}
