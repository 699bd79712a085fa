package app.ranking.sum

import app.download.ApkDownloadButton
import app.common.ColorPickerUtils
import app.util.PackedFloats

class SumStep(private val scope: OnTabSelectedListener) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(value: Float): Float =
        scope.host.state
            .run {
                // A missing transform fails with IllegalStateException rather than skipping the
                // step.
                val transform = (services[ApkDownloadButton.key] as (suspend (PackedFloats) -> PackedFloats)?)
                    ?: error("Required value was null.")
                get(ColorPickerUtils.animationConfig)
                // 0f in the high 32 bits, value in the low 32 bits
                val packed = (0.0f.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
                val result = transform(PackedFloats(packed))
                // Only the low 32 bits come back, where value was packed.
                Float.fromBits((result.combinedValue and 0xffffffffL).toInt())
            }
}
