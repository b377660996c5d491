/*
 * Converts Gson-parsed currency entries into domain CurrencyDTO values. Every body field is
 * nullable because Gson leaves absent JSON keys unset, so toCurrencyList decides which entries
 * survive.
 */
package models

import com.google.gson.annotations.SerializedName
import com.welvono.sdk.internal.domain.info.AbbreviationDTO
import com.welvono.sdk.internal.domain.info.CurrencyDTO

/** One currency of GET /currencies. Entries without code, name or sign are dropped. */
class CurrencyResponseBody(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("sign") val sign: String?,
    @SerializedName("format") val format: String?,
    @SerializedName("popular") val popular: Boolean?,
    @SerializedName("abbreviation") val abbreviation: AbbreviationResponseBody?,
)

/** How large amounts are shortened: divide by [divider], keep [fractionDigits], add [suffix]. */
class AbbreviationResponseBody(
    @SerializedName("divider") val divider: Long?,
    @SerializedName("fraction_digits") val fractionDigits: Int?,
    @SerializedName("suffix") val suffix: String?,
)

/**
 * Input order is kept; for example, three bodies whose second lacks a sign give two DTOs, the
 * first and the third.
 */
fun List<CurrencyResponseBody>.toCurrencyList(): List<CurrencyDTO> = mapNotNull { body ->
    val code = body.code ?: return@mapNotNull null
    val name = body.name ?: return@mapNotNull null
    val sign = body.sign ?: return@mapNotNull null
    /**
     * The remaining fields may stay null, and an abbreviation object is copied field by field,
     * nulls included.
     */
    CurrencyDTO(
        code = code,
        name = name,
        sign = sign,
        format = body.format,
        popular = body.popular,
        abbreviation = body.abbreviation?.let { AbbreviationDTO(it.divider, it.fractionDigits, it.suffix) },
    )
}
