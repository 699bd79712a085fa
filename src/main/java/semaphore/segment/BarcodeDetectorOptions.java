/*
 * Declares a two-call lock contract: lock takes a continuation, and unlock takes the owner that
 * releases it.
 */
package semaphore.segment;

/* 互斥锁：lock 在拿不到锁时挂起调用方的续体，unlock 交还锁 */
public interface BarcodeDetectorOptions {
	Object lock(Object continuation);

	void unlock(Object owner);
}
