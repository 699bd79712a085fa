package app.ui2;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import Logs.Logger2;

/**
 * Creates a channel for the given capacity and overflow policy. Bit 2 of the mask selects the
 * default {@code SUSPEND} policy, bit 4 drops the undelivered-element callback.
 */
public abstract class ChannelFactory {
  public static BufferedChannel createChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int defaultsMask) {
    onBufferOverflow = (defaultsMask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow;
    onUndeliveredElement = (defaultsMask & 4) != 0 ? null : onUndeliveredElement;
    switch (capacity) {
      // With capacity -2, SUSPEND gets a queue of the default capacity, and any other policy gets
      // an overflow channel of capacity 1.
      case -2:
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
          capacity = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
          return new BufferedChannel(capacity, onUndeliveredElement);
        } else {
          return new ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement);
        }
      // Capacity -1 is valid only with SUSPEND and becomes a capacity-1 channel that drops the
      // oldest element. Any other policy is rejected with an IllegalArgumentException.
      case -1:
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
          return new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
        }
        Logger2.reject("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
      case 0:
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
          return new BufferedChannel(0, onUndeliveredElement);
        } else {
          // Capacity 0 with a non-suspending policy still gets a buffer of 1.
          return new ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement);
        }
      default:
    }
    // The unbounded capacity always gets a queue, whatever the policy.
    if (capacity == Integer.MAX_VALUE) {
      return new BufferedChannel(Integer.MAX_VALUE, onUndeliveredElement);
    }
    if (onBufferOverflow == BufferOverflow.SUSPEND) {
      return new BufferedChannel(capacity, onUndeliveredElement);
    } else {
      return new ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement);
    }
  }
}
