/*
 * Carries the seller screen's arguments, a required ticket id and a required isCheapest flag, to
 * and from a Bundle or a SavedStateHandle. Both from-methods reject a missing key with
 * IllegalArgumentException and reject a null ticket id. The SavedStateHandle path also rejects a
 * null flag, because it reads a boxed Boolean.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SellersFragmentArgs(
  public val ticketId: String,
  public val isCheapest: Boolean,
) : NavArgs {
  /**
   * Writes both keys, so a Bundle built here passes fromBundle and gives back an equal object.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("ticketId", this.ticketId)
    result.putBoolean("isCheapest", this.isCheapest)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("ticketId", this.ticketId)
    result.set("isCheapest", this.isCheapest)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SellersFragmentArgs {
      bundle.setClassLoader(SellersFragmentArgs::class.java.classLoader)
      val __ticketId : String?
      if (bundle.containsKey("ticketId")) {
        __ticketId = bundle.getString("ticketId")
        if (__ticketId == null) {
          throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
      }
      val __isCheapest : Boolean
      // Checked first because getBoolean returns false when the key is missing, which would
      // otherwise turn an absent flag into isCheapest = false.
      if (bundle.containsKey("isCheapest")) {
        __isCheapest = bundle.getBoolean("isCheapest")
      } else {
        throw IllegalArgumentException("Required argument \"isCheapest\" is missing and does not have an android:defaultValue")
      }
      return SellersFragmentArgs(__ticketId, __isCheapest)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SellersFragmentArgs {
      val __ticketId : String?
      if (savedStateHandle.contains("ticketId")) {
        __ticketId = savedStateHandle["ticketId"]
        if (__ticketId == null) {
          throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
      }
      // Nullable because the handle returns a boxed value; the null check below protects the
      // constructor's non-null Boolean.
      val __isCheapest : Boolean?
      if (savedStateHandle.contains("isCheapest")) {
        __isCheapest = savedStateHandle["isCheapest"]
        if (__isCheapest == null) {
          throw IllegalArgumentException("Argument \"isCheapest\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isCheapest\" is missing and does not have an android:defaultValue")
      }
      return SellersFragmentArgs(__ticketId, __isCheapest)
    }
  }
}
