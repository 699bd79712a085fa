package filters;

/** Accepts or refuses a value. */
public interface Filter {
    boolean accepts(Object value);
}
