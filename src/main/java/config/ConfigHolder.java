package config;

import attachment.Attachment;
import attachment.AttachmentSource;
import info.DraftInfo;

/**
 * Holds the settings of one saved draft entry: when it was saved, its info, where its attachment
 * comes from and the attachment itself.
 */
public final class ConfigHolder {
    public final Config config = new Config();

    public static final class Config {
        public long timestamp;
        public DraftInfo info;
        public AttachmentSource source;
        public Attachment attachment;
    }
}
