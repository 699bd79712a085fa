package app.composer;

public interface Updater {
}
