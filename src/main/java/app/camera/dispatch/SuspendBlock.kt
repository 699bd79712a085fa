package app.camera.dispatch

import app.flow.FlowSink
import app.flow.SourceFlow
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.SharingCommand

/**
 * Two suspend blocks of SuspendWorker sharing one class.
 * Kind 0 (received, loop): hands the steps received after a begin to the loop, until the command
 * in received is a follow-up or an end; received keeps the last one for the caller to read.
 * Kind 1 (upstream, sink, initial): carries out a sharing command: START collects upstream into
 * sink, STOP does nothing, STOP_AND_RESET_REPLAY_CACHE resets sink to initial, or clears its
 * replayed values when there is no initial value.
 */
class SuspendBlock private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    val completion: Continuation<*>?
) : suspend (Any?) -> Unit {

    constructor(received: Ref.ObjectRef<Command?>, loop: CommandLoop, completion: Continuation<*>?) :
        this(0, received, loop, null, completion)

    constructor(upstream: SourceFlow, sink: FlowSink, initial: Any?, completion: Continuation<*>?) :
        this(1, upstream, sink, initial, completion)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        if (kind == 0) {
            val received = first as Ref.ObjectRef<Command?>
            val loop = second as CommandLoop
            while (received.element !is FollowUpCommand && received.element !is EndCommand) {
                received.element?.let { if (it !is BeginCommand) loop.onStep(it) }
                received.element = loop.commands?.receive()
            }
            return
        }
        val upstream = first as SourceFlow
        val sink = second as FlowSink
        when (value as SharingCommand) {
            SharingCommand.START -> upstream.collect(sink)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
                if (third === a3588.a46990_2.a42688) sink.resetReplayCache() else sink.tryEmit(third)
        }
    }
}
