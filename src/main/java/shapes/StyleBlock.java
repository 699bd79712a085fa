package shapes;

/** A drawing style applied to the scope it is handed (the block an IndexedCallback runs). */
public interface StyleBlock {
    void applyTo(Object scope);
}
