/*
 * Runs nine small suspendable jobs through one class, chosen by kind: polling a chain of dispatch
 * events, clearing a text field and its keyboard, scrolling a list before updating a selection,
 * acting on a sharing command, forwarding a scroll-capture rectangle, running lifecycle-bound
 * work, animating an anchor, and issuing map or list requests. invoke casts its first argument,
 * asks a16969 for a fresh instance bound to the completion, and starts that instance's a45711 with
 * Unit. a45711 switches on kind, and flag records that the instance has already suspended once, so
 * a later a45711 call takes the resume path. The four Any? fields hold captured values whose
 * meaning depends on kind, and some bodies overwrite source and state to keep data across a
 * suspension.
 */
package app.camera.dispatch

import app.ui2.a12861_2
import app.ui3.a5025_2
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.unit.IntRect
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.time.format.DateTimeFormatter
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand

/**
 * Several suspend lambda bodies merged into one class; [kind] selects the body that runs.
 */
class EquipmentItemView : a20038.a46990_2, Function2<Any?, Any?, Any?> {
    /**
     * Used 0 to 8. In a45711 any value not 0 to 7 runs the list-request body, and a16969 rebuilds
     * any such value as kind 8.
     */
    @JvmField
    val kind: Byte
    /**
     * target and extra are fixed at construction. source and state are mutable because bodies
     * store data in them: kind 0 saves its ref and callback there before suspending, and a16969
     * puts the call argument into state for kinds 0 and 3.
     */
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?
    @JvmField
    var source: Any? = null
    @JvmField
    var state: Any? = null
    // Resume marker for most bodies; for kind 1 it tells whether the input is cleared.
    @JvmField
    var flag: Boolean = false

    /**
     * Builds kind 1. flag carries the clear request rather than a resume marker, views[0] is the
     * view to unfocus, and callback later receives false.
     */
    constructor(
        clear: Boolean, views: Array<a51705.a42688_2?>?, callback: Function1<Any?, Any?>?, textState: MutableState<Any?>?,
        manager: InputMethodManager?, completion: a13149.a90_2?
    ) : super(2, completion) {
        kind = 1
        flag = clear
        source = views
        target = callback
        state = textState
        extra = manager
    }

    /**
     * Builds kind 3. state stays null until a16969 stores the SharingCommand passed to invoke.
     */
    constructor(
        sender: a3588.a31674_2?, channel: MutableSharedFlow<Any?>?, element: Any?, completion: a13149.a90_2?
    ) : super(2, completion) {
        kind = 3
        source = sender
        target = channel
        extra = element
    }

    /**
     * a16969 uses this form for kinds 7 and 8, placing first, second and third in target, state
     * and extra for the repository request.
     */
    constructor(
        repository: a94.a38675_2?, completion: a13149.a90_2?, first: Any?, second: Any?, third: Any?, kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        source = repository
        target = first
        state = second
        extra = third
    }

    /**
     * Builds kind 6. The value to animate to is kept in state, and the anchor is kept in source.
     */
    constructor(
        targetValue: Any?, anchorState: a56.a22761_2?, specState: MutableState<Any?>?, callbackState: MutableState<Any?>?,
        completion: a13149.a90_2?
    ) : super(2, completion) {
        kind = 6
        state = targetValue
        source = anchorState
        target = specState
        extra = callbackState
    }

    /**
     * a16969 uses this generic form for kinds 2, 4 and 5. Each kind reads the four slots with its
     * own casts in a45711.
     */
    constructor(
        first: Any?, second: Any?, third: Any?, fourth: Any?, completion: a13149.a90_2?, kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        source = first
        target = second
        state = third
        extra = fourth
    }

    /**
     * Builds kind 0. source and state start null; a16969 later puts the callback into state.
     */
    constructor(ref: Ref.ObjectRef<Any?>?, eventSource: EventSource?, completion: a13149.a90_2?) : super(2, completion) {
        kind = 0
        target = ref
        extra = eventSource
    }

