package clock;

public interface ElapsedClock {
	/** Milliseconds since boot, deep sleep included. */
	long getElapsedRealtime();
}
