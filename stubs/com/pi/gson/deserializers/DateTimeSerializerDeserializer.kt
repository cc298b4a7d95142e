// Working replacement for the maker's Gson adapter: Joda DateTime written and read as text with the
// given formatter.
package com.pi.gson.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

class DateTimeSerializerDeserializer(private val formatter: DateTimeFormatter) :
    JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(formatter.print(src))

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime =
        try {
            formatter.parseDateTime(json.asString)
        } catch (e: IllegalArgumentException) {
            throw JsonParseException(e)
        }
}
