package a64717;

import java.util.List;
import a19528.a59458_2;

/**
 * Makes the track infos of one track group of a renderer: one entry per track, with that track's
 * format support flags.
 */
public interface a47370_2 {
	List a64(int rendererIndex, a59458_2 trackGroup, int[] formatSupport);
}
