package layout;

/** The metrics source before SDK 34. One shared instance. */
public final class MetricsSourceLegacy implements MetricsSource {
    public static final MetricsSourceLegacy instance = new MetricsSourceLegacy();

    private MetricsSourceLegacy() {
    }
}
