/*
 * Gives today's and tomorrow's date from the system clock in the default time zone.
 */
package com.welvono.sdk.internal.utils

import java.time.LocalDate

internal fun today(): LocalDate = LocalDate.now()

internal fun tomorrow(): LocalDate = today().plusDays(1)
