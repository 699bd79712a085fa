/*
 * Holds eleven final values copied from a ConfirmDialog at construction. Later reassignment of the
 * dialog's fields is not reflected.
 */
package app.ui2;

import app.sheet.ConfirmDialog;

public final class ParsedFields {
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final String quaternaryText;
    public final EntryKind kind;
    public final String extraText;
    /**
     * The flags and numbers are boxed, so null is possible beside true, false or a number.
     */
    public final Boolean primaryFlag;
    public final Boolean secondaryFlag;
    public final Boolean tertiaryFlag;
    public final Integer primaryNumber;
    public final Integer secondaryNumber;

    /**
     * Each value is cast to the field's type. A null stays null, and a value of another type
     * throws ClassCastException before the object exists.
     */
    public ParsedFields(ConfirmDialog paramBuilder) {
        this.primaryText = (String) paramBuilder.primaryText;
        this.secondaryText = (String) paramBuilder.secondaryText;
        this.tertiaryText = (String) paramBuilder.tertiaryText;
        this.quaternaryText = (String) paramBuilder.quaternaryText;
        this.kind = (EntryKind) paramBuilder.kind;
        this.extraText = (String) paramBuilder.extraText;
        this.primaryFlag = (Boolean) paramBuilder.primaryFlag;
        this.secondaryFlag = (Boolean) paramBuilder.secondaryFlag;
        this.tertiaryFlag = (Boolean) paramBuilder.tertiaryFlag;
        this.primaryNumber = (Integer) paramBuilder.primaryNumber;
        this.secondaryNumber = (Integer) paramBuilder.secondaryNumber;
    }
}
