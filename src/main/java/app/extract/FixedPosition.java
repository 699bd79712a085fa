package app.extract;

import androidx.media3.extractor.SeekMap;

// Seek info for a stream that can't be sought: only its duration is known.
public final class FixedPosition extends SeekMap.Unseekable {
   public FixedPosition(long durationUs) {
      super(durationUs);
   }
}
