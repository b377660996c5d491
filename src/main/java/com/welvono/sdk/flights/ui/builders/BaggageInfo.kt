/*
 * Plain holder for the three display strings of one leg's baggage.
 */
package com.welvono.sdk.flights.ui.builders

class BaggageInfo(
    val baggageText: String,
    val handbagText: String,
    val dimensionsText: String,
)
