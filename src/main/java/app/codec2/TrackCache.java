/*
 * Holds a track id and timescale together with five SparseArrays, which the constructor creates
 * empty so they are never null.
 */
package app.codec2;

import android.util.SparseArray;

public final class TrackCache {

	public final int trackId;
	public final int timescale;
	public final SparseArray pageMap;
	public final SparseArray chunkMap;
	public final SparseArray syncMap;
	public final SparseArray offsetMap;
	public final SparseArray timeMap;

	/**
	 * Mutable and null until assigned, unlike the final fields above.
	 */
	public SampleTable sampleTable;
	public TrackLayout layout;

	public TrackCache (final int trackId, final int timescale) {
		this.trackId = trackId;
		this.timescale = timescale;
		pageMap = new SparseArray();
		chunkMap = new SparseArray();
		syncMap = new SparseArray();
		offsetMap = new SparseArray();
		timeMap = new SparseArray();
	}

}
