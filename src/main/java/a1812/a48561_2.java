package a1812;

import a19528.a59458_2;

/** One track of a group as a selection candidate: where it is and how well it is supported. */
public final class a48561_2 {
	public final int rendererIndex;
	public final a59458_2 trackGroup;
	public final int trackIndex;
	public final a58632_2 parameters;
	public final int formatSupport;

	public a48561_2(int rendererIndex, a59458_2 trackGroup, int trackIndex, a58632_2 parameters, int formatSupport) {
		this.rendererIndex = rendererIndex;
		this.trackGroup = trackGroup;
		this.trackIndex = trackIndex;
		this.parameters = parameters;
		this.formatSupport = formatSupport;
	}
}
