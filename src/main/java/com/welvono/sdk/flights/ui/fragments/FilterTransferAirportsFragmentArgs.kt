/*
 * Moves one string array, transfersAirports, in and out of a Bundle or a SavedStateHandle as a
 * navigation argument. Both readers throw IllegalArgumentException when the key is missing or maps
 * to null, while an empty array passes.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because the property is an array, the data class equals compares it by reference. Two instances
 * built from separate arrays holding the same codes are unequal.
 */
data class FilterTransferAirportsFragmentArgs(
  val transfersAirports: Array<String>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("transfersAirports", this.transfersAirports)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("transfersAirports", this.transfersAirports)
    return result
  }

  companion object {
    @Suppress("unused")
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterTransferAirportsFragmentArgs {
      // Set before the first read of the bundle, so any unparcelling uses this class's loader.
      bundle.classLoader = FilterTransferAirportsFragmentArgs::class.java.classLoader
      val __transfersAirports : Array<String>?
      if (bundle.containsKey("transfersAirports")) {
        __transfersAirports = bundle.getStringArray("transfersAirports")
        if (__transfersAirports == null) {
          throw IllegalArgumentException("Argument \"transfersAirports\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transfersAirports\" is missing and does not have an android:defaultValue")
      }
      return FilterTransferAirportsFragmentArgs(__transfersAirports)
    }

    @Suppress("unused")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FilterTransferAirportsFragmentArgs {
      // contains is checked before the read so that a missing key and a stored null produce
      // different messages.
      val __transfersAirports : Array<String>?
      if (savedStateHandle.contains("transfersAirports")) {
        __transfersAirports = savedStateHandle["transfersAirports"]
        if (__transfersAirports == null) {
          throw IllegalArgumentException("Argument \"transfersAirports\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transfersAirports\" is missing and does not have an android:defaultValue")
      }
      return FilterTransferAirportsFragmentArgs(__transfersAirports)
    }
  }
}
