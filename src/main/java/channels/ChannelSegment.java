/*
 * Holds one segment of a buffered coroutine channel with Bounds.TOP cells, kept in an atomic array
 * twice that size. Even indices hold elements and odd indices hold their states. States change
 * through casState. onCancellation settles a cell whose waiter was cancelled: it clears the
 * element, and for the upper index range it hands the element to the channel's undelivered-element
 * callback.
 */
package channels;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferedChannel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.OnUndeliveredElementKt;

import kotlinx.coroutines.Waiter;

import compat.MediaExtractorsFactory;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends kotlinx.coroutines.internal.Segment {

  public final BufferedChannel owner;

  public final AtomicReferenceArray slots;

  public ChannelSegment(long j, ChannelSegment channelSegment, BufferedChannel channel, int i) {
    super(j, channelSegment, i);
    this.owner = channel;
    // Cell i uses index 2i for its element and 2i+1 for its state; for example, cell 3 uses
    // indices 6 and 7.
    this.slots = new AtomicReferenceArray<>(Bounds.TOP * 2);
  }

  public final void cleanSlot(int i, boolean report) {
    long j;
    if (report) {
      BufferedChannel channel = this.owner;
      channel.getClass();
      j = Bounds.TOP;
      // The global cell index is segment id times cells per segment plus i, and the channel gets
      // it before the segment records the cleaned slot.
      channel.waitExpandBufferCompletion$kotlinx_coroutines_core((this.id * j) + i);
    }
    onSlotCleaned();
  }

  @Override
  public final int getNumberOfSlots() {
    return Bounds.TOP;
  }

  public final Object getState(int i) {
    return this.slots.get((i * 2) + 1);
  }

  public final void setState(int i, Object obj) {
    this.slots.set((i * 2) + 1, obj);
  }

  public final void setElement(int i, Object obj) {
    this.slots.set(i * 2, obj);
  }

  /**
   * Returns false only once the state no longer equals expected; otherwise the compare-and-set is
   * retried until it succeeds.
   */
  public final boolean casState(int i, Object expected, Object update) {
    int stateIndex = (i * 2) + 1;
    while (!this.slots.compareAndSet(stateIndex, expected, update)) {
      if (this.slots.get(stateIndex) != expected) return false;
    }
    return true;
  }

  @Override
  public final void onCancellation(int i, Throwable cause, CoroutineContext cancellationHandler) {
    boolean upperHalf;
    int segmentSize = Bounds.TOP;
    // Indices at or above Bounds.TOP mark the upper range and fold back onto the same cell (for
    // example, TOP + 2 becomes cell 2); the flag then picks the end state and whether the element
    // is reported.
    if (i >= segmentSize) {
      upperHalf = true;
    } else {
      upperHalf = false;
    }
    if (upperHalf) {
      i -= segmentSize;
    }
    int elementIndex = i * 2;
    Object element = this.slots.get(elementIndex);
    while (true) {
      Object state = getState(i);
      boolean isWaiter = state instanceof Waiter;
      BufferedChannel channel = this.owner;
      if (!isWaiter && !Bounds.WAITER_HOLDER.isInstance(state)) {
        if (state != Bounds.STATE_CANCELLED && state != Bounds.STATE_RESUMED) {
          // These states are passing ones, so the loop reads the state again until it reaches
          // another.
          if (state == Bounds.STATE_SKIP || state == Bounds.STATE_TAKEN) continue;
          if (state != Bounds.STATE_WAITING && state != Bounds.STATE_BUFFERED && state != Bounds.STATE_IDLE) {
            MediaExtractorsFactory.__throwISE("unexpected state: ", state);
            return;
          }
        } else {
          // An already cancelled or resumed cell only has its element cleared, and in the upper
          // range the element is passed on.
          setElement(i, null);
          if (upperHalf) {
            channel.getClass();
            Function1 cancelCallback = channel.onUndeliveredElement;
            if (cancelCallback != null) {
              OnUndeliveredElementKt.callUndeliveredElement(cancelCallback, element, cancellationHandler);
              return;
            }
          }
        }
      } else {
        // A waiter is replaced by STATE_CANCELLED in the upper range or by STATE_RESUMED
        // otherwise; if another thread changed the state first, the loop reads it again.
        if (!casState(i, state, upperHalf ? Bounds.STATE_CANCELLED : Bounds.STATE_RESUMED)) continue;
        setElement(i, null);
        // The channel is told the global index only for the lower range.
        cleanSlot(i, !upperHalf);
        if (upperHalf) {
          channel.getClass();
          Function1 cancelCallback = channel.onUndeliveredElement;
          if (cancelCallback != null) {
            OnUndeliveredElementKt.callUndeliveredElement(cancelCallback, element, cancellationHandler);
          }
        }
      }
      return;
    }
  }
}
