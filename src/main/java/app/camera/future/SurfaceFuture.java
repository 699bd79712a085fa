/*
 * A one-shot future whose outcome comes from whichever of set, setException or cancel runs first;
 * the one-count latch marks completion, and later calls leave the stored outcome alone. get waits
 * on the latch, then result turns that outcome into a value, a CancellationException or an
 * ExecutionException.
 */
package app.camera.future;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// The future surface of a preview view: set once when the view's surface is ready.
public final class SurfaceFuture implements Future<Object> {
   private final CountDownLatch done = new CountDownLatch(1);
   private Object value;
   private Throwable error;
   private boolean cancelled;

   public synchronized void set(Object value) {
      // Checked under the lock, so only the first completion stores anything; a second set keeps
      // the first value.
      if (done.getCount() > 0) {
         this.value = value;
         done.countDown();
      }
   }

   public synchronized void setException(Throwable error) {
      if (done.getCount() > 0) {
         this.error = error;
         done.countDown();
      }
   }

   @Override
   public synchronized boolean cancel(boolean mayInterruptIfRunning) {
      if (done.getCount() == 0) {
         return false;
      }
      cancelled = true;
      done.countDown();
      return true;
   }

   @Override
   public synchronized boolean isCancelled() {
      return cancelled;
   }

   @Override
   public boolean isDone() {
      return done.getCount() == 0;
   }

   @Override
   public Object get() throws InterruptedException, ExecutionException {
      // Once the latch is at zero this returns at once. The synchronized read in result sees what
      // the completing call stored.
      done.await();
      return result();
   }

   @Override
   public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      // A false from await means the timeout passed before any completion.
      if (!done.await(timeout, unit)) {
         throw new TimeoutException();
      }
      return result();
   }

   private synchronized Object result() throws ExecutionException {
      if (cancelled) {
         throw new java.util.concurrent.CancellationException();
      }
      if (error != null) {
         throw new ExecutionException(error);
      }
      return value;
   }
}
