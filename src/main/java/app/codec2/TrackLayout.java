package app.codec2;

/**
 * Holds six final ints for a track, set once by the constructor with no validation of their
 * values.
 */
public final class TrackLayout {

	public final int sampleSize;
	public final int chunkSize;
	public final int keyFrameCount;
	public final int timeScale;
	public final int duration;
	public final int trackIndex;

	public TrackLayout (final int sampleSize, final int chunkSize, final int keyFrameCount, final int timeScale, final int duration, final int trackIndex) {
		this.sampleSize = sampleSize;
		this.chunkSize = chunkSize;
		this.keyFrameCount = keyFrameCount;
		this.timeScale = timeScale;
		this.duration = duration;
		this.trackIndex = trackIndex;
	}

}
