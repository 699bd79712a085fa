/*
 * Runs one of several coroutine bodies from a single suspend function object, chosen by the kind
 * byte that each constructor stores. The bodies are a command loop, an event pump, a block run
 * under a suspending lock, sharing an upstream flow into a sink under a sharing mode, opening a
 * camera and waiting for its state, a per-frame loop, and submitting a request and waiting for it.
 * The four generic fields hold different things for each kind, and each branch of invoke casts
 * them back to the types its constructor stored.
 */
package app.camera.dispatch

import android.util.Log
import app.camera.device.CameraIds
import app.camera.device.CameraOpenedState
import app.camera.device.CameraOpener
import app.camera.device.OpenCallback
import app.camera.device.OpenConfig
import app.camera.device.OpenOutcome
import app.camera.request.RequestListener
import app.camera.request.RequestProcessor
import app.camera.request.RequestSpec
import app.flow.CombinedFlow
import app.flow.CommandBlock
import app.flow.CountPredicate
import app.flow.FlowDefaults
import app.flow.FlowOps
import app.flow.FlowSink
import app.flow.FlowStep
import app.flow.LatestBlock
import kotlinx.coroutines.flow.SharingStarted as SharingMode
import app.flow.SharingModes
import app.flow.SourceFlow
import app.flow.channel.BufferedFlow
import app.flow.channel.NoOpSink
import app.flow.channel.SubscriberCounting
import app.frames.FrameClocks
import app.frame.FrameLoopErrors
import app.frame.FrameLoopPolicy
import app.frame.FrameState
import app.frame.FrameTarget
import app.frame.ScopeBlock
import app.frame.SettlePredicate
import app.sync.LockHolder
import app.sync.LockSupport
import app.sync.LockTokens
import app.sync.SuspendLock
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/**
 * Several suspend blocks sharing one class; [kind] selects the body that [invoke] runs.
 */
