/*
 * Runs a delegate in a mode chosen by type: type 0 queues it on the deque in ChatScreen.target and
 * drains it in order, so nested submissions wait instead of recursing; other types install a new
 * empty deque and run the delegate.
 */
package mlkit.internal;

import app.lang.Equality;

import java.util.ArrayDeque;
import java.util.Deque;

public final class TrampolineRunnable implements Runnable {
	public final Runnable delegate;
	public final byte type;

	public TrampolineRunnable(Runnable delegate, byte type){
		this.type = type;
		this.delegate = delegate;
	}

	@Override
	public final void run(){
		byte kind = this.type;
		Runnable task = this.delegate;
		switch(kind){
			case 0:
				// Queue on this thread's deque; only the outermost call drains it
				Deque<Runnable> tasks = (Deque<Runnable>) ChatScreen.target.get();
				Equality.checkNotNull(tasks);
				tasks.add(task);
				if(tasks.size() <= 1){
					do{
						task.run();
						// Removing only after run keeps the deque non-empty during the task, so
						// nested calls just enqueue.
						tasks.removeFirst();
						task = tasks.peekFirst();
					}while(task != null);
				}
				break;
			default:
				ChatScreen.target.set(new ArrayDeque<Runnable>());
				task.run();
		}
	}
}
