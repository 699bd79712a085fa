package app.session

import kotlinx.coroutines.Job

// The session use count as CameraSuspendLambda's delayed close (body 8) reads it: the same object
// TaskHandle releases (session.SessionState), under the names the close uses.
typealias CloseTracker = session.SessionState

/** True once the session is closed (SessionState.stopped). */
var CloseTracker.closed: Boolean
    get() = stopped
    set(value) {
        stopped = value
    }

/** The users still counted (SessionState.activeCount). */
val CloseTracker.count: Int
    get() = activeCount

/** The pending close job (SessionState.job). */
var CloseTracker.pending: Job?
    get() = job
    set(value) {
        job = value
    }
