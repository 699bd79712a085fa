package app.camera.dispatch;

/** A command a CommandLoop receives: begin, follow-up, end, or a step in between. */
public class Command {
}
