/*
 * Passes the url and query to the api unchanged, and maps a successful body with
 * toTicketScheduleResponseDTO; handleResponse turns the outcome into a Result.
 */
package com.welvono.sdk.flights.usecases.impl

import api.TicketCardApi
import com.welvono.sdk.flights.services.response.toTicketScheduleResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO
import com.welvono.sdk.internal.network.utils.handleResponse
import repositories.ResultsRepository

/** The direct-flight schedule of a ticket, asked of the search's tickets host. */
internal class TicketCardUseCaseImpl(
    private val api: TicketCardApi,
) : ResultsRepository {

    override suspend fun getTicketSchedule(
        url: String,
        query: String,
    ): Result<TicketScheduleResponseDTO> {
        // The response headers are not read here.
        return api.getTicketSchedule(url, query)
            .handleResponse { body, _ -> body.toTicketScheduleResponseDTO() }
    }
}
