package a64717;

import java.util.List;
import androidx.media3.common.TrackGroup;

/**
 * Makes the track infos of one track group of a renderer: one entry per track, with that track's
 * format support flags (media3's DefaultTrackSelector.TrackInfo.Factory, which lies inside the
 * package-private TrackInfo, so it stays here).
 */
public interface a47370_2 {
	List a64(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
}
