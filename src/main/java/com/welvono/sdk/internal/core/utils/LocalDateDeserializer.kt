/*
 * Gson deserializer that reads a JSON string as an ISO year-month-day LocalDate. A non-primitive
 * element or malformed text throws instead of producing null.
 */
package com.welvono.sdk.internal.core.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDate

internal class LocalDateDeserializer : JsonDeserializer<LocalDate> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): LocalDate {

        return LocalDate.parse(json.asJsonPrimitive.asString)

    }

}
