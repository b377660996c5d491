/*
 * Turns three calendar price queries into Result values by sending the raw query string to the
 * matching CalendarPricesApi call and passing the response to handleResponse. Each method maps
 * only the body with its own converter and ignores the second lambda argument. Result wrapping and
 * failure handling come from handleResponse.
 */
package com.welvono.sdk.flights.usecases.impl

import api.CalendarPricesApi
import com.welvono.sdk.flights.services.response.toDomain
import com.welvono.sdk.flights.services.response.toReturnCalendarPricesDTO
import com.welvono.sdk.flights.services.response.toDTO
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPricesDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnCalendarPricesDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnChartPricesDTO
import com.welvono.sdk.internal.network.utils.handleResponse
import usecase.CalendarPricesUseCase

internal class CalendarPricesUseCaseImpl(
    private val api: CalendarPricesApi,
) : CalendarPricesUseCase {

    override suspend fun getCalendarPrices(query: String): Result<CalendarPricesDTO> {
        return api.getCalendarPrices(query)
            .handleResponse { body, _ ->
                body.toDomain()
            }
    }

    override suspend fun getReturnChartPrices(
        query: String,
    ): Result<ReturnChartPricesDTO> {
        return api.getReturnChartPrices(query)
            .handleResponse { body, _ ->
                body.toDTO()
            }
    }

    /**
     * This method maps with toReturnCalendarPricesDTO instead of toDTO, so the two return-price
     * calls yield different DTO types.
     */
    override suspend fun getReturnCalendarPrices(
        query: String
    ): Result<ReturnCalendarPricesDTO> {
        return api.getReturnCalendarPrices(query)
            .handleResponse { body, _ -> body.toReturnCalendarPricesDTO() }
    }
}
