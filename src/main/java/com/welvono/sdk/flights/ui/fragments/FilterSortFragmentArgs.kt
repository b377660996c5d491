/*
 * Wraps one SearchResultsSorting value as a navigation argument and moves it in and out of a
 * Bundle or a SavedStateHandle under the key selectedSort. Every method first checks at runtime
 * whether SearchResultsSorting implements Parcelable or Serializable, and throws
 * UnsupportedOperationException if it implements neither. Storage therefore works only for those
 * two kinds. Both readers also throw IllegalArgumentException when the key is missing or holds
 * null.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.flights.utils.SearchResultsSorting
import java.io.Serializable

internal data class FilterSortFragmentArgs(
  val selectedSort: SearchResultsSorting
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The argument is stored as Parcelable when possible, otherwise as Serializable
    if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
      // Parcelable is tested first, so a type implementing both interfaces is stored with
      // putParcelable. An enum that is not Parcelable reaches the Serializable branch, because
      // Java enums implement Serializable.
      result.putParcelable("selectedSort", this.selectedSort as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
      result.putSerializable("selectedSort", this.selectedSort as Serializable)
    } else {
      throw UnsupportedOperationException(SearchResultsSorting::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branch order and key as toBundle, so fromSavedStateHandle reads back exactly
   * what this writes.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
      result.set("selectedSort", this.selectedSort as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
      result.set("selectedSort", this.selectedSort as Serializable)
    } else {
      throw UnsupportedOperationException(SearchResultsSorting::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @Suppress("unused")
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterSortFragmentArgs {
      // Set before the read below, so a Parcelable or Serializable value is resolved with a class
      // loader that can see SearchResultsSorting.
      bundle.classLoader = FilterSortFragmentArgs::class.java.classLoader
      val __selectedSort : SearchResultsSorting?
      if (bundle.containsKey("selectedSort")) {
        if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
          // bundle.get returns the stored object whichever branch wrote it. The cast to the
          // nullable type lets a stored null reach the explicit null check below, while a value of
          // another class makes the cast throw ClassCastException.
          __selectedSort = bundle.get("selectedSort") as SearchResultsSorting?
        } else {
          throw UnsupportedOperationException(SearchResultsSorting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedSort == null) {
          throw IllegalArgumentException("Argument \"selectedSort\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSort\" is missing and does not have an android:defaultValue")
      }
      return FilterSortFragmentArgs(__selectedSort)
    }

    @Suppress("unused")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterSortFragmentArgs {
      val __selectedSort : SearchResultsSorting?
      if (savedStateHandle.contains("selectedSort")) {
        if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
          // Reads back whatever toSavedStateHandle stored. As in fromBundle, a key present with a
          // null value fails the check below rather than being treated as missing.
          __selectedSort = savedStateHandle["selectedSort"]
        } else {
          throw UnsupportedOperationException(SearchResultsSorting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedSort == null) {
          throw IllegalArgumentException("Argument \"selectedSort\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSort\" is missing and does not have an android:defaultValue")
      }
      return FilterSortFragmentArgs(__selectedSort)
    }
  }
}
