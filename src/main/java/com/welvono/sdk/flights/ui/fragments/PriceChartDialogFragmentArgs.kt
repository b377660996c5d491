/*
 * Packs and unpacks the single required ticketsInfo argument of the price chart dialog, either
 * through a Bundle or through a SavedStateHandle. toBundle and fromBundle form one round trip, and
 * toSavedStateHandle and fromSavedStateHandle form another. Both pairs share the key ticketsInfo
 * and the rule that the value must be present and non-null. Reading fails with
 * IllegalArgumentException rather than returning a default, because the argument has none.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.io.Serializable

data class PriceChartDialogFragmentArgs(
    val ticketsInfo: TicketsInfo
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            // Passing ticketsInfo to putParcelable without a cast only compiles when TicketsInfo
            // is a Parcelable subtype, so this first branch is the one that runs.
            result.putParcelable("ticketsInfo", this.ticketsInfo)
        } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                    TicketsInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            // SavedStateHandle accepts any value through set, so the branches here only decide
            // whether to cast; the stored object is the same either way.
            result.set("ticketsInfo", this.ticketsInfo)
        } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.set("ticketsInfo", this.ticketsInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                    TicketsInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriceChartDialogFragmentArgs {
            // Assigned before the first read so that unparcelling TicketsInfo uses the loader that
            // knows this class.
            bundle.classLoader = PriceChartDialogFragmentArgs::class.java.classLoader
            val __ticketsInfo : TicketsInfo?
            if (bundle.containsKey("ticketsInfo")) {
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    // The cast accepts null, so an explicit null stored under the key passes here
                    // and is rejected by the check below; a value of another type fails with
                    // ClassCastException.
                    __ticketsInfo = bundle.get("ticketsInfo") as TicketsInfo?
                } else {
                    throw UnsupportedOperationException(
                            TicketsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // There is no default, so a Bundle without the key is rejected outright; for
                // example, an empty Bundle() ends here.
                throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and " +
                    "does not have an android:defaultValue")
            }
            if (__ticketsInfo == null) {
                throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null " +
                    "but was passed a null value.")
            }
            return PriceChartDialogFragmentArgs(__ticketsInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PriceChartDialogFragmentArgs {
            val __ticketsInfo : TicketsInfo?
            if (savedStateHandle.contains("ticketsInfo")) {
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    // Unlike fromBundle, no class loader is set and no cast is written; the
                    // expected type comes from the declared TicketsInfo? variable.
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
            return PriceChartDialogFragmentArgs(__ticketsInfo)
        }
    }
}
