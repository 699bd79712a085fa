package app.scroll;

import androidx.media3.extractor.SeekMap;

/** Takes the seek map that positions are looked up in, and the clock it reads. */
public interface ScrollHandler {

    void setPositionSupplier(SeekMap supplier);

    long now();
}
