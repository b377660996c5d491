/*
 * Builds the navigation action that opens flight search results, carrying a TicketsInfo and a
 * fromInfo flag; create() is the only entry point and wraps them in a private data class whose
 * arguments Bundle is rebuilt on each read.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.io.Serializable

public class FlightsSearchDirections private constructor() {
  private data class OpenFlightsSearchResults(
    val ticketsInfo: TicketsInfo,
    val fromInfo: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.openFlightsSearchResults

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at runtime, so TicketsInfo goes in as a Parcelable if it is one,
        // otherwise as a Serializable.
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
          result.putParcelable("ticketsInfo", this.ticketsInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
          result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
        } else {
          // This only surfaces when arguments is read, not when create() is called.
          throw UnsupportedOperationException(TicketsInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromInfo", this.fromInfo)
        return result
      }
  }

  public companion object FlightsSearchFactory {
    public fun create(ticketsInfo: TicketsInfo, fromInfo: Boolean = false): NavDirections =
        OpenFlightsSearchResults(ticketsInfo, fromInfo)
  }
}
