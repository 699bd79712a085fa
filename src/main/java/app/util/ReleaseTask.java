package app.util;

/** Work that runs once its holder has been released, for example after a cancelled animation. */
public interface ReleaseTask extends Runnable {
}
