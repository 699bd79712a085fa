/*
 * Immutable holder for payload, code and meta taken from a ReferenceCleaner, each cast to its
 * typed form.
 */
package app.ui3;


public final class ResultHolder {
    public final SettingsHolder payload;
    public final Integer code;
    public final MetaInfo meta;

    public ResultHolder(VideoQueryResult.ReferenceCleaner resultBuilder) {
        this.payload = (SettingsHolder) resultBuilder.payload;
        this.code = (Integer) resultBuilder.code;
        this.meta = (MetaInfo) resultBuilder.meta;
    }
}
