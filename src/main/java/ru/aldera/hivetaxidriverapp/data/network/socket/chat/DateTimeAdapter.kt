/*
 * Converts Joda DateTime to and from ISO 8601 strings for Moshi; reading accepts a date with
 * optional time, writing always emits milliseconds.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class DateTimeAdapter {

    @FromJson
    fun fromJson(json: String): DateTime =
        ISODateTimeFormat.dateOptionalTimeParser().parseDateTime(json)

    @ToJson
    fun toJson(dateTime: DateTime): String =
        ISODateTimeFormat.dateHourMinuteSecondMillis().print(dateTime)

}
