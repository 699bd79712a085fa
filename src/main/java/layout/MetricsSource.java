package layout;

/** Where window metrics are read from; the platform level decides which source is used. */
public interface MetricsSource {
}
