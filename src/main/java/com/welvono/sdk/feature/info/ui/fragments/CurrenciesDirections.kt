/*
 * Provides one argument-free navigation action toward the currencies screen; action() delegates to
 * toCurrencies(), so both give the same action id, and the class itself cannot be instantiated.
 */
package com.welvono.sdk.feature.info.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R

public class CurrenciesDirections private constructor() {
  public companion object CurrenciesFactory {
    public fun toCurrencies(): NavDirections = ActionOnlyNavDirections(R.id.toCurrenciesFragment)

    /** The price display screen's name for [toCurrencies]. */
    public fun action(): NavDirections = toCurrencies()
  }
}
