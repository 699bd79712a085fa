package app.camera.control;

/** How a ControlSession applies submitted parameters. DEFAULT adds them to the repeating request. */
public enum SubmitMode {
    DEFAULT
}
