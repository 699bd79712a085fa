package app.camera.dispatch;

/** Ends a run of a CommandLoop normally; the loop follows it up. */
public class FollowUpCommand extends Command {
}
