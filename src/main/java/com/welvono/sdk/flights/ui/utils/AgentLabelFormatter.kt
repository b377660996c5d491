package com.welvono.sdk.flights.ui.utils

import com.welvono.sdk.internal.domain.flights.NameDTO

/**
 * Picks the localized name out of a server name map keyed by language code. The user's chosen
 * language wins, then the device language, then English, then whatever entry comes first; a
 * missing map gives "".
 */
internal object AgentLabelFormatter {

    private const val FALLBACK_LANGUAGE = "en"

    fun format(label: Map<String, NameDTO>?, language: String?, default: String?): String =
        pick(label, language, default)?.default.orEmpty()

    fun formatName(name: Map<String, NameDTO>?, language: String?, defaultLanguage: String?): String =
        format(name, language, defaultLanguage)

    fun formatLabel(label: Map<String, NameDTO>?, language: String?, country: String?): String =
        format(label, language, country)

    fun formatAgentLabel(agentLabel: Map<String, NameDTO>?, languageList: String?, allValue: String?): String =
        format(agentLabel, languageList, allValue)

    /** Badge names come as plain strings per language. */
    fun formatBadgeName(badgeTitle: Map<String, String>?, language: String?, defaultLanguage: String?): String =
        pick(badgeTitle, language, defaultLanguage).orEmpty()

    private fun <T> pick(map: Map<String, T>?, language: String?, default: String?): T? {
        if (map.isNullOrEmpty()) return null
        return listOfNotNull(language, default, FALLBACK_LANGUAGE)
            .filter { it.isNotEmpty() }
            .firstNotNullOfOrNull { lang -> map[lang] ?: map[lang.lowercase()] ?: map[lang.substringBefore('-').lowercase()] }
            ?: map.values.first()
    }
}

/** The agent's label in the user's language (see [AgentLabelFormatter.format]). */
internal fun Map<String, NameDTO>.getAgentStringName(language: String?, default: String?): String =
    AgentLabelFormatter.format(this, language, default)

/** The airport's name in the user's language (see [AgentLabelFormatter.format]). */
internal fun Map<String, NameDTO>.labelAgent(language: String?, default: String?): String =
    AgentLabelFormatter.format(this, language, default)

/** The place's name in the user's language (see [AgentLabelFormatter.format]). */
internal fun Map<String, NameDTO>.localizedName(language: String?, default: String?): String =
    AgentLabelFormatter.format(this, language, default)
