package a58632;

/** Scores a candidate (a codec): 0 refuses it, higher is better. */
public interface a22761_2 {
	int a22761(Object candidate);
}
