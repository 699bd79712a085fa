@file:JvmName("Fling")

package app.camera.dispatch

import androidx.compose.ui.geometry.Offset

// Compose Offset arithmetic for ChainedBitSet's touch-slop lines: Offset is a value class whose
// operators have compiled names Java cannot call, so the packed values pass through here.

fun advance(total: Long, change: Long): Long = (Offset(total) + Offset(change)).packedValue

fun scalarOf(offset: Long): Float = Offset(offset).getDistance()

fun solve(scale: Float, offset: Long): Long = (Offset(offset) * scale).packedValue

fun combine(total: Long, slop: Long): Long = (Offset(total) - Offset(slop)).packedValue
