package com.welvono.sdk.internal.core.utils

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Writes the date as a zero-padded year-month-day string, the same ISO form that
 * LocalDateDeserializer parses, so values round-trip through Gson unchanged.
 */
internal class LocalDateSerializer : JsonSerializer<LocalDate> {

    override fun serialize(
        src: LocalDate,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {

        return JsonPrimitive(src.format(DateTimeFormatter.ISO_LOCAL_DATE))

    }

}
