package numbers

import kotlin.math.roundToInt

object NumberUtils {

    /**
     * Nearest whole number, halves rounded up: 2.5 gives 3, 2.4 gives 2.
     */
    fun roundToInt(value: Double): Int = value.roundToInt()
}
