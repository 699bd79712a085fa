package app.camera.dispatch;

/** Ends a run of a CommandLoop early; the loop finishes it. */
public class EndCommand extends Command {
}
