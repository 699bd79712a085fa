package app.graphics;

import android.graphics.Path;

/** A path built with moveTo and lineTo calls; it is a platform Path. */
public class PathBuilder extends Path {
}