class SuspendWorker private constructor(
    private val kind: Byte,
    private val first: Any?,
    private val second: Any?,
    private val target: Any?,
    private val extra: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 3 puts the sharing mode in first, the upstream flow in second and the sink in target.
     * The initial value goes in extra, and only the path for modes other than EAGER and LAZY reads
     * it.
     */
    constructor(mode: SharingMode, upstream: SourceFlow, sink: FlowSink, initial: Any?) :
        this(3, mode, upstream, sink, initial)

    /**
     * Kind 4 leaves first null and puts the opener in second, the config in target and the camera
     * id in extra.
     */
    constructor(opener: CameraOpener, cameraId: String, config: OpenConfig) :
        this(4, null, opener, config, cameraId)

    /**
     * Kind 6 is handled by the else branch of invoke. Any kind byte outside 0 to 5 also lands
     * there and casts the fields as request parts.
     */
    constructor(processor: RequestProcessor, request: RequestSpec, parameters: Map<*, *>, listener: RequestListener) :
        this(6, processor, request, listener, parameters)

    /**
     * Fills only target, which is the only field that kinds 0 and 1 read.
     */
    constructor(target: Any?, kind: Byte) : this(kind, null, null, target, null)

    /**
     * Fills second and target, which are exactly the fields that kinds 2 and 5 read.
     */
    constructor(second: Any?, target: Any?, kind: Byte) : this(kind, null, second, target, null)

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // If a kind byte is paired with the wrong constructor, the casts in its branch throw
        // ClassCastException.
        when (kind.toInt()) {
            0 -> {
                val loop = target as CommandLoop
                while (scope.isActive) {
                    // The Ref is handed to SuspendBlock, so the block can see and replace the
                    // current command while runGuarded runs.
                    val received = Ref.ObjectRef<Command?>()
                    received.element = loop.commands?.receive()
                    val command = received.element
                    // Values that are not a BeginCommand are ignored, including null when
                    // loop.commands is null.
                    if (command is BeginCommand) {
                        loop.onBegin(command)
                        try {
                            loop.runGuarded(SuspendBlock(received, loop, null))
                            // The Ref is read again here rather than reusing command, because the
                            // guarded block was given access to it.
                            val current = received.element
                            if (current is FollowUpCommand) {
                                loop.onFollowUp(current)
                            } else if (current is EndCommand) {
                                loop.finish()
                            }
                        } catch (e: CancellationException) {
                            loop.finish()
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val pump = target as EventPump
                try {
                    while (scope.coroutineContext.isActive) {
                        // The handler is read before waiting on receive, so a handler replaced
                        // during that wait is used only from the next event onward.
                        val handler = pump.handler
                        val event = pump.events.receive()
                        pump.dispatch(handler, event)
                    }
                } finally {
                    // activeJob is cleared on every exit, including when receive throws because of
                    // cancellation.
                    pump.activeJob = null
                }
                return Unit
            }
            2 -> {
                // Fails at once if the scope is already cancelled, before the lock is touched.
                scope.coroutineContext.ensureActive()
                val lock = (second as LockHolder).lock as SuspendLock
                val block = target as suspend CoroutineScope.() -> Any?
                // When the lock is taken at once, resume through the intercepted continuation.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    if (LockSupport.acquire(LockTokens.DEFAULT, lock, continuation) !== COROUTINE_SUSPENDED) {
                        LockSupport.intercepted(continuation).resumeWith(Result.success(Unit))
                    }
                    // Both paths report suspension, so the caller is always resumed through the
                    // dispatcher and never inline.
                    COROUTINE_SUSPENDED
                }
                try {
                    // coroutineScope returns only after the children of block finish, so the lock
                    // is held until then. The finally releases it on success, failure or
                    // cancellation.
                    coroutineScope(block)
                } finally {
                    lock.release(null)
                }
                return Unit
            }
            3 -> {
                val mode = first as SharingMode
                val upstream = second as SourceFlow
                val sink = target as FlowSink
                // EAGER collects upstream into sink straight away with no subscriber checks.
                if (mode === SharingModes.EAGER) {
                    upstream.collect(sink)
                    return Unit
                }
                if (mode !== SharingModes.LAZY) {
                    // Any other mode: follow the commands it derives from the subscriber counts.
                    val counts = (sink as SubscriberCounting).subscriberCounts()
                    val commandBlock = CommandBlock(mode, null)
                    val defaultCapacity = FlowDefaults.CAPACITY
                    val emptyContext = EmptyCoroutineContext
                    val overflow = BufferOverflow.SUSPEND
                    // The command flow is driven by the subscriber counts through commandBlock.
                    val commands = BufferedFlow(commandBlock, counts, emptyContext, -2, overflow)
                    var capacity = 0
                    val distinctStep = FlowStep(2, null, 0)
                    val changes = FlowOps.wrap(FlowOps.wrap(CombinedFlow(commands, distinctStep, 1)))
                    // collectBlock is the only piece here that is given upstream, sink and extra.
                    val collectBlock = SuspendBlock(upstream, sink, extra, null)
                    val latestBlock = LatestBlock(collectBlock, null)
                    var fusedOverflow = overflow
                    var latest = BufferedFlow(latestBlock, changes, emptyContext, -2, fusedOverflow)
                    val latestContext = latest.context
                    emptyContext.plus(latestContext)
                    val latestOverflow = latest.overflow
                    val latestCapacity = latest.capacity
                    // Capacity fusion: with SUSPEND overflow, any capacity except -3 and -2 is
                    // copied, and a negative result is clamped to Int.MAX_VALUE. For example, 64
                    // stays 64, while -2 leaves capacity at 0.
                    if (fusedOverflow == BufferOverflow.SUSPEND) {
                        if (latestCapacity != -3 && latestCapacity != -2) {
                            capacity = latestCapacity + 0
                            if (capacity < 0) {
                                capacity = Int.MAX_VALUE
                            }
                        }
                        fusedOverflow = latestOverflow
                    }
                    // If the fused values differ, latest is rebuilt with the same transform. For
                    // example, a latest capacity of -2 against a fused 0 triggers a rebuild with
                    // capacity 0.
                    if (latestContext != latestContext || capacity != latestCapacity || fusedOverflow != latestOverflow) {
                        val transform = latest.transform
                        // Variant 0 keeps its source flow, and other variants are rebuilt without
                        // one.
                        latest = when (latest.variant.toInt()) {
                            0 -> BufferedFlow(
                                transform as Function3<*, *, *, *>,
                                latest.source as SourceFlow,
                                latestContext,
                                capacity,
                                fusedOverflow
                            )
                            else -> BufferedFlow(transform as Function2<*, *, *>, latestContext, capacity, fusedOverflow)
                        }
                    }
                    // The outer collection is handed NoOpSink. The sink is reachable only through
                    // collectBlock.
                    latest.collect(NoOpSink)
                    return Unit
                }
                // LAZY waits for the first count value that the predicate accepts, then collects
                // upstream once.
                val counts = (sink as SubscriberCounting).subscriberCounts()
                FlowOps.firstMatching(counts, CountPredicate(2, null))
                upstream.collect(sink)
                return Unit
            }
            4 -> {
                val cameraId = extra as String
                val opener = second as CameraOpener
                val config = target as OpenConfig
                // A null camera means the open attempt failed, and the outcome has both fields
                // null.
                val camera = opener.open(cameraId, config, OpenCallback(10)).camera
                if (camera == null) {
                    Log.e("CXCP", "Failed to open " + CameraIds.describe(cameraId) + "!")
                    return OpenOutcome(null, null)
                }
                // Only a first matched state of type CameraOpenedState counts as success. Any
                // other matched state is logged as a failure.
                val state = FlowOps.firstMatching(camera.states, FlowStep(2, null, 5))
                return if (state is CameraOpenedState) {
                    Log.i("CXCP", CameraIds.describe(cameraId) + " opened successfully.")
                    OpenOutcome(state.handle, camera)
                } else {
                    Log.e("CXCP", "Failed to open " + CameraIds.describe(cameraId) + "!")
                    OpenOutcome(null, null)
                }
            }
            5 -> {
                val state = second as FrameState
                val frameTarget = target as FrameTarget
                // progress starts at 1.0f and is shared with each FrameStep through the FloatRef.
                val progress = Ref.FloatRef()
                progress.element = 1.0f
                while (true) {
                    val step = FrameStep(state, frameTarget, progress, scope)
                    // This check runs before every frame and gives the only normal exit from the
                    // loop, returning null. Otherwise the loop ends only by an exception.
                    if (coroutineContext[FrameLoopPolicy.KEY] != null) {
                        FrameLoopErrors.reject()
                        return null
                    }
                    FrameClocks.clockOf(coroutineContext).awaitFrame(step)
                    // When progress reaches 0.0f, the loop waits for the first clock change that
                    // the predicate accepts before it asks for another frame.
                    if (progress.element == 0.0f) {
                        FlowOps.firstMatching(FrameClocks.changes(ScopeBlock(scope, 6)), SettlePredicate(2, null))
                    }
                }
            }
            else -> {
                val processor = first as RequestProcessor
                val request = second as RequestSpec
                val parameters = extra as Map<*, *>
                val listener = target as RequestListener
                val defaultStart = RequestProcessor.defaultStart
                // join suspends until the submitted work completes, and the body then returns
                // Unit.
                processor.submit(request, parameters, listener).join()
                return Unit
            }
        }
    }
}
