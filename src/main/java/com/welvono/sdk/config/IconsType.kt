/*
 * Maps an icon-style name to IconsType case-insensitively; "line" and "tint" pick their styles and
 * anything else falls back to FILLED.
 */
package com.welvono.sdk.config

enum class IconsType {
    FILLED,
    LINE,
    TINT;

    companion object {

        fun getByName(name: String): IconsType {
            return when (name.lowercase()) {
                "line" -> LINE
                "tint" -> TINT
                else -> FILLED
            }
        }
    }
}
