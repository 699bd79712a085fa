package app.adapter;

import androidx.media3.common.TrackGroup;

import java.util.List;

/**
 * Builds the track infos of one track group for media3's DefaultTrackSelector, one per track
 * (its TrackInfo.Factory, which media3 keeps inside a private class).
 */
public interface TrackInfoFactory {
    List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
}
