package app.dispatch;

/** Playback periods. */
public final class Periods {

    private Periods() {
    }

    /** The period that is being read now (null before playback starts). */
    public static class PeriodHolder {
        public Object period;
    }
}
