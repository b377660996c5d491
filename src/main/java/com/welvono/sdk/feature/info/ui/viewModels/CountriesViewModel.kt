/*
 * Loads the countries for a country picker and turns them into display items: reduce() maps each
 * CountriesIntention to a new CountriesState, and work that finishes later, such as the repository
 * call or a filtered rebuild, reports back by sending another intention instead of changing state
 * directly. The state keeps the raw countries for searching and rebuilding, alongside the items
 * shown. While a load or search runs, the items are a shared list of skeleton placeholders.
 */
package com.welvono.sdk.feature.info.ui.viewModels

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.welvono.sdk.R
import com.welvono.sdk.feature.info.ui.builders.CountryItemsBuilder
import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import app.item.ErrorItem
import app.item.SearchSkeletonItem
import app.item.SpacerItem
import app.item.ZeroDataItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.ApiError.HttpError as ApiException
import repository.CountriesRepository
import java.util.Locale

/**
 * The Context is kept to resolve theme colors for error items.
 */
@SuppressLint("StaticFieldLeak")
internal class CountriesViewModel(
    private val context: Context,
    private val repository: CountriesRepository,
    private val itemBuilder: CountryItemsBuilder,
) : BaseViewModel<CountriesViewModel.CountriesIntention, CountriesViewModel.CountriesState, CountriesViewModel.CountriesEffect>() {
    override val _state: MutableStateFlow<CountriesState> = MutableStateFlow(CountriesState())

    /**
     * Filled once in init and handed to every state that needs a loading look, so the same list
     * instance is reused.
     */
    private val placeholders = mutableListOf<Item>()

    private fun getCountries(language: String? = null) {
        // Runs in viewModelScope, so the result arrives after reduce() has already returned the
        // placeholder state.
        viewModelScope.launch {
            repository
                .getCountries(language)
                .onSuccess {
                    // A successful but empty response is shown as an error item with a bare
                    // Throwable, just like a failure.
                    if (it.isNotEmpty()) {
                        val items = itemBuilder.buildCountryItems(it)
                        // Countries are sent before items so search and rebuild can work from the
                        // stored list.
                        intentions.trySend(CountriesIntention.CountriesLoaded(it))
                        intentions.trySend(CountriesIntention.ItemsLoaded(items))
                    } else {
                        intentions.trySend(
                            CountriesIntention.ErrorShown(
                                ErrorItem(
                                    throwable = Throwable(),
                                    backgroundColor =
                                        context.getColorFromAttr(
                                            R.attr.ta_elevationSurface2,
                                        ),
                                ),
                            ),
                        )
                    }
                }.onFailure {
                    // A forbidden response for the requested language is retried in English
                    if (it is ApiException && it.code == 403 && language != Locale.ENGLISH.language) {
                        // Trace: a first call with language null gets a 403 and retries with en;
                        // if that also gets a 403, language now equals en, so the error item is
                        // shown and the retry happens only once.
                        getCountries(Locale.ENGLISH.language)
                    } else {
                        intentions.trySend(
                            CountriesIntention.ErrorShown(
                                error =
                                    ErrorItem(
                                        throwable = it,
                                        backgroundColor =
                                            context.getColorFromAttr(
                                                R.attr.ta_elevationSurface2,
                                            ),
                                    ),
                            ),
                        )
                    }
                }
        }
    }

    private fun showCountries(
        countries: List<CountryDTO>,
        query: String,
    ) {
        // Filtering reads the countries already in state, so a query typed before the first load
        // finishes filters an empty list.
        val items = itemBuilder.buildFilteredCountryItems(countries, query)
        // A lone SpacerItem is treated as no matches and replaced with the zero-data item.
        if (items.size == 1 && items.single() is SpacerItem) {
            intentions.trySend(
                CountriesIntention.ItemsLoaded(
                    items =
                        listOf(
                            ZeroDataItem(
                                slotIndex = R.drawable.ta_img_zero_data,
                                slotKey = R.string.ta_default_zero_data_title,
                                payloadVersion = R.string.ta_default_zero_data_subtitle,
                            ),
                        ),
                ),
            )
        } else {
            intentions.trySend(
                CountriesIntention.ItemsLoaded(items),
            )
        }
    }

    /**
     * Side effects started here finish later and come back as new intentions, so each branch
     * returns the state to show right now.
     */
    override fun reduce(intention: CountriesIntention): CountriesState {
        val currentState = state.value
        return when (intention) {
            is CountriesIntention.CountriesLoaded -> {
                currentState.copy(countries = intention.countries)
            }

            is CountriesIntention.LoadIntention -> {
                getCountries()
                // Shows skeleton rows until CountriesLoaded and ItemsLoaded, or ErrorShown,
                // arrive.
                currentState.copy(items = placeholders)
            }

            is CountriesIntention.RebuildIntention -> {
                // Rebuilds the unfiltered list from stored countries, so any active search query
                // is dropped.
                currentState.copy(
                    items = itemBuilder.buildCountryItems(currentState.countries),
                )
            }

            is CountriesIntention.SearchQueryChanged -> {
                showCountries(currentState.countries, intention.query)
                // The filtered items were already sent as ItemsLoaded; placeholders show only
                // until that intention is reduced.
                currentState.copy(items = placeholders)
            }

            is CountriesIntention.LanguageChanged -> {
                itemBuilder.selectCountry(currentState.countries, intention.language)
                // Returns the state unchanged; any effect of the selection depends on the item
                // builder.
                currentState
            }

            is CountriesIntention.ErrorShown -> {
                currentState.copy(items = listOf(intention.error))
            }

            is CountriesIntention.ItemsLoaded -> {
                currentState.copy(items = intention.items)
            }
        }
    }

    data class CountriesState(
        val items: List<Item> = emptyList(),
        val countries: List<CountryDTO> = emptyList(),
    )

    sealed class CountriesIntention {
        object LoadIntention : CountriesIntention()

        object RebuildIntention : CountriesIntention()

        class SearchQueryChanged(val query: String) : CountriesIntention()

        class CountriesLoaded(val countries: List<CountryDTO>) : CountriesIntention()

        class ErrorShown(val error: ErrorItem) : CountriesIntention()

        class LanguageChanged(val language: String) : CountriesIntention()

        class ItemsLoaded(val items: List<Item>) : CountriesIntention()
    }

    sealed class CountriesEffect

    init {
        // Ten skeleton rows; this runs after the placeholders initializer because initializers and
        // init blocks run in declaration order.
        repeat(10) { placeholders += SearchSkeletonItem() }
    }
}
