// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.camera.dispatch

import android.util.Log
import androidx.work.CoroutineWorker
import app.camera.backend.CameraBackends
import app.camera.pipe.CameraBlock
import app.camera.pipe.CameraOpener
import app.camera.pipe.CameraOwner
import app.camera.pipe.CameraState
import app.camera.pipe.CameraStateFailed
import app.camera.pipe.CameraStateIdle
import app.camera.pipe.CameraStateReady
import app.camera.pipe.CameraStateStopped
import app.camera.pipe.DeferrableOwner
import app.camera.pipe.OpenResult
import app.camera.session.ViewArray
import app.camera.subscription.BackendShutdownLambda
import app.camera.subscription.StreamSubscription
import app.camera.subscription.SubscriptionState
import app.camera.quirks.DeferrableSurface
import app.collections.Collections3
import app.coroutine.CoroutineTask
import app.coroutine.CoroutineLauncher
import app.coroutines.RequestBuilder
import app.coroutines.ScopedContinuation
import app.coroutines.TaskScope
import app.notifications.DispatchTask4
import app.executors.CallbackExecutors
import app.flow.CameraLoop
import app.flow.CameraParams
import app.flow.FlowGate
import app.flow.Gate
import app.flow.ViewModelSource
import app.flow.scoped.ScopedFlowJob
import app.flow.scoped.Tag
import app.frames.FrameClocks
import app.futures.CombinedFuture
import app.futures.FutureWrappers
import app.galaxy.render.ReleasableHolder
import kotlin.jvm.functions.Function1
import app.notifications.ActionRouter
import app.notifications.PendingAction
import app.notifications.StateLambda
import kotlin.jvm.internal.Ref.IntRef as MutableRef
import app.session.CloseTracker
import app.session.closed
import app.session.count
import app.session.pending
import app.subscription.Subscriptions
import app.ui.animation.AnimationSpecs
import app.ui.callbacks.Callback11
import app.form.FormBuilder
import app.ui2.FutureAwaiter
import app.ui2.UndispatchedRunner
import androidx.work.ListenableWorker.Result as WorkResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several suspend lambdas sharing one class; [j] selects the body and [captured] holds
 * the object the selected body works on.
 */
