package pelnomex

/**
 * formatTime of FiltersMapper.kt for callers that name it FiltersMapper.formatTime.
 */
object FiltersMapper {
    fun formatTime(seconds: Long, rangeRaw: List<Float>, minMode: Boolean, isoMode: Boolean = false): String =
        pelnomex.formatTime(seconds, rangeRaw, minMode, isoMode)
}
