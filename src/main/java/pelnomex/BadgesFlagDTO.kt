package pelnomex

import m3.c_2

/**
 * Wire shape for a single "badges" boolean flag.
 */
class BadgesFlagDTO(
    @c_2("badges") val badges: Boolean,
)