class CameraSuspendLambda private constructor(
    arity: Int,
    completion: Continuation<Any?>?,
    val j: Byte,
    var captured: Any?
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set to true just before a body makes its suspending call. When the coroutine resumes, a true
     * value makes invokeSuspend read the call's outcome from result instead of running the body
     * again from the top.
     */
    var notRespond = false

    /**
     * Builds the body chosen by j around the given captured object. The arity is fixed at 2
     * because invoke takes a scope and a continuation.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, j: Byte) : this(2, completion, j, captured)

    /**
     * Builds body 1 with nothing captured yet. create later fills captured with the value it is
     * handed.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : this(arity, completion, 1, null)

    /**
     * Each call returns a fresh instance that keeps j and the captured object, with notRespond
     * false, so every invocation runs its own state machine from the start. If captured does not
     * hold the type that j expects, the cast fails here with ClassCastException. Any selector
     * above 16 becomes 17, and the else branch of invokeSuspend handles it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {

        val continuation = completion as Continuation<Any?>

        return when (j.toInt()) {

            0 -> CameraSuspendLambda(captured as SessionState, continuation, 0)
            // Body 1 uses no constructor-captured object. It stores the create argument instead,
            // which is the TaskScope when reached through invoke, and later polls that scope's
            // context.
            1 -> CameraSuspendLambda(2, continuation).apply { captured = value }
            2 -> CameraSuspendLambda(captured as CameraBackends, continuation, 2)
            3 -> CameraSuspendLambda(captured as FormBuilder, continuation, 3)
            4 -> CameraSuspendLambda(captured as DispatchTask4, continuation, 4)
            5 -> CameraSuspendLambda(captured as ColorSwatchClickListener, continuation, 5)
            6 -> CameraSuspendLambda(captured as Function1<Any?, Any?>, continuation, 6)
            7 -> CameraSuspendLambda(captured as RequestBuilder, continuation, 7)
            8 -> CameraSuspendLambda(captured as CloseTracker, continuation, 8)
            9 -> CameraSuspendLambda(captured as CoroutineWorker, continuation, 9)
            10 -> CameraSuspendLambda(captured as ViewModelSource, continuation, 10)
            11 -> CameraSuspendLambda(captured as ReleasableHolder, continuation, 11)
            12 -> CameraSuspendLambda(captured as SubscriptionState, continuation, 12)
            13 -> CameraSuspendLambda(captured as StreamSubscription, continuation, 13)
            14 -> CameraSuspendLambda(captured as DeferrableOwner, continuation, 14)
            15 -> CameraSuspendLambda(captured as CameraOwner, continuation, 15)
            16 -> CameraSuspendLambda(captured as CameraOpener, continuation, 16)
            else -> CameraSuspendLambda(captured as List<*>, continuation, 17)
        }
    }

    /**
     * Entry point for Function2. p1 must be a TaskScope and p2 the caller's continuation, or the
     * casts throw. A fresh copy starts with a Unit result, and the call returns either
     * COROUTINE_SUSPENDED or the body's value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val save = Unit
        return (create(p1 as TaskScope, p2 as Continuation<*>) as CameraSuspendLambda).invokeSuspend(Result.success(save))
    }

    /**
     * Most branches share a two-phase shape. On first entry a branch checks result, sets
     * notRespond, and makes one suspending call, returning COROUTINE_SUSPENDED if that call did.
     * When the coroutine is resumed, the branch re-enters with notRespond true and takes the
     * call's outcome from result, where getOrThrow rethrows any failure.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = run {
        return when (j.toInt()) {
            0 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                // On first entry, getOrThrow rethrows if the coroutine was started with a failed
                // result.
                result.getOrThrow()
                val sessionState = captured as SessionState
                val state = sessionState.state
                notRespond = true
                // Launches a StateLambda over the session's state with this coroutine as its
                // continuation. Whatever the launch returns, suspended or a finished value, is
                // passed back unchanged.
                val scoped = CoroutineLauncher.scoped(StateLambda(state, null, 4), this)
                if (scoped == suspended) suspended else scoped
            }}
            1 -> { val suspended = COROUTINE_SUSPENDED
                val flowDispatcher: TaskScope
                if (notRespond) {
                    if (notRespond) {
                        flowDispatcher = captured as TaskScope
                        result.getOrThrow()
                    } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.getOrThrow()
                    flowDispatcher = captured as TaskScope
                }
                // The loop stops only once the captured scope's context is no longer active, and
                // then returns Unit. Each pass awaits one frame from the frame clock of this
                // coroutine's own context.
                while (true) {
                    if (!CoroutineLauncher.isActive(flowDispatcher.coroutineContext())) {
                        break
                    }
                    val uict = ActionRouter(17)
                    // The scope goes back into captured before suspending, so the resume path at
                    // the top can read it back.
                    captured = flowDispatcher
                    notRespond = true
                    // When awaitFrame suspends, the method returns here. On resume it re-enters
                    // through the notRespond path and continues polling.
                    if (FrameClocks.of(context).awaitFrame(uict, this) == suspended) {
                        return suspended
                    }
                }
                Unit }
            2 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val cameraBackends = captured as CameraBackends
                notRespond = true
                Log.d("CXCP", "CameraBackends#shutdown")
                // Sized to the number of backends, since exactly one deferred shutdown is added
                // for each map entry.
                val arrayList = ArrayList<Any?>(cameraBackends.map.size)
                for ((_, value) in cameraBackends.map) {
                    Log.d("CXCP", "Camera2Backend#shutdownAsync")
                    val task = value.session.scope
                    // Each backend's session scope is cancelled before its shutdown starts. The
                    // shutdown is then launched with async on the backend's own job scope, so the
                    // shutdowns of all backends run side by side.
                    CoroutineLauncher.cancel(task, null)
                    val async = CoroutineLauncher.async(
                        value.job.scope,
                        null,
                        BackendShutdownLambda(value, null),
                        3
                    )
                    arrayList.add(async)
                }
                // Waits for every shutdown started above. A failure delivered on resume is
                // rethrown by getOrThrow at the top of this branch.
                val awaitAll = CoroutineLauncher.awaitAll(arrayList, this)
                if (awaitAll == suspended) return suspended
            }
            Unit }
            3 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val formBuilder = captured as FormBuilder
                val target = formBuilder.target
                // Builds a spring spec from these constant arguments and animates the form's
                // target toward 0.0f with it. Unit is returned once animate has returned without
                // suspending or has resumed this coroutine.
                val animation = AnimationSpecs.spring(0.0f, 400.0f, 0.5f, 1)
                notRespond = true
                val animate = AnimationSpecs.animate(target, 0.0f, animation, true, Callback11(11), this)
                if (animate == suspended) return suspended
            }
                Unit
            }
            4 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) { result.getOrThrow(); Unit }
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val dispatchTask4 = captured as DispatchTask4
                notRespond = true
                // Whatever await returns, the first entry always reports COROUTINE_SUSPENDED. This
                // body finishes only when await resumes this continuation, after which it returns
                // Unit.
                dispatchTask4.await(this)
                suspended
            }}
            5 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val imageOverlapStatistic = captured as ColorSwatchClickListener
                notRespond = true
                // Wraps the captured listener in a CoroutineTask. It is started undispatched
                // inside a ScopedContinuation that shares this coroutine's context. A suspended
                // start is passed through; otherwise the result is Unit.
                val coroutineTask = CoroutineTask(imageOverlapStatistic, null, 8)
                val coroutineTask2 = ScopedContinuation(this, context)
                val imageOverlapStatistic2 = UndispatchedRunner.start(coroutineTask2, coroutineTask2, coroutineTask)
                if (imageOverlapStatistic2 == suspended) return suspended
            }
                Unit
            }
            6 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val callback = captured as Function1<Any?, Any?>
                notRespond = true
                // Passes this instance as the continuation to the captured function. The
                // function's value, or its suspension, becomes this coroutine's result.
                val run = callback.invoke(this)
                if (run == suspended) suspended else run
            }}
            7 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val requestBuilder = captured as RequestBuilder
                notRespond = true
                // The build result is returned directly, so on resume the built value arrives
                // through result and is returned from the notRespond path.
                val imageCaptureConfig = requestBuilder.build(this)
                if (imageCaptureConfig == suspended) suspended else imageCaptureConfig
            }}
            8 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                notRespond = true
                // Waits 1000 ms first. Both the direct path and the resume path then fall through
                // to the close check below.
                if (CoroutineLauncher.delay(1000L, this) == suspended) return suspended
            }
                val closeTracker = captured as CloseTracker
                // Under the tracker's lock, the branch does nothing if the tracker is already
                // closed or its count is not zero. Otherwise it clears pending and marks the
                // tracker closed, so any later run stops at this check.
                synchronized(closeTracker.lock) {
                    if (closeTracker.closed || closeTracker.count != 0) {
                        return Unit
                    }
                    closeTracker.pending = null
                    closeTracker.closed = true
                }
                ((captured as CloseTracker).closeAction as PendingAction).run()
                Unit
            }
            9 -> {
                // Body 9 drives the worker's doWork and completes the worker's future with the
                // outcome. A failure from doWork, whether thrown directly or delivered through
                // result on resume, goes to setException rather than to the caller.
                val worker = captured as CoroutineWorker
                val future = worker.future
                val suspended = COROUTINE_SUSPENDED
                if (notRespond) {
                    if (!notRespond) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    // This first-entry check sits outside the try, so a failed start result is
                    // thrown to the caller and never reaches the future.
                    result.getOrThrow()
                }
                try {
                    // A failed doWork is handed to the future instead of being thrown.
                    val workResult = if (notRespond) {
                        result.getOrThrow()
                    } else {
                        notRespond = true
                        // doWork is called through a function reference cast to Function2, so this
                        // instance can be passed as its continuation.
                        val started = (CoroutineWorker::doWork as Function2<CoroutineWorker, Continuation<Any?>, Any?>).invoke(worker, this)
                        if (started == suspended) {
                            return suspended
                        }
                        started
                    }
                    // The value must be a WorkResult. Any other type makes the cast throw, and
                    // that exception is then sent to setException.
                    future.set(workResult as WorkResult)
                } catch (e: Throwable) {
                    future.setException(e)
                }
                Unit
            }
            10 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val viewModelSource = captured as ViewModelSource
                notRespond = true
                // Loads from the view model source with Tag.DEFAULT and ignores the loaded value,
                // returning Unit once load completes.
                val viewModelSource2 = viewModelSource.load(Tag.DEFAULT, this)
                if (viewModelSource2 == suspended) return suspended
            }
                Unit
            }
            11 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) { result.getOrThrow(); Unit }
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val releasableHolder = captured as ReleasableHolder
                notRespond = true
                val viewArray = ViewArray()
                // Collects the holder source's target into a Gate built around a new ViewArray and
                // the holder. As in body 4, the first entry always reports suspended.
                FlowGate.collect(releasableHolder.source.target, Gate(viewArray, releasableHolder, 2), this)
                suspended
            }}
            12 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) { result.getOrThrow(); Unit }
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                // Three fresh IntRef holders, each starting at 0, are handed to ScopedFlowJob
                // along with the subscription state. They exist only for this one collection.
                val visibleState = MutableRef()
                val visibleState2 = MutableRef()
                val lifecycleState = MutableRef()
                val subscriptionState = captured as SubscriptionState
                val deferrableOwner2 = subscriptionState.owner.target
                val scopedFlowJob = ScopedFlowJob(visibleState, visibleState2, lifecycleState, subscriptionState, 1)
                notRespond = true
                // Collects the owner's target with the ScopedFlowJob. As in bodies 4 and 11, the
                // first entry always reports COROUTINE_SUSPENDED.
                FlowGate.collect(deferrableOwner2, scopedFlowJob, this)
                suspended
            }}
            13 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val streamSubscription = captured as StreamSubscription
                notRespond = true
                // Starts the stream subscription with a null second argument and returns Unit once
                // the start completes.
                if (Subscriptions.start(streamSubscription, null, this) == suspended) return suspended
            }
                Unit
            }
            14 -> { val deferrableOwner = captured as DeferrableOwner
                val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val flowCollector = deferrableOwner.source.source
                val cameraParams = CameraParams(2, null, 2)
                notRespond = true
                // Runs CameraLoop over the owner's source with a fresh CameraParams built from
                // these constant arguments.
                val loop = CameraLoop.run(flowCollector, cameraParams, this)
                if (loop == suspended) return suspended
            }
                // The subscription is cancelled only after the loop completes normally. If the
                // loop fails, getOrThrow rethrows on resume and this cancel is skipped.
                deferrableOwner.subscription.cancel()
                Unit
            }
            15 -> { val suspended = COROUTINE_SUSPENDED; if (notRespond) {
                if (notRespond) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
                val cameraOwner = captured as CameraOwner
                val flow = cameraOwner.flow
                val cameraBlock = CameraBlock(cameraOwner, 0)
                notRespond = true
                // Collects the owner's flow into a CameraBlock built with the owner. The branch
                // returns Unit once collection ends.
                if (flow.collect(cameraBlock, this) == suspended) return suspended
            }
                Unit
            }
            16 -> { val cameraOpener = captured as CameraOpener
                val suspended = COROUTINE_SUSPENDED
                val state = (if (notRespond) {
                    if (notRespond) result.getOrThrow()
                    else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.getOrThrow()
                    val states = cameraOpener.states
                    val cameraParams = CameraParams(2, null, 4)
                    notRespond = true
                    // The loop over the opener's states yields a CameraState. On resume the same
                    // state arrives through result, and both paths feed the cast below.
                    val first = CameraLoop.run(states, cameraParams, this)
                    if (first == suspended) return suspended
                    first
                }) as CameraState
                // A Ready state yields an OpenResult holding the opener and no error. Failed and
                // Stopped states release the opener, then yield an OpenResult with no opener and
                // the state's error. An Idle state releases the opener and then throws. For
                // example, a CameraStateFailed carrying error e gives OpenResult(null, e, 1).
                when (state) {
                    is CameraStateReady -> OpenResult(cameraOpener, null, 2)
                    is CameraStateFailed -> {
                        cameraOpener.release()
                        OpenResult(null, state.error, 1)
                    }
                    is CameraStateStopped -> {
                        cameraOpener.release()
                        OpenResult(null, state.error, 1)
                    }
                    is CameraStateIdle -> {
                        cameraOpener.release()
                        throw IllegalStateException("Unexpected CameraState: $state")
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> { val suspended = COROUTINE_SUSPENDED
                if (notRespond) {
                    if (notRespond) result.getOrThrow()
                    else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.getOrThrow()
                    val list = captured as List<DeferrableSurface>
                    // Each DeferrableSurface's surfaceFuture is wrapped, so two surfaces give a
                    // list of two wrapped futures. All of them are then combined into a single
                    // CombinedFuture.
                    val arrayList = ArrayList<Any?>(Collections3.sizeOf(list))
                    for (surface in list) {
                        val wrap = FutureWrappers.wrap(surface.surfaceFuture())
                        arrayList.add(wrap)
                    }
                    // The combined future gets its own copy of the list, the false flag, and a
                    // direct executor.
                    val combinedFuture = CombinedFuture(ArrayList(arrayList), false, CallbackExecutors.direct())
                    notRespond = true
                    // Suspends until the combined future is done. The awaited value, or the
                    // suspension, becomes this body's result.
                    val await = FutureAwaiter.await(combinedFuture, this)
                    if (await == suspended) suspended else await
                }
            }
        }
    }
}
