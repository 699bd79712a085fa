package app.sheet;

/**
 * Holds the builder of a detector log record's system part (ConfirmDialog, not the confirmation
 * panel app.sheet.ConfirmDialog), which app.ui3.ConfigHolder2 is made from.
 */
public final class ConfirmDialogs {

    private ConfirmDialogs() {
    }

    /**
     * Builder of one system record: label, prefix, suffix, path and tag are strings, region the
     * record's list value, enabled, verbose and strict flags, maxAge and retries numbers. Every
     * field starts null.
     */
    public static final class ConfirmDialog {
        public Object label;
        public Object prefix;
        public Object suffix;
        public Object path;
        public Object region;
        public Object tag;
        public Object enabled;
        public Object verbose;
        public Object strict;
        public Object maxAge;
        public Object retries;
    }
}
