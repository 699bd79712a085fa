/*
 * Adds what SumStep returns for each value passed to addValue into total.
 */
package app.ranking.sum

class SumAccumulator(
    private val batchSize: Int,
    private val step: SumStep,
) {
    var total: Float = 0f
        private set

    suspend fun addValue(value: Float) {
        total += step(value)
    }
}
