/*
 * Turns a list of CountryDTO into sorted country picker rows, checks the row whose code matches
 * the country stored in CommonPreferences, and always appends a spacer row last. buildCountryItems
 * first stores a country taken from the device locale when none is stored yet, while
 * buildFilteredCountryItems only reads the stored country and keeps names containing the query.
 * selectCountry writes the chosen country and the user-selected flag to preferences, so the next
 * build checks that row.
 */
package com.welvono.sdk.feature.info.ui.builders

import android.content.Context
import app.currency2.CountryItem
import app.item.SpacerItem
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.flow.MutableStateFlow

internal class CountryItemsBuilder(
    private val context: Context,
    private val prefs: CommonPreferences,
    @DefaultValueQualifier private val stringProvider: MutableStateFlow<String>,
) {
    companion object {
        private const val SPACER_HEIGHT = 48
    }

    fun buildCountryItems(list: List<CountryDTO>): List<Item> {
        // Falls back to the device locale's country when nothing has been selected yet
        val selectedCountry = if (prefs.selectedCountry == null) {
            // preselectCurrentCountry writes to prefs, so the re-read below sees the locale match,
            // or still null when no code matches, which leaves every row unchecked.
            preselectCurrentCountry(list)
            prefs.selectedCountry
        } else {
            prefs.selectedCountry
        }
        val items = mutableListOf<Item>()
        // An empty name falls back to the English translation, and to an empty string when there
        // is none.
        list.forEach {
            items.add(
                CountryItem(
                    code = it.code,
                    name = if (it.name.isEmpty()) it.nameTranslations?.en ?: "" else it.name,
                    isChecked = it.code == selectedCountry?.code,
                ),
            )
        }
        // Sorting ignores case by displayed name, and the spacer is added after sorting so it
        // stays the last row; the comparator's casts hold because only CountryItem rows exist at
        // this point.
        return items
            .sortedWith(SortedItemComparator())
            .toMutableList()
            .also {
                it.add(SpacerItem(spaceHeight = SPACER_HEIGHT))
            }
    }

    fun buildFilteredCountryItems(
        list: List<CountryDTO>,
        query: String,
    ): List<Item> {
        val selectedCountry = prefs.selectedCountry
        // The query is matched case-insensitively against the same fallback name that is shown, so
        // an empty query keeps every country.
        return list
            .filter { it.name.ifEmpty { it.nameTranslations?.en ?: "" }.contains(query, ignoreCase = true) }
            .map {
                CountryItem(
                    code = it.code,
                    name = it.name.ifEmpty { it.nameTranslations?.en ?: "" },
                    isChecked = it.code == selectedCountry?.code,
                )
            }
            .sortedWith(FilteredItemComparator())
            .toMutableList<Item>()
            .also {
                it.add(SpacerItem(spaceHeight = SPACER_HEIGHT))
            }
    }

    private class SortedItemComparator : Comparator<Item> {
        override fun compare(
            lhs: Item,
            rhs: Item,
        ): Int = compareValues(
            (lhs as CountryItem).name.lowercase(),
            (rhs as CountryItem).name.lowercase(),
        )
    }

    private class FilteredItemComparator : Comparator<Item> {
        override fun compare(
            lhs: Item,
            rhs: Item,
        ): Int = compareValues(
            (lhs as CountryItem).name.lowercase(),
            (rhs as CountryItem).name.lowercase(),
        )
    }

    fun selectCountry(
        list: List<CountryDTO>,
        code: String,
    ) {
        // A code absent from the list gives null here, which is passed to setSelectedCountry as
        // is.
        val selectedCountry = list.find { it.code == code }
        prefs.setCountrySelectedByUser(true)
        prefs.setSelectedCountry(selectedCountry)
    }

    private fun preselectCurrentCountry(list: List<CountryDTO>) {
        // Takes the primary locale's region code, e.g. "US" for en-US, and compares it directly
        // with CountryDTO.code.
        val currentLocale = context.resources.configuration.locales[0].country
        val selectedCountry = list.find { it.code == currentLocale }
        // Unlike selectCountry, this leaves the user-selected flag untouched.
        prefs.setSelectedCountry(selectedCountry)
    }
}
