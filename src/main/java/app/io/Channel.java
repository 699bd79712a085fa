package app.io;

// One end of a Pipeline.
public interface Channel {
}
