package streams;

/**
 * The layout whose rectangle a RequesterNode is asked to bring into view. The node only checks
 * that one is given: a null source means there is nothing to bring into view.
 */
public interface Source {
}
