package app.scroll

import app.motion.FlingVelocity

// Nested scrolling as a child hands it on: offsets and velocities are packed into a Long with
// each axis as raw Float bits. Every method returns what it consumed.
interface NestedScrollHandler {

    fun onPreScroll(source: Int, available: Long): Long

    fun onPostScroll(consumed: Long, available: Long, source: Int): Long

    suspend fun onPreFling(available: Long): FlingVelocity

    suspend fun settleFling(consumed: Long, available: Long): FlingVelocity
}
