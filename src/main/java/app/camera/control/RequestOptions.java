package app.camera.control;

/** The priority submitted parameters take against ones already set. DEFAULT lets them replace older values. */
public enum RequestOptions {
    DEFAULT
}
