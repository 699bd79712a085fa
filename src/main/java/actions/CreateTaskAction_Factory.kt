package actions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import app.animation2.FlingAnimator
import app.ui2.ElasticMath
import kotlin.math.sign

/**
 * The nested scroll connection of a fling box (AvatarListItem): a drag the inner list leaves over
 * at its edge stretches the box's content by the rubber-band curve of ElasticMath, up to the
 * animator's friction (160 dp), and a drag back takes the stretch in first. A fling, or a list
 * that reaches its edge while flinging, hands the velocity to the animator, which springs the
 * content back. kind is the dispatcher case the animator builds it with (20).
 */
class CreateTaskAction_Factory(@JvmField val animator: FlingAnimator, @JvmField val kind: Byte) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source != NestedScrollSource.UserInput) {
            return Offset.Zero
        }
        // A drag stops a running fling where the content stands.
        if (animator.job != null) {
            animator.settle()
        }
        val offset = animator.velocity.floatValue
        if (offset == 0f || available.y == 0f || sign(available.y) == sign(offset)) {
            return Offset.Zero
        }
        val max = animator.friction
        val drag = ElasticMath.dragForOffset(offset, 1f, max)
        val pull = drag + available.y
        if (sign(pull) != sign(offset)) {
            // The drag passes the rest position: only the part that undoes the stretch is taken.
            animator.setVelocity(0f)
            return Offset(0f, -drag)
        }
        animator.setVelocity(ElasticMath.dampen(pull, max))
        return Offset(0f, available.y)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source != NestedScrollSource.UserInput || available.y == 0f) {
            return Offset.Zero
        }
        val max = animator.friction
        val pull = ElasticMath.dragForOffset(animator.velocity.floatValue, 1f, max) + available.y
        animator.setVelocity(ElasticMath.dampen(pull, max))
        return Offset(0f, available.y)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // A stretched box takes the whole fling and springs back; the list does not fling.
        if (animator.velocity.floatValue == 0f) {
            return Velocity.Zero
        }
        animator.fling(available.y)
        return available
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (available.y == 0f) {
            return Velocity.Zero
        }
        animator.fling(available.y)
        return available
    }
}
