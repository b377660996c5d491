package pelnomex

import m3.c_2

class MinMaxDTO(
    @c_2("min") val min: Int,
    @c_2("max") val max: Int,
) {
    /**
     * Rendered inside durationsToString lists, e.g. MinMaxDTO(0, 5) gives "{ min: 0, max: 5 }".
     */
    override fun toString() = "{ min: $min, max: $max }"
}
