package a64717;

/** An event that is run once for each listener it is sent to. */
public interface a90_2 {
	void a90(Object listener);
}
