/*
 * Stores a copy's status code in a shared holder and then releases the semaphore that requestSync
 * waits on.
 */
package app.surface;

import app.holder.IntResultHolder;
import app.util.Callback;

import java.util.concurrent.Semaphore;

public final class SemaphoreResultConsumer implements Callback {

	public final Semaphore semaphore;
	public final IntResultHolder result;

	public SemaphoreResultConsumer(IntResultHolder result, Semaphore semaphore) {
		this.result = result;
		this.semaphore = semaphore;
	}

	@Override
	public void accept(Object o) {
        Integer status = (Integer)o;
		IntResultHolder result = this.result;
		status.getClass();
        result.value = status;
		// Released after the write so the waiter sees the new status.
		this.semaphore.release();
    }
}
