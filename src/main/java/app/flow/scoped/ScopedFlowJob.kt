/*
 * Runs one of two collector roles chosen by the label byte, and each role reinterprets the untyped
 * constructor fields through its own casts. Label 0 keeps only the latest value: it cancels and
 * joins the previous launched job, then launches a new transform of the current value and stores
 * its job in the shared reference. Any other label treats holder, owner and source as the
 * subscribe, replay and consumer counters. It updates them from subscription events and copies
 * whether each count is positive into the SubscriptionState held in target.
 */
package app.flow.scoped

import invalidation.invalidate
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.camera.subscription.SubscriptionState
import subscription.ConsumerAdded
import subscription.ConsumerRemoved
import subscription.ReplayAdded
import subscription.ReplayRemoved
import subscription.SubscriptionAdded
import subscription.SubscriptionCancelled
import subscription.SubscriptionEvent
import subscription.SubscriptionRemoved

// Collector whose behaviour is picked by label:
// 0 restarts the launched collection for every value, any other label counts events into a state.
class ScopedFlowJob(
    val holder: Serializable,
    val owner: Any?,
    val source: Any?,
    val target: Any?,
    val label: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (label.toInt()) {
            0 -> {
                // Cancel the previously launched collection and wait for it before launching the next one
                val previousJob = (holder as Ref.ObjectRef<Any?>).element as Job?
                if (previousJob != null) {
                    previousJob.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                    // Joining after cancelling lets the old transform finish before the next
                    // launch, so this branch never leaves two transforms running at once.
                    previousJob.join()
                }

                val jobHolder = holder as Ref.ObjectRef<Any?>
                val scope = owner as CoroutineScope
                val transformFlow = source as TransformLatestFlow
                val collector = target as FlowCollector<Any?>
                // UNDISPATCHED runs the transform on the current thread until its first
                // suspension. Storing the job lets the next value cancel it, and emit returns
                // without waiting for the transform to complete.
                jobHolder.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    transformFlow.transform(collector, value)
                }
            }

            else -> {
                val event = value as SubscriptionEvent
                val consumerEventCount = source as Ref.IntRef
                val replayEventCount = owner as Ref.IntRef
                // SubscriptionRemoved and SubscriptionCancelled both decrement the same counter. A
                // counter can therefore drop below zero if removals outnumber additions.
                val subscribeEventCount = holder as Ref.IntRef

                // Track the events
                when (event) {
                    is SubscriptionAdded -> subscribeEventCount.element++
                    is SubscriptionRemoved -> subscribeEventCount.element--
                    is SubscriptionCancelled -> subscribeEventCount.element--
                    is ReplayAdded -> replayEventCount.element++
                    is ReplayRemoved -> replayEventCount.element--
                    is ConsumerAdded -> consumerEventCount.element++
                    is ConsumerRemoved -> consumerEventCount.element--
                }

                // A flag is true only for a strictly positive count. For example, two
                // SubscriptionAdded events followed by one SubscriptionRemoved leave 1, so
                // hasSubscribers is true, while a count of 0 or less reads as false.
                val subscribeCount = subscribeEventCount.element > 0
                val replayCount = replayEventCount.element > 0
                val consumerCount = consumerEventCount.element > 0

                // Update the combined state and invalidate it only when a flag changed
                val combinedState = target as SubscriptionState
                // Comparing each flag before writing means invalidate runs at most once per event,
                // however many flags change.
                var changed = false
                if (combinedState.hasSubscribers != subscribeCount) {
                    combinedState.hasSubscribers = subscribeCount
                    changed = true
                }
                if (combinedState.hasReplays != replayCount) {
                    combinedState.hasReplays = replayCount
                    changed = true
                }
                if (combinedState.hasConsumers != consumerCount) {
                    combinedState.hasConsumers = consumerCount
                    changed = true
                }
                if (changed) {
                    invalidate(combinedState)
                }
            }
        }
    }
}
