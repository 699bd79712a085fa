package app.camera.dispatch;

/** Starts a run of a CommandLoop. */
public class BeginCommand extends Command {
}