    /**
     * Copies the captured fields into a new instance tied to completion, so a new run starts with
     * flag false; kind 1 is the exception, because its flag is the clear request and is copied.
     * value is kept only for kinds 0 and 3. The other kinds ignore it.
     */
    override fun a16969(completion: a13149.a90_2?, value: Any?): a13149.a90_2 {
        when (kind.toInt()) {
            0 -> {
                val lambda = EquipmentItemView(target as Ref.ObjectRef<Any?>?, extra as EventSource?, completion)
                lambda.state = value
                return lambda
            }
            1 -> return EquipmentItemView(
                flag, source as Array<a51705.a42688_2?>?, target as Function1<Any?, Any?>?,
                this.state as MutableState<Any?>?, extra as InputMethodManager?, completion
            )
            2 -> return EquipmentItemView(
                source as String?, target as a14052.a38675_2?, this.state as List<*>?,
                extra as MutableState<Any?>?, completion, 2.toByte()
            )
            3 -> {
                val lambda = EquipmentItemView(source as a3588.a31674_2?, target as MutableSharedFlow<Any?>?, extra, completion)
                lambda.state = value
                return lambda
            }
            4 -> return EquipmentItemView(
                source as a48801.a64_2?, target as ScrollCaptureSession?, this.state as Rect?,
                extra as Consumer<*>?, completion, 4.toByte()
            )
            5 -> return EquipmentItemView(
                source as Ref.ObjectRef<Any?>?, target as a46714.a5814_2?, this.state as LifecycleOwner?,
                extra as LifecycleObserver?, completion, 5.toByte()
            )
            6 -> return EquipmentItemView(
                this.state, source as a56.a22761_2?, target as MutableState<Any?>?,
                extra as MutableState<Any?>?, completion
            )
            7 -> return EquipmentItemView(
                source as a94.a38675_2?, completion, target as Map<*, *>?, this.state as a94.a1486_2?,
                extra as a18982.a18982_2?, 7.toByte()
            )
            else -> return EquipmentItemView(
                source as a94.a38675_2?, completion, target as List<*>?, this.state as List<*>?,
                extra as List<*>?, 8.toByte()
            )
        }
    }

