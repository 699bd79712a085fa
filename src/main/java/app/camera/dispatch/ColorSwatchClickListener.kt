package app.camera.dispatch

import kotlinx.coroutines.CoroutineScope

/**
 * Work that body 5 of [CameraSuspendLambda] runs in a child scope of its own coroutine, through
 * CoroutineTask kind 8; it returns once every coroutine it started there has finished.
 */
interface ColorSwatchClickListener : suspend (CoroutineScope) -> Unit
