package outcomes;

import androidx.camera.core.UseCase;

/**
 * A feature group can't be resolved because one of its use cases is not supported; name is that
 * use case.
 */
public final class UnsupportedResult {
	public final UseCase name;

	public UnsupportedResult(UseCase name){
		this.name = name;
	}
}
