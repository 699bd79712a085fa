/*
 * One static AtomicLong, starting at zero and shared by every caller.
 */
package app.chat2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 共享的原子递增计数器。
 */
public abstract class SequenceCounter {
    public static final AtomicLong sequence = new AtomicLong();
}
