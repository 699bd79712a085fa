/*
 * Immutable snapshot of eleven values copied out of a ConfirmDialog, with each raw field cast to
 * its typed form.
 */
package app.ui3;

import app.sheet.ConfirmDialogs;

public final class ConfigHolder2 {
    public final String label;
    public final String region;
    public final String prefix;
    public final String suffix;
    public final AnimationEndListener tag;
    public final String path;
    public final Boolean enabled;
    public final Boolean verbose;
    public final Boolean strict;
    public final Integer maxAge;
    public final Integer retries;

    /**
     * Fields are not copied name for name: region takes the dialog's prefix, prefix its suffix,
     * suffix its path, tag its region and path its tag. Each cast throws ClassCastException if the
     * dialog holds another type, and nulls pass through unchanged.
     */
    public ConfigHolder2(ConfirmDialogs.ConfirmDialog confirmDialog) {
        this.label = (String) confirmDialog.label;
        this.region = (String) confirmDialog.prefix;
        this.prefix = (String) confirmDialog.suffix;
        this.suffix = (String) confirmDialog.path;
        this.tag = (AnimationEndListener) confirmDialog.region;
        this.path = (String) confirmDialog.tag;
        this.enabled = (Boolean) confirmDialog.enabled;
        this.verbose = (Boolean) confirmDialog.verbose;
        this.strict = (Boolean) confirmDialog.strict;
        this.maxAge = (Integer) confirmDialog.maxAge;
        this.retries = (Integer) confirmDialog.retries;
    }
}
