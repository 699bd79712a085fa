package a1812;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * One track of a group as a selection candidate: where it is and how well it is supported
 * (media3's DefaultTrackSelector.ImageTrackInfo, which is package-private, so it stays here).
 */
public final class a48561_2 {
	public final int rendererIndex;
	public final TrackGroup trackGroup;
	public final int trackIndex;
	public final DefaultTrackSelector.Parameters parameters;
	public final int formatSupport;

	public a48561_2(int rendererIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters, int formatSupport) {
		this.rendererIndex = rendererIndex;
		this.trackGroup = trackGroup;
		this.trackIndex = trackIndex;
		this.parameters = parameters;
		this.formatSupport = formatSupport;
	}
}
