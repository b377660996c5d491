package repositories

import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO

/** The direct-flight schedule of a ticket (TicketCardUseCaseImpl). */
internal interface ResultsRepository {

    /** Sends [query] (the JSON text {"query": "..."}) to the tickets host [url]. */
    suspend fun getTicketSchedule(url: String, query: String): Result<TicketScheduleResponseDTO>
}
