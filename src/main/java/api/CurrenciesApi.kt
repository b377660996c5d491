package api

/** The currencies endpoints of the travel API, as the SDK's Retrofit creates them. */
interface CurrenciesApi
