package mapping;

/** Maps one value to another. */
public interface Mapper {
    Object transform(Object value);
}
