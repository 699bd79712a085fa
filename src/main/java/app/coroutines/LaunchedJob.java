package app.coroutines;

import kotlinx.coroutines.Job;

// A job started by a launcher.
public interface LaunchedJob extends Job {
}