    /**
     * o is the lambda's own argument and o1 the completion. Most kinds return whatever a45711
     * returns, which may be COROUTINE_SUSPENDED.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                val callback = o as Function1<Any?, Any?>?
                return (a16969(o1 as a13149.a90_2?, callback) as EquipmentItemView).a45711(unit)
            }
            1 -> {
                // Kind 1 has no suspension point, so its result is dropped and Unit is returned
                // directly.
                val scope = o as a51258.a43628_2?
                (a16969(o1 as a13149.a90_2?, scope) as EquipmentItemView).a45711(unit)
                return unit
            }
            3 -> {
                val overflow = o as SharingCommand?
                return (a16969(o1 as a13149.a90_2?, overflow) as EquipmentItemView).a45711(unit)
            }
            else -> {
                // For kinds 2 and 4 to 8 the argument is a scope, which a16969 does not keep for
                // these kinds.
                val scope = o as a51258.a43628_2?
                return (a16969(o1 as a13149.a90_2?, scope) as EquipmentItemView).a45711(unit)
            }
        }
    }

    /**
     * o is Unit on the first call, or the value a resumed call delivers. Every branch passes o to
     * a12861_2.a22761 before using it.
     */
    override fun a45711(o: Any?): Any? {
        var unit: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                // ref.element is the current event. The loop reads it, then replaces it with the
                // next polled event, until it reaches a terminal event or finds no next event.
                val ref = target as Ref.ObjectRef<Any?>
                val resumed = this.flag
                val callback: Function1<Any?, Any?>
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val savedRef = this.source as Ref.ObjectRef<Any?>
                    callback = this.state as Function1<Any?, Any?>
                    a12861_2.a22761(o)
                    // On resume, the delivered event becomes the current one before the loop
                    // checks it again.
                    savedRef.element = o as DispatchEvent?
                } else {
                    a12861_2.a22761(o)
                    callback = this.state as Function1<Any?, Any?>
                }
                while (true) {
                    val current = ref.element
                    // The loop ends on a finished or closed event, or when no next event is
                    // available. Null and other events keep it polling.
                    if (current is FinishedEvent || current is ClosedEvent) {
                        break
                    }
                    // Only ResultEvent values reach the callback. For example, if the current
                    // event is a ResultEvent r1, callback(r1) runs, and then the next event is
                    // requested.
                    val update: ResultEvent? = if (current is ResultEvent) current else null
                    if (update != null) {
                        callback(update)
                    }
                    // nextEvent is read again on each pass, so the loop follows whatever extra
                    // currently exposes.
                    val next = (extra as EventSource).nextEvent
                    val event: DispatchEvent?
                    if (next != null) {
                        // callback and ref are saved into the fields, with flag set, before the
                        // call that may suspend; the resume path restores them from there.
                        this.state = callback
                        this.source = ref
                        this.flag = true
                        // If a48561 answers at once, for example with a FinishedEvent, that event
                        // is stored and the next pass ends the loop with Unit.
                        val polled = next.a48561(this)
                        if (polled === suspended) {
                            unit = suspended
                            // Leaving through break with unit set to COROUTINE_SUSPENDED returns
                            // the marker, and the loop continues on resume.
                            break
                        }
                        event = polled as DispatchEvent?
                    } else {
                        // With no next event, null is stored and the loop ends, since there is
                        // nothing to wait on.
                        ref.element = null
                        break
                    }
                    ref.element = event
                }
                return unit
            }
            1 -> {
                a12861_2.a22761(o)
                // When flag is false nothing is cleared, no focus or keyboard change happens, and
                // the callback is not called.
                if (this.flag) {
                    val textState = this.state as MutableState<Any?>
                    val formatter: DateTimeFormatter = a138.a31609_2.a42688
                    textState.value = ""
                    // Only index 0 is read; an empty array throws ArrayIndexOutOfBoundsException,
                    // and a null entry skips only the keyboard and focus steps.
                    val view: View? = (this.source as Array<a51705.a42688_2?>)[0]
                    if (view != null) {
                        val manager = extra as InputMethodManager?
                        manager?.hideSoftInputFromWindow(view.windowToken, 0)
                        // Focus is cleared after the keyboard hide request, which uses the view's
                        // window token and flags 0.
                        view.clearFocus()
                    }
                    (target as Function1<Any?, Any?>)(false)
                }
                return unit
            }
            2 -> {
                val text = this.source as String?
                val selected = extra as MutableState<Any?>
                val resumed = this.flag
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    a12861_2.a22761(o)
                } else {
                    a12861_2.a22761(o)
                    val formatter: DateTimeFormatter = a138.a31609_2.a42688
                    // The list call runs only when both strings are non-null and different. For
                    // example, with selected "a" and text "b", the list call runs and then "b" is
                    // stored; with "a" and "a", or a null on either side, the value is stored at
                    // once.
                    if (selected.value as String? != null && text != null
                        && (selected.value as String?) != text
                    ) {
                        val listState = target as a14052.a38675_2
                        // The index comes from a5025_2.a31674 applied to the list in state and is
                        // passed to the list state's a46990 call.
                        val lastIndex = a5025_2.a31674(this.state as List<*>)
                        this.flag = true
                        if (a14052.a38675_2.a46990(listState, lastIndex, this) === suspended) {
                            return suspended
                        }
                    }
                }
                val formatter: DateTimeFormatter = a138.a31609_2.a42688
                // Runs both after the list call finishes and on the direct path, so the selection
                // changes only after any scroll step completes.
                selected.value = text
                return unit
            }
            3 -> {
                val channel = target as MutableSharedFlow<Any?>
                // On resume the sender call has already finished, so only o is passed on and Unit
                // is returned.
                val resumed = this.flag
                if (resumed) {
                    if (resumed) {
                        a12861_2.a22761(o)
                        return unit
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    a12861_2.a22761(o)
                    // Ordinal 0 sends through sender and may suspend; 1 does nothing; 2 hands
                    // extra to the channel. Any other ordinal throws NoWhenBranchMatchedException.
                    val ordinal = (this.state as SharingCommand).ordinal
                    if (ordinal == 0) {
                        val sender = this.source as a3588.a31674_2
                        // flag is set before the send, so if sender.a42688 suspends, the resumed
                        // call returns Unit without sending again.
                        this.flag = true
                        if (sender.a42688(channel, this) === suspended) {
                            unit = suspended
                        }
                        return unit
                    }
                    if (ordinal == 1) {
                        return unit
                    }
                    if (ordinal == 2) {
                        // extra is compared by identity: that exact value calls resetReplayCache,
                        // and anything else is passed to tryEmit.
                        if (extra === a3588.a46990_2.a42688) {
                            channel.resetReplayCache()
                            return unit
                        }
                        channel.tryEmit(extra)
                        return unit
                    }
                    throw NoWhenBranchMatchedException()
                }
                return null
            }
            4 -> {
                var result = o
                val resumed = this.flag
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    a12861_2.a22761(o)
                } else {
                    a12861_2.a22761(o)
                    val capture = this.source as a48801.a64_2
                    val session = target as ScrollCaptureSession
                    val bounds = this.state as Rect
                    // Converts the Android Rect field by field, for example Rect(0, 10, 100, 200)
                    // into IntRect(0, 10, 100, 200), for capture.a42688.
                    val rect = IntRect(bounds.left, bounds.top, bounds.right, bounds.bottom)
                    this.flag = true
                    result = capture.a42688(session, rect, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // On resume the result is o, so the resumed value must be an IntRect or the cast
                // throws ClassCastException.
                val resultRect = result as IntRect
                (extra as Consumer<Any?>).accept(resultRect.toAndroidRect())
                return unit
            }
            5 -> {
                val observer = extra as LifecycleObserver
                val owner = this.state as LifecycleOwner
                val host = target as a46714.a5814_2
                val resumed = this.flag
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        a12861_2.a22761(o)
                    } catch (e: Throwable) {
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                } else {
                    a12861_2.a22761(o)
                    val holder = (this.source as Ref.ObjectRef<Any?>).element as a52950.a52402_2?
                    if (holder != null) {
                        // When the ref holds an element, its a36361 gets a new CoroutineScope
                        // built from host.a47690 before the work starts.
                        holder.a36361 = CoroutineScope(host.a47690)
                    }
                    try {
                        this.flag = true
                        val scope = a46714.a5988_2(host, null)
                        val context: CoroutineContext = this.context
                        // The frame clock is taken from this coroutine's own context and handed to
                        // ContextBlock.
                        @OptIn(ExperimentalComposeApi::class) val clock: MonotonicFrameClock = context.monotonicFrameClock
                        // Any outcome other than COROUTINE_SUSPENDED is turned into Unit, so only
                        // a suspension returns early.
                        var outcome: Any? = a51258.a47690_2.a15346(
                            host.a42688,
                            ContextBlock(host, scope, clock, null), this
                        )
                        // On the suspension path the observer stays registered; it is removed when
                        // the resumed call reaches the removal at the end of this branch.
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                }
                // Together with the two catch blocks, the observer is removed on normal completion
                // and on any failure, and the failure is then rethrown.
                owner.lifecycle.removeObserver(observer)
                return unit
            }
            6 -> {
                val targetValue = this.state
                val anchorState = this.source as a56.a22761_2
                val resumed = this.flag
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    a12861_2.a22761(o)
                } else {
                    a12861_2.a22761(o)
                    // If the anchor already holds the target value, there is no animation and no
                    // callback.
                    if (targetValue == anchorState.a248.value) {
                        return unit
                    }
                    val specState: State<Any?> = target as MutableState<Any?>
                    val spec = specState.value as AnimationSpec<*>?
                    this.flag = true
                    // The spec is read from its state when the animation starts, and a null spec
                    // is passed on as it is.
                    if (a56.a22761_2.a22761(anchorState, targetValue, spec, this) === suspended) {
                        return suspended
                    }
                }
                // The callback is read from its state after the animation ends, so the value held
                // at that moment is the one called with anchorState.a248(). A null callback is
                // skipped.
                val callbackState: State<Any?> = extra as MutableState<Any?>
                val callback = callbackState.value as Function1<Any?, Any?>?
                callback?.invoke(anchorState.a248())
                return unit
            }
            7 -> {
                var result = o
                val resumed = this.flag
                if (resumed) {
                    if (resumed) {
                        a12861_2.a22761(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    a12861_2.a22761(o)
                    // The request is built from the repository's a174() using the map, state and
                    // extra fields, and a58632 then runs it with this instance as continuation.
                    val request: a51258.a44802_2 = (this.source as a94.a38675_2).a174()
                        .a42688(target as Map<*, *>, this.state as a94.a1486_2, extra as a18982.a18982_2)
                    this.flag = true
                    result = request.a58632(this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                // The request's result, the suspension marker, or the resumed value o is returned
                // as the lambda's result.
                return result
            }
            else -> {
                var result = o
                val resumed = this.flag
                if (resumed) {
                    if (resumed) {
                        a12861_2.a22761(o)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    a12861_2.a22761(o)
                    // Works like kind 7, but a90 builds the request from three lists, and it is
                    // run through a51258.a29616.a11688.
                    val request: a51258.a44802_2 = (this.source as a94.a38675_2).a174()
                        .a90(target as List<*>, this.state as List<*>, extra as List<*>)
                    this.flag = true
                    result = (request as a51258.a29616).a11688(this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                // As in kind 7, the result is returned unchanged, so a non-suspended answer ends
                // the run at once.
                return result
            }
        }
    }
}
