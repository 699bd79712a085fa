package a58632;

/**
 * Scores a candidate (a codec): 0 refuses it, higher is better (media3's
 * MediaCodecUtil.ScoreProvider, which is package-private, so it stays here).
 */
public interface a22761_2 {
	int a22761(Object candidate);
}
