package layout;

/** The metrics source for SDK 34 and newer. One shared instance. */
public final class MetricsSourceApi34 implements MetricsSource {
    public static final MetricsSourceApi34 instance = new MetricsSourceApi34();

    private MetricsSourceApi34() {
    }
}
