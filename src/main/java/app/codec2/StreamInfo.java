/*
 * Holds one stream's track id, enabled flag, width, height, channel count, sample rate, bitrate,
 * profile and level as final values set once in the constructor.
 */
package app.codec2;

import android.util.SparseArray;

public final class StreamInfo {

	public final int trackId;
	public final boolean enabled;
	public final int width;
	public final int height;
	public final int channelCount;
	public final int sampleRate;
	public final int bitrate;
	public final int profile;
	public final int level;
	/**
	 * The SparseArray is stored as given, so later changes the caller makes to it are visible
	 * through this field.
	 */
	public final SparseArray descriptions;

	public StreamInfo (final int trackId, final boolean enabled, final int width, final int height, final int channelCount,
	            final int sampleRate, final int bitrate, final int profile, final int level, final SparseArray descriptions) {
		this.trackId = trackId;
		this.enabled = enabled;
		this.width = width;
		this.height = height;
		this.channelCount = channelCount;
		this.sampleRate = sampleRate;
		this.bitrate = bitrate;
		this.profile = profile;
		this.level = level;
		this.descriptions = descriptions;
	}

}
