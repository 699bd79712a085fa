package app.camera.dispatch

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import app.animation2.FlingAnimator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job FlingAnimator.fling launches: the content springs from its stretch (start) back to
 * rest, starting at the fling's velocity, and each frame's value goes to the animator, never past
 * its friction either way. completion is the coroutine's own continuation, null when launched.
 */
class FlingRoutine(
    @JvmField val start: Float,
    @JvmField val initialVelocity: Float,
    @JvmField val animator: FlingAnimator,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val max = animator.friction
        animate(start, 0f, initialVelocity, spring(stiffness = Spring.StiffnessMediumLow)) { value, _ ->
            animator.setVelocity(value.coerceIn(-max, max))
        }
        animator.setVelocity(0f)
        animator.hasTarget = false
        animator.direction = 0f
    }
}
