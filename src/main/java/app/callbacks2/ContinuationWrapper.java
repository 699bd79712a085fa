package app.callbacks2;

import Logs.Logger2;

public final class ContinuationWrapper extends a20038.a90_2 {

	public Object result;

	public int label;

	public final Logger2 logger;

	public ContinuationWrapper(Logger2 logger, a13149.a90_2 completion) {
		super(completion);
		this.logger = logger;
	}

	/**
	 * Stores the resumed value, then re-enters log with this object as its saved state.
	 */
	@Override
	public final Object a45711(Object result) {
		this.result = result;
		// Flags the state as resumed so the suspended call continues where it left off.
		this.label |= Integer.MIN_VALUE;
		return this.logger.log(null, this);
	}
}
