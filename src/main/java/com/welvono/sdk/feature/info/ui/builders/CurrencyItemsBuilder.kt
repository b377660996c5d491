/*
 * Builds currency picker rows from CommonPreferences: the full cached list, a short list built
 * from the InitialCurrencies entries, and query-filtered cached results, each checking the row
 * whose code equals the stored selected currency. buildInitialCurrencyItems adds a checked row
 * when no entry matches, either the default currency's row or an extra row for the stored
 * currency. withTrailingSpacer wraps any of these lists with an optional auto-selected header and
 * a closing spacer. selectCurrency stores a currency taken from the cache or built from
 * InitialCurrencies, then marks it as chosen by the user and clears the auto-selected flag.
 */
package com.welvono.sdk.feature.info.ui.builders

import android.content.Context
import app.currency2.AutoSelectedCurrencyItem
import app.currency2.CurrencyItem
import app.currency2.ShowAllCurrencyItem
import app.item.SpacerItem
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.utils.InitialCurrencies
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.getCurrencyNameRes

internal class CurrencyItemsBuilder(
    private val context: Context,
    private val prefs: CommonPreferences,
) {
    private companion object {
        private const val SPACER_HEIGHT = 48
    }

    /**
     * Sorts cached currencies by name in plain String order, which is case-sensitive, then copies
     * each field into a new CurrencyDTO for its row.
     */
    fun buildCurrencyItems(): List<Item> {
        val currentCurrency = prefs.selectedCurrency
        val currencies = prefs.cachedCurrencies
        return currencies
            .sortedWith(CurrencyDtoNameComparator())
            .map {
                CurrencyItem(
                    currency = CurrencyDTO(
                        code = it.code,
                        name = it.name,
                        sign = it.sign,
                        format = it.format,
                        popular = it.popular,
                        abbreviation = it.abbreviation,
                    ),
                    isChecked = it.code == currentCurrency?.code,
                )
            }
    }

    /**
     * Initial entries take their names from string resources via getCurrencyNameRes, and are
     * always popular with no abbreviation.
     */
    fun buildInitialCurrencyItems(): List<Item> {
        val currentCurrency = prefs.selectedCurrency
        val initialCurrencyItems = InitialCurrencies.entries
            .map {
                CurrencyItem(
                    currency = CurrencyDTO(
                        code = it.code,
                        name = context.getString(it.getCurrencyNameRes()),
                        sign = it.sign,
                        format = it.format,
                        popular = true,
                        abbreviation = null,
                    ),
                    isChecked = it.code == currentCurrency?.code,
                )
            }
            .toMutableList()
        // Nothing checked: mark the default currency, or append the selected one if it isn't an initial currency
        if (initialCurrencyItems.find { it.isChecked } == null) {
            // With no stored currency, the row whose code equals the default currency's code is
            // replaced by a copy with isChecked set.
            if (currentCurrency == null) {
                InitialCurrencies.createDefaultCurrency(context).let { defaultCurrency ->
                    initialCurrencyItems.indexOfFirst { it.currency.code == defaultCurrency.code }.let { index ->
                        initialCurrencyItems[index] = initialCurrencyItems[index].copy(isChecked = true)
                    }
                }
            } else {
                // A stored currency that is not an initial entry is appended as an extra checked
                // row, so the list grows to the entry count plus one.
                initialCurrencyItems.add(
                    CurrencyItem(
                        currency = CurrencyDTO(
                            code = currentCurrency.code,
                            name = currentCurrency.name,
                            sign = currentCurrency.sign,
                            format = currentCurrency.format,
                            popular = currentCurrency.popular,
                            abbreviation = currentCurrency.abbreviation,
                        ),
                        isChecked = true,
                    ),
                )
            }
        }
        // Sorting runs after any appended row, so that row takes its place by name; the show-all
        // row comes last and only when the cache holds currencies.
        return mutableListOf<Item>().apply {
            addAll(initialCurrencyItems.sortedWith(CurrencyItemNameComparator()))
            if (prefs.cachedCurrencies.isNotEmpty()) {
                add(ShowAllCurrencyItem())
            }
        }
    }

    /**
     * The header goes to index 0 and the spacer at the end, so a 3-row list with auto-selection on
     * becomes 5 rows.
     */
    fun withTrailingSpacer(list: List<Item>): List<Item> {
        return list.toMutableList().apply {
            if (prefs.isCurrencyAutoSelected) {
                add(0, AutoSelectedCurrencyItem())
            }
            add(SpacerItem(spaceHeight = SPACER_HEIGHT))
        }
    }

    fun filterCurrencyItems(query: String): List<Item> {
        val currentCurrency = prefs.selectedCurrency
        return prefs.cachedCurrencies.filter {
            // Code and name are both lowercased, so "us" matches code "USD"; an empty query keeps
            // every cached currency.
            it.code.lowercase().contains(query.lowercase()) ||
                it.name.lowercase().contains(query.lowercase())
        }.map {
            CurrencyItem(
                currency = CurrencyDTO(
                    code = it.code,
                    name = it.name,
                    sign = it.sign,
                    format = it.format,
                    popular = it.popular,
                    abbreviation = it.abbreviation,
                ),
                isChecked = it.code == currentCurrency?.code,
            )
        }
    }

    /**
     * Orders rows by currency name in case-sensitive String order.
     */
    private class CurrencyItemNameComparator : Comparator<CurrencyItem> {
        override fun compare(
            lhs: CurrencyItem,
            rhs: CurrencyItem,
        ): Int = compareValues(
            lhs.currency.name,
            rhs.currency.name,
        )
    }

    private class CurrencyDtoNameComparator : Comparator<CurrencyDTO> {
        override fun compare(
            lhs: CurrencyDTO,
            rhs: CurrencyDTO,
        ): Int = compareValues(
            lhs.name,
            rhs.name,
        )
    }

    fun selectCurrency(currencyCode: String) {
        // The cache is searched first; the fallback builds the DTO exactly as
        // buildInitialCurrencyItems does, so the stored value matches that row's code and name.
        val currency = prefs.cachedCurrencies.firstOrNull { it.code == currencyCode }
        when (currency) {
            null ->
                InitialCurrencies.entries.firstOrNull { it.code == currencyCode }!!.let {
                    prefs.setSelectedCurrency(
                        CurrencyDTO(
                            code = it.code,
                            name = context.getString(it.getCurrencyNameRes()),
                            sign = it.sign,
                            format = it.format,
                            popular = true,
                            abbreviation = null,
                        ),
                    )
                }
            else -> prefs.setSelectedCurrency(currency)
        }
        // Both flags are set only after the currency is stored.
        prefs.setCurrencySelectedByUser(true)
        prefs.setCurrencyAutoSelected(false)
    }
}
