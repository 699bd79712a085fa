package app.data;

import app.io.Channel;
import app.modes.Mode;
import app.pager.Configuration;

// Four channels with the read and write modes and the configuration they were made with.
public final class Pipeline {

    public final Channel input;
    public final Channel output;
    public final Channel cache;
    public final Channel store;
    public final Mode readMode;
    public final Mode writeMode;
    public final Configuration config;

    public Pipeline(Channel input, Channel output, Channel cache, Channel store, Mode readMode, Mode writeMode, Configuration config) {
        this.input = input;
        this.output = output;
        this.cache = cache;
        this.store = store;
        this.readMode = readMode;
        this.writeMode = writeMode;
        this.config = config;
    }
}
