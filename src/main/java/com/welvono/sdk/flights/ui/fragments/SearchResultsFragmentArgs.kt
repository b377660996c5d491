/*
 * Packs and unpacks the search results arguments: a required ticketsInfo and an optional fromInfo
 * flag that defaults to false. The Bundle pair and the SavedStateHandle pair write and read the
 * same two keys, so each from-method restores what the matching to-method wrote. ticketsInfo
 * follows a strict rule, where a missing value and a null value both throw
 * IllegalArgumentException. fromInfo falls back to false when its key is absent.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.io.Serializable

/**
 * The constructor default of false matches the fallback that both readers use when the fromInfo
 * key is absent.
 */
data class SearchResultsFragmentArgs(
    val ticketsInfo: TicketsInfo,
    val fromInfo: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.putParcelable("ticketsInfo", this.ticketsInfo)
        } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                    TicketsInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // fromInfo is always written, even when false, so values produced by toBundle never rely
        // on the reader's fallback.
        result.putBoolean("fromInfo", this.fromInfo)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.set("ticketsInfo", this.ticketsInfo)
        } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.set("ticketsInfo", this.ticketsInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                    TicketsInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Stored as a boxed Boolean; fromSavedStateHandle treats a stored null as an error rather
        // than as false.
        result.set("fromInfo", this.fromInfo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsFragmentArgs {
            bundle.classLoader = SearchResultsFragmentArgs::class.java.classLoader
            val __ticketsInfo : TicketsInfo?
            if (bundle.containsKey("ticketsInfo")) {
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    // A stored null survives this nullable cast and is caught by the null check
                    // that follows.
                    __ticketsInfo = bundle.get("ticketsInfo") as TicketsInfo?
                } else {
                    throw UnsupportedOperationException(
                            TicketsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and " +
                    "does not have an android:defaultValue")
            }
            if (__ticketsInfo == null) {
                throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null " +
                    "but was passed a null value.")
            }
            val __fromInfo : Boolean
            // getBoolean alone cannot tell a stored false from a missing key, so containsKey is
            // checked first; both paths still end at false. For example, a Bundle holding only
            // ticketsInfo yields fromInfo = false.
            if (bundle.containsKey("fromInfo")) {
                __fromInfo = bundle.getBoolean("fromInfo")
            } else {
                __fromInfo = false
            }
            return SearchResultsFragmentArgs(__ticketsInfo, __fromInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SearchResultsFragmentArgs {
            val __ticketsInfo : TicketsInfo?
            if (savedStateHandle.contains("ticketsInfo")) {
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    __ticketsInfo = savedStateHandle.get("ticketsInfo")
                } else {
                    throw UnsupportedOperationException(
                            TicketsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and " +
                    "does not have an android:defaultValue")
            }
            if (__ticketsInfo == null) {
                throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null " +
                    "but was passed a null value")
            }
            // Declared nullable because SavedStateHandle returns null both for an absent key and
            // for a stored null; the contains check separates the two cases.
            val __fromInfo : Boolean?
            if (savedStateHandle.contains("fromInfo")) {
                __fromInfo = savedStateHandle["fromInfo"]
                // A present but null fromInfo throws here, whereas fromBundle would have read
                // false through getBoolean.
                if (__fromInfo == null) {
                    throw IllegalArgumentException("Argument \"fromInfo\" of type boolean does " +
                        "not support null values")
                }
            } else {
                // An absent key gets the same default as the constructor.
                __fromInfo = false
            }
            return SearchResultsFragmentArgs(__ticketsInfo, __fromInfo)
        }
    }
}
