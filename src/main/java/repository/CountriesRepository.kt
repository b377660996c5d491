package repository

import com.welvono.sdk.internal.domain.info.CountryDTO

/** The countries list of the info screens. */
internal interface CountriesRepository {

    /** The countries named in [language]; null means the chosen language, else the device one. */
    suspend fun getCountries(language: String?): Result<List<CountryDTO>>
}
