package outcomes;

import camera.ErrorRoute;

/**
 * A feature group can't be resolved because one of its use cases is not supported; name is that
 * use case.
 */
public final class UnsupportedResult {
	public final ErrorRoute name;

	public UnsupportedResult(ErrorRoute name){
		this.name = name;
	}
}
