/*
 * Builds the affiliate flight search request from a TicketsInfo, taking language, country and
 * currency from stored preferences and using the injected fallback string when language or country
 * is missing. buildSearchRequest puts the outbound direction, an optional return direction, the
 * passengers and the trip class into search params. It then hands those params, with source,
 * marker and currency, to buildRequestSignature. That method joins the API key, the request
 * settings and each param field with colons in a fixed order, then hashes the result with md5Hex.
 * If no currency is stored, a default one is created and saved to preferences before the signature
 * reads it back.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.utils.InitialCurrencies
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.ClientFeaturesRequestDTO
import com.welvono.sdk.internal.domain.flights.DirectionsRequestDTO
import com.welvono.sdk.internal.domain.flights.PassengersRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchAffiliateRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchParamsRequestDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.utils.DateFormatters
import kotlinx.coroutines.flow.MutableStateFlow
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.text.Charsets

/**
 * fallbackValue is read each time it is used, so the flow's current value fills any missing
 * language or country.
 */
internal class SearchAffiliateRequestFactory(
    private val context: Context,
    private val prefs: CommonPreferences,
    @DefaultValueQualifier private val fallbackValue: MutableStateFlow<String>,
) {
    /**
     * Requires from, to and the departure date to be set; the non-null assertions throw
     * NullPointerException otherwise. A null returnDate gives a one-way request with one
     * direction.
     */
    fun buildSearchRequest(info: TicketsInfo): SearchAffiliateRequestDTO {
        val from = info.from!!
        val to = info.to!!
        val departDate = info.dates.departDate!!
        val returnDate = info.dates.returnDate
        val passengersInfo = info.passengersInfo

        // An endpoint counts as an airport only if its type is AIRPORT and its iata equals its
        // cityCode or it has no cityCode. For example, an AIRPORT with iata ABC and cityCode XYZ
        // gives false.
        val departDirection = DirectionsRequestDTO(
            date = departDate.format(DateFormatters.isoDateFormatter),
            destination = to.iata,
            origin = from.iata,
            isDestinationAirport = to.type == Type.AIRPORT && (to.iata == to.cityCode || to.cityCode == null),
            isOriginAirport = from.type == Type.AIRPORT && (from.iata == from.cityCode || from.cityCode == null),
        )
        // Swaps origin and destination, and their airport flags, so the return leg mirrors the
        // outbound leg.
        val returnDirection = returnDate?.let { date ->
            DirectionsRequestDTO(
                date = date.format(DateFormatters.isoDateFormatter),
                destination = from.iata,
                origin = to.iata,
                isDestinationAirport = from.type == Type.AIRPORT && (from.iata == from.cityCode || from.cityCode == null),
                isOriginAirport = to.type == Type.AIRPORT && (to.iata == to.cityCode || to.cityCode == null),
            )
        }

        val passengers = PassengersRequestDTO(
            adults = passengersInfo.adultsCount,
            children = passengersInfo.childrenCount,
            infants = passengersInfo.babiesCount,
        )

        // Departure must come first because buildRequestSignature reads index 0 and then index 1.
        val directions = buildList {
            add(departDirection)
            if (returnDirection != null) {
                add(returnDirection)
            }
        }

        val params = SearchParamsRequestDTO(
            directions = directions,
            passengers = passengers,
            tripClass = passengersInfo.flightType.tripClass,
        )

        val localization = prefs.getSelectedLanguage() ?: fallbackValue.value
        val source = "wlapp:android.${context.packageName}"
        val marker = "${TravelSdk.config.marker}.${context.packageName}"
        val currency = prefs.getSelectedCurrency()?.code ?: run {
            prefs.setCurrencyAutoSelected(true)
            val currency = InitialCurrencies.createDefaultCurrency(context)
            prefs.setSelectedCurrency(currency)
            currency.code
        }
        val signatureCountryCode = prefs.getSelectedCountry()?.code ?: fallbackValue.value
        val clientFeatures = ClientFeaturesRequestDTO(
            isPriceCalendarAvailable = true
        )
        // The value 1 here, and isPriceCalendarAvailable = true above, are repeated as literals in
        // the signature, so a change to either needs the same change there.
        val onlinePartners = mapOf(localization to 1)
        val country = prefs.getSelectedCountry()?.code ?: fallbackValue.value
        val signatureCurrencyCode = prefs.getSelectedCurrency()!!.code

        val signature = buildRequestSignature(
            source = source,
            marker = marker,
            currencyCode = signatureCurrencyCode,
            params = params
        )

        return SearchAffiliateRequestDTO(
            signatureCountryCode,
            clientFeatures,
            source,
            marker,
            currency,
            onlinePartners,
            country,
            params,
            signature
        )
    }

    // MD5 of the colon-joined request fields
    private fun buildRequestSignature(
        source: String,
        marker: String,
        currencyCode: String,
        params: SearchParamsRequestDTO
    ) : String {
        val apiKey = TravelSdk.config.apiKey

        val localization = prefs.getSelectedCountry()?.code ?: fallbackValue.value
        val country = prefs.getSelectedCountry()?.code ?: fallbackValue.value

        // A one-way search joins 17 fields: 8 settings, 5 direction fields, 3 passenger counts and
        // the trip class. A round trip joins 22.
        val signatureString = buildString {

            append(apiKey).append(':')
            append(localization).append(':')
            append(true).append(':')
            append(currencyCode).append(':')

            append(source).append(':')
            append(1).append(':')
            append(marker).append(':')
            append(country).append(':')

            append(params.directions.first().date).append(':')
            append(params.directions.first().destination).append(':')
            append(params.directions.first().isDestinationAirport).append(':')
            append(params.directions.first().isOriginAirport).append(':')
            append(params.directions.first().origin).append(':')

            // The return leg's fields are added only when a second direction exists, in the same
            // order as the first leg.
            if (params.directions.size > 1) {
                append(params.directions[1].date).append(':')
                append(params.directions[1].destination).append(':')
                append(params.directions[1].isDestinationAirport).append(':')
                append(params.directions[1].isOriginAirport).append(':')
                append(params.directions[1].origin).append(':')
            }

            append(params.passengers.adults).append(':')
            append(params.passengers.children).append(':')
            append(params.passengers.infants).append(':')

            // Trip class is the last field, so the string has no trailing colon.
            append(params.tripClass)
        }

        return signatureString.md5Hex()
    }

    private fun String.md5Hex(): String {
        val md = MessageDigest.getInstance("MD5")
        val bytes = md.digest(this.toByteArray(Charsets.UTF_8))
        // BigInteger with signum 1 reads the digest as positive, and toString(16) drops leading
        // zeros. A digest starting with byte 0x0a would lose a digit without the padding back to
        // 32 characters.
        val hex = BigInteger(1, bytes).toString(16)
        return hex.padStart(32, '0')
    }

}
