package app.callbacks2;

import app.delay.Logger2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {

	public Object result;

	public int label;

	public final Logger2 logger;

	public ContinuationWrapper(Logger2 logger, Continuation completion) {
		super(completion);
		this.logger = logger;
	}

	/**
	 * Stores the resumed value, then re-enters log with this object as its saved state.
	 */
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Flags the state as resumed so the suspended call continues where it left off.
		this.label |= Integer.MIN_VALUE;
		return this.logger.log(null, this);
	}
}
