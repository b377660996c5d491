/*
 * Produces argument-free navigation actions toward the countries and currencies screens; the
 * private constructor leaves the companion factory as the only way in.
 */
package com.welvono.sdk.feature.info.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R

public class CountriesCurrenciesDirections private constructor() {
  public companion object CountriesCurrenciesFactory {
    public fun openCountries(): NavDirections = ActionOnlyNavDirections(R.id.openCountriesFragment)

    public fun openCurrencies(): NavDirections = ActionOnlyNavDirections(R.id.openCurrenciesFragment)

    /** The region settings screen's names for [openCountries] and [openCurrencies]. */
    public fun countries(): NavDirections = openCountries()

    /**
     * Delegates, so both names always yield the same action id.
     */
    public fun currencies(): NavDirections = openCurrencies()
  }
}
