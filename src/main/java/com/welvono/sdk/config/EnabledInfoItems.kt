/*
 * Lists the info items that can be enabled and parses their names; matching is exact and
 * case-sensitive, so "About_App" or any unknown name yields null rather than a default.
 */
package com.welvono.sdk.config

enum class EnabledInfoItems {
    ABOUT_APP,
    RATE_APP,
    SHARE_APP,
    FAVORITES;

    companion object {

        fun getByName(name: String): EnabledInfoItems? {
            return when (name) {
                "about_app" -> ABOUT_APP
                "rate_app" -> RATE_APP
                "share_app" -> SHARE_APP
                "favorites" -> FAVORITES
                else -> null
            }
        }
    }
}
