/*
 * Picks the formatting locale: English replaces Arabic when the default country is AE, EG or SA,
 * and the default stays otherwise.
 */
package com.welvono.sdk.internal.utils

import java.util.Locale

internal fun currentLocale(): Locale {
    val default = Locale.getDefault()
    if (default.language != "ar" || !isGulfCountry(default.country)) {
        return default
    }
    return Locale.ENGLISH
}

internal fun isGulfCountry(country: String): Boolean =
    country == "AE" || country == "EG" || country == "SA"
