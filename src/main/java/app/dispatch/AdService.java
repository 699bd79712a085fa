package app.dispatch;

/** Sends player events to listeners, each stamped with the period it belongs to. */
public final class AdService {

    private AdService() {
    }

    /** Where a loader's events come from: extras holds the period being read. */
    public static class Host {
        public Object extras;
    }

    /** The stamp of an event: the period it happened in. */
    public static final class AdRequestSpec {
        public final Periods.PeriodHolder period;

        public AdRequestSpec(Periods.PeriodHolder period) {
            this.period = period;
        }
    }

    /** Makes the stamp for the current period and sends events under an id. */
    public abstract static class AdLoader {
        public final Host host;

        protected AdLoader(Host host) {
            this.host = host;
        }

        public AdRequestSpec createRequest(Periods.PeriodHolder period) {
            return new AdRequestSpec(period);
        }

        public abstract void load(AdRequestSpec spec, int eventId, Object event);
    }
}
