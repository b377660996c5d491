/*
 * Carries three arguments for a filters screen: a TicketsInfo object, an Int price and a Boolean
 * flag. They are written to and read from a Bundle or a SavedStateHandle under keys equal to the
 * property names. Every method checks at runtime that TicketsInfo implements Parcelable or
 * Serializable, preferring Parcelable when both apply. The readers require all three keys, and the
 * SavedStateHandle reader also rejects null for the two primitive values, since the handle holds
 * them as boxed objects.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.io.Serializable

data class FiltersFragmentArgs(
  val ticketsInfo: TicketsInfo,
  val initialPricePerPerson: Int,
  val priceDisplayChanged: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The tickets info is stored as Parcelable when possible, otherwise as Serializable
    if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
      // Parcelable is tried first, so a TicketsInfo that is both is written with putParcelable.
      // Either branch leaves the same key for fromBundle.
      result.putParcelable("ticketsInfo", this.ticketsInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
      result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
    } else {
      throw UnsupportedOperationException(TicketsInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Primitives are written directly. A price of 0 or a false flag is stored as a real value, and
    // fromBundle tells it apart from a missing key only through containsKey.
    result.putInt("initialPricePerPerson", this.initialPricePerPerson)
    result.putBoolean("priceDisplayChanged", this.priceDisplayChanged)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
      result.set("ticketsInfo", this.ticketsInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
      result.set("ticketsInfo", this.ticketsInfo as Serializable)
    } else {
      throw UnsupportedOperationException(TicketsInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The Int and Boolean are boxed when set, which is why fromSavedStateHandle reads them into
    // nullable locals and checks them for null.
    result.set("initialPricePerPerson", this.initialPricePerPerson)
    result.set("priceDisplayChanged", this.priceDisplayChanged)
    return result
  }

  companion object {
    @Suppress("unused")
    @JvmStatic
    fun fromBundle(bundle: Bundle): FiltersFragmentArgs {
      // Set before reading, so a Parcelable or Serializable TicketsInfo is unmarshalled with a
      // loader that knows its class.
      bundle.classLoader = FiltersFragmentArgs::class.java.classLoader
      val __ticketsInfo : TicketsInfo?
      if (bundle.containsKey("ticketsInfo")) {
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
          // The cast to TicketsInfo? lets a stored null reach the explicit check below. A value of
          // another class makes the cast throw ClassCastException.
          __ticketsInfo = bundle.get("ticketsInfo") as TicketsInfo?
        } else {
          throw UnsupportedOperationException(TicketsInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__ticketsInfo == null) {
          throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and does not have an android:defaultValue")
      }
      val __initialPricePerPerson : Int
      // getInt and getBoolean return 0 and false for an absent key. Without this containsKey
      // guard, a missing argument would silently become a price of 0 or a false flag.
      if (bundle.containsKey("initialPricePerPerson")) {
        __initialPricePerPerson = bundle.getInt("initialPricePerPerson")
      } else {
        throw IllegalArgumentException("Required argument \"initialPricePerPerson\" is missing and does not have an android:defaultValue")
      }
      val __priceDisplayChanged : Boolean
      if (bundle.containsKey("priceDisplayChanged")) {
        __priceDisplayChanged = bundle.getBoolean("priceDisplayChanged")
      } else {
        throw IllegalArgumentException("Required argument \"priceDisplayChanged\" is missing and does not have an android:defaultValue")
      }
      return FiltersFragmentArgs(__ticketsInfo, __initialPricePerPerson, __priceDisplayChanged)
    }

    @Suppress("unused")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FiltersFragmentArgs {
      val __ticketsInfo : TicketsInfo?
      if (savedStateHandle.contains("ticketsInfo")) {
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
          __ticketsInfo = savedStateHandle["ticketsInfo"]
        } else {
          throw UnsupportedOperationException(TicketsInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__ticketsInfo == null) {
          throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and does not have an android:defaultValue")
      }
      // Unlike fromBundle, the handle returns boxed values that may be null, so each primitive
      // gets a null check with its own message. For example, a handle holding
      // initialPricePerPerson = null throws here instead of defaulting to 0.
      val __initialPricePerPerson : Int?
      if (savedStateHandle.contains("initialPricePerPerson")) {
        __initialPricePerPerson = savedStateHandle["initialPricePerPerson"]
        if (__initialPricePerPerson == null) {
          throw IllegalArgumentException("Argument \"initialPricePerPerson\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initialPricePerPerson\" is missing and does not have an android:defaultValue")
      }
      val __priceDisplayChanged : Boolean?
      if (savedStateHandle.contains("priceDisplayChanged")) {
        __priceDisplayChanged = savedStateHandle["priceDisplayChanged"]
        if (__priceDisplayChanged == null) {
          throw IllegalArgumentException("Argument \"priceDisplayChanged\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"priceDisplayChanged\" is missing and does not have an android:defaultValue")
      }
      // Both primitives are known non-null here, so smart casts let them pass to the constructor
      // as Int and Boolean.
      return FiltersFragmentArgs(__ticketsInfo, __initialPricePerPerson, __priceDisplayChanged)
    }
  }
}
