package a228;

/** Takes one value. */
public interface a38675_2 {
	void accept(Object value);
}
