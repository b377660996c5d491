package com.welvono.sdk.flights.ui.utils

/**
 * Texts of one transfer on the ticket card. Empty notes are not shown; with no notes at all the
 * transfer shows only its duration as a summary line.
 */
internal data class TransferTexts(
    val transferTime: String,
    val visaRules: String,
    val baggageTransfer: String,
    val nightTransfer: String,
    val airportChange: String,
    val shortLayover: String,
    val transferDuration: String,
    val city: String,
) {
    val transferTitle: String
        get() = listOf(transferTime, transferDuration).filter { it.isNotEmpty() }.joinToString(", ")

    val transferCode: String
        get() = city

    // Each row's info icon opens the sheet of its note (see detailedFlightDelegate and the ticket card).
    val notice: String get() = airportChange
    val warning: String get() = visaRules
    val hint: String get() = shortLayover
    val alert: String get() = nightTransfer
    val remark: String get() = baggageTransfer

    val isSummary: Boolean
        get() = listOf(notice, warning, hint, alert, remark).all { it.isEmpty() }

    val summary: String
        get() = transferDuration
}
