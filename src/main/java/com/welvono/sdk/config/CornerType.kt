/*
 * Maps a corner-style name to a CornerType case-insensitively, treating any unrecognised name as
 * DEFAULT.
 */
package com.welvono.sdk.config

enum class CornerType {
    SHARP,
    DEFAULT,
    ROUND;

    companion object {

        fun getByName(name: String): CornerType {
            return when (name.lowercase()) {
                "sharp" -> SHARP
                "round" -> ROUND
                else -> DEFAULT
            }
        }
    }
}
