package mlkit.internal;

import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The scanning components' thread pool. Its threads come from PriorityThreadFactory, which gives
 * each one an empty queue in target; every task goes through a TrampolineRunnable of type 0, so a
 * task that submits another one on the same thread has it run after itself instead of nested.
 */
public final class ChatScreen implements Executor {
	public static final ThreadLocal<Deque<Runnable>> target = new ThreadLocal<Deque<Runnable>>();

	public final ThreadPoolExecutor pool;

	public ChatScreen(){
		int threads = Runtime.getRuntime().availableProcessors();
		this.pool = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new PriorityThreadFactory(Executors.defaultThreadFactory()));
		// Idle threads end after a minute; a later task starts a new one with a fresh queue.
		this.pool.allowCoreThreadTimeOut(true);
	}

	@Override
	public void execute(Runnable task){
		// A call from outside the pool has no queue yet: the task then runs through a pool thread.
		Deque<Runnable> queue = target.get();
		if(queue == null){
			this.pool.execute(new TrampolineRunnable(task, (byte)0));
			return;
		}
		new TrampolineRunnable(task, (byte)0).run();
	}
}
