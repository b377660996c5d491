/*
 * Packs four string arrays into a Bundle or a SavedStateHandle and unpacks them again, using each
 * property's name as its key. toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle. A round trip works only while writer and reader use the same key strings,
 * so renaming a property means changing all four methods. Both readers throw
 * IllegalArgumentException for a missing key and for a key that holds null, so every array must be
 * supplied, though an empty array is accepted.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The properties are arrays, so the data class equals and hashCode compare them by reference. Two
 * instances built from separate arrays with the same airport codes are therefore not equal.
 */
data class FilterAirportsFragmentArgs(
  val toAirportsDeparture: Array<String>,
  val toAirportsArrival: Array<String>,
  val backAirportsDeparture: Array<String>,
  val backAirportsArrival: Array<String>
) : NavArgs {
  /**
   * Writes each array under the key fromBundle later looks up. An empty array is written as is and
   * reads back as an empty array, not as a missing argument.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("toAirportsDeparture", this.toAirportsDeparture)
    result.putStringArray("toAirportsArrival", this.toAirportsArrival)
    result.putStringArray("backAirportsDeparture", this.backAirportsDeparture)
    result.putStringArray("backAirportsArrival", this.backAirportsArrival)
    return result
  }

  /**
   * Mirrors toBundle for a SavedStateHandle with the same four keys, so fromSavedStateHandle can
   * read the result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("toAirportsDeparture", this.toAirportsDeparture)
    result.set("toAirportsArrival", this.toAirportsArrival)
    result.set("backAirportsDeparture", this.backAirportsDeparture)
    result.set("backAirportsArrival", this.backAirportsArrival)
    return result
  }

  companion object {
    @Suppress("unused")
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterAirportsFragmentArgs {
      // Set before the first read, so any unparcelling the bundle does while answering the calls
      // below uses this class's loader.
      bundle.classLoader = FilterAirportsFragmentArgs::class.java.classLoader
      // Each argument is checked in two steps. containsKey separates a missing key from a key
      // mapped to null, because getStringArray returns null in both cases, and each case gets its
      // own message.
      val __toAirportsDeparture : Array<String>?
      if (bundle.containsKey("toAirportsDeparture")) {
        __toAirportsDeparture = bundle.getStringArray("toAirportsDeparture")
        if (__toAirportsDeparture == null) {
          throw IllegalArgumentException("Argument \"toAirportsDeparture\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toAirportsDeparture\" is missing and does not have an android:defaultValue")
      }
      val __toAirportsArrival : Array<String>?
      if (bundle.containsKey("toAirportsArrival")) {
        __toAirportsArrival = bundle.getStringArray("toAirportsArrival")
        if (__toAirportsArrival == null) {
          throw IllegalArgumentException("Argument \"toAirportsArrival\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toAirportsArrival\" is missing and does not have an android:defaultValue")
      }
      val __backAirportsDeparture : Array<String>?
      if (bundle.containsKey("backAirportsDeparture")) {
        __backAirportsDeparture = bundle.getStringArray("backAirportsDeparture")
        if (__backAirportsDeparture == null) {
          throw IllegalArgumentException("Argument \"backAirportsDeparture\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backAirportsDeparture\" is missing and does not have an android:defaultValue")
      }
      val __backAirportsArrival : Array<String>?
      if (bundle.containsKey("backAirportsArrival")) {
        __backAirportsArrival = bundle.getStringArray("backAirportsArrival")
        if (__backAirportsArrival == null) {
          throw IllegalArgumentException("Argument \"backAirportsArrival\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backAirportsArrival\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all four arrays are non-null, which smart-casts the nullable locals to
      // Array<String> for the constructor.
      return FilterAirportsFragmentArgs(__toAirportsDeparture, __toAirportsArrival,
          __backAirportsDeparture, __backAirportsArrival)
    }

    @Suppress("unused")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FilterAirportsFragmentArgs {
      // Same two-step checks as fromBundle, but against the SavedStateHandle: contains tells a
      // missing key apart from a stored null. No class loader is set on this path.
      val __toAirportsDeparture : Array<String>?
      if (savedStateHandle.contains("toAirportsDeparture")) {
        __toAirportsDeparture = savedStateHandle["toAirportsDeparture"]
        if (__toAirportsDeparture == null) {
          throw IllegalArgumentException("Argument \"toAirportsDeparture\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toAirportsDeparture\" is missing and does not have an android:defaultValue")
      }
      val __toAirportsArrival : Array<String>?
      if (savedStateHandle.contains("toAirportsArrival")) {
        __toAirportsArrival = savedStateHandle["toAirportsArrival"]
        if (__toAirportsArrival == null) {
          throw IllegalArgumentException("Argument \"toAirportsArrival\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toAirportsArrival\" is missing and does not have an android:defaultValue")
      }
      val __backAirportsDeparture : Array<String>?
      if (savedStateHandle.contains("backAirportsDeparture")) {
        __backAirportsDeparture = savedStateHandle["backAirportsDeparture"]
        if (__backAirportsDeparture == null) {
          throw IllegalArgumentException("Argument \"backAirportsDeparture\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backAirportsDeparture\" is missing and does not have an android:defaultValue")
      }
      val __backAirportsArrival : Array<String>?
      if (savedStateHandle.contains("backAirportsArrival")) {
        __backAirportsArrival = savedStateHandle["backAirportsArrival"]
        if (__backAirportsArrival == null) {
          throw IllegalArgumentException("Argument \"backAirportsArrival\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backAirportsArrival\" is missing and does not have an android:defaultValue")
      }
      return FilterAirportsFragmentArgs(__toAirportsDeparture, __toAirportsArrival,
          __backAirportsDeparture, __backAirportsArrival)
    }
  }
}
