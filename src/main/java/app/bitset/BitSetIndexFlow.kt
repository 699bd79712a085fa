/*
 * Walks the members of a SnapshotIdSet as a lazy sequence of Long values by driving a sequence
 * builder with a hand-built resumable state machine. Each time invokeSuspend is entered it reads
 * four private fields of the set by reflection. It first yields the entries of the set's word
 * array, then the positions of the set bits in two 64-bit masks, offset from the lower bound, and
 * returns COROUTINE_SUSPENDED after each yield. Between yields the loop position is kept in the
 * instance fields, and label records which of the three loops to re-enter, so create must run
 * before the first invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bitset

import kotlin.sequences.SequenceScope
import Logs.Logger2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

/**
 * Each instance is one run of the walk; create builds a fresh one over the same source, so the
 * sequence can be iterated again from the start.
 */
internal class BitSetIndexFlow(
    private val source: androidx.compose.runtime.snapshots.SnapshotIdSet,
    completion: Continuation<*>?,
) : RestrictedSuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * The SequenceScope handed to create; values are yielded to it, and it resumes this object.
     */
    private var collector: Any? = null
    /**
     * The word array being walked, kept so that a resume at label 1 continues over the same array;
     * it is set to null before the bit loops start.
     */
    private var bits: LongArray? = null
    /**
     * Position of the last yielded item within the current loop; a resume continues at index + 1.
     */
    private var index: Int = 0
    private var size: Int = 0
    /**
     * 0 before the first step; 1, 2 or 3 after a yield from the array loop, the lower-mask loop or
     * the upper-mask loop.
     */
    private var label: Byte = 0

    /**
     * value is the SequenceScope; the copy starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val flow = BitSetIndexFlow(source, completion)
        flow.collector = value
        return flow
    }

    /**
     * Casts the scope and runs the copy at once, so this call produces the first element.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val flow = value as SequenceScope<Long>
        return (create(flow, completion as Continuation<*>) as BitSetIndexFlow).invokeSuspend(Result.success(Unit))
    }

    // Emits every value of pageItems, then the set bits of accentColor and of upperBits
    // (the latter shifted by 64), each offset by index.
    override fun invokeSuspend(value: Result<Any?>): Any? {
        val localSource = source
        // The fields are read again on every entry rather than saved, so a resume sees the set's
        // current values; upperSet and lowerSet are 64-bit masks, and lowerBound is the base they
        // are offset from.
        val upperBitsLocal = app.reflect.Internals.get(localSource, "upperSet") as Long
        val longWordsLocal = app.reflect.Internals.get(localSource, "belowBound") as LongArray?
        val indexLocal = app.reflect.Internals.get(localSource, "lowerBound") as Long
        val bitsLocal = app.reflect.Internals.get(localSource, "lowerSet") as Long
        val labelLocal = label
        val suspended = COROUTINE_SUSPENDED
        var collectorLocal: SequenceScope<Long>
        var i: Int
        run outer@{
            run inner@{
                var i1: Int
                run lower@{
                    run {
                        var i2: Int
                        val words: LongArray
                        val sizeLocal: Int
                        // A nonzero label jumps straight into the loop that yielded last and skips
                        // the earlier stages; the passed result is checked first, so a failure is
                        // thrown here.
                        if (labelLocal.toInt() != 0) {
                            if (labelLocal.toInt() != 1) {
                                if (labelLocal.toInt() != 2) {
                                    if (labelLocal.toInt() == 3) {
                                        val idx = index
                                        collectorLocal = collector as SequenceScope<Long>
                                        value.throwOnFailure()
                                        i = idx + 1
                                        return@outer
                                    }
                                    // Any label other than 0 to 3 logs a warning and returns null
                                    // without yielding.
                                    Logger2.warn("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                val idx = index
                                collectorLocal = collector as SequenceScope<Long>
                                value.throwOnFailure()
                                i1 = idx + 1
                                return@lower
                            }
                            // Label 1 restores the array and its length from the fields, then
                            // falls into the length check below.
                            sizeLocal = size
                            val idx = index
                            words = bits!!
                            collectorLocal = collector as SequenceScope<Long>
                            value.throwOnFailure()
                            i2 = idx + 1
                        } else {
                            value.throwOnFailure()
                            collectorLocal = collector as SequenceScope<Long>
                            // A null word array skips straight to the lower mask.
                            val w = longWordsLocal ?: return@run
                            words = w
                            sizeLocal = w.size
                            i2 = 0
                        }
                        // Example: a 3-entry array yields once each at indices 0, 1 and 2; at
                        // index 3 the check fails and control reaches the lower mask.
                        if (i2 < sizeLocal) {
                            val l = words[i2]
                            // The whole loop state is saved before the yield because the local
                            // variables are lost once this call returns COROUTINE_SUSPENDED.
                            this.collector = collectorLocal
                            this.bits = words
                            this.index = i2
                            this.size = sizeLocal
                            this.label = 1
                            collectorLocal.emit(this, l)
                            return suspended
                        }
                    }
                    // An empty lower mask skips to the upper mask without scanning.
                    if (bitsLocal == 0L) {
                        return@inner
                    }
                    i1 = 0
                }
                // Bits are tested from 0 to 63; for example, lowerBound 128 with lowerSet 0b101
                // yields 128 and then 130.
                while (i1 < 64) {
                    if ((bitsLocal and (1L shl i1)) != 0L) {
                        this.collector = collectorLocal
                        this.bits = null
                        this.index = i1
                        this.label = 2
                        collectorLocal.emit(this, (indexLocal + i1).toLong())
                        return suspended
                    }
                    i1++
                }
            }
            // With no upper bits the walk ends here, and returning Unit finishes the sequence.
            if (upperBitsLocal == 0L) {
                return Unit
            }
            i = 0
        }
        while (i < 64) {
            if ((1L shl i and upperBitsLocal) != 0L) {
                this.collector = collectorLocal
                this.bits = null
                this.index = i
                this.label = 3
                // Upper bits sit 64 past lowerBound; bit 0 with lowerBound 128 yields 192.
                collectorLocal.emit(this, (indexLocal + i + 64L))
                return suspended
            }
            i++
        }
        return Unit
    }
}

/**
 * SequenceScope.yield called with the state machine as its continuation, the way the compiled
 * sequence builder calls it: it hands back COROUTINE_SUSPENDED until the iterator asks for the
 * next value.
 */
@Suppress("UNCHECKED_CAST")
private fun SequenceScope<Long>.emit(continuation: Continuation<*>, value: Long): Any? =
    (SequenceScope<Long>::yield as Function3<SequenceScope<Long>, Long, Continuation<*>, Any?>)(this, value, continuation)
