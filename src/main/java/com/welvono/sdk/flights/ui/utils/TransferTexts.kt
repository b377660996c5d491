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

    val notice: String get() = visaRules
    val warning: String get() = baggageTransfer
    val hint: String get() = nightTransfer
    val alert: String get() = airportChange
    val remark: String get() = shortLayover

    val isSummary: Boolean
        get() = listOf(notice, warning, hint, alert, remark).all { it.isEmpty() }

    val summary: String
        get() = transferDuration
}
