/*
 * Holds a count starting at one next to a latch released by a single countDown.
 */
package app.media2;

import java.util.concurrent.CountDownLatch;

/** Reference-counted one-shot latch. */
public final class LatchHolder {
    public int refCount = 1;
    public final CountDownLatch latch = new CountDownLatch(1);
}
