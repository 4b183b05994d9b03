/*
 * News item whose derived properties are recomputed on each access: time reformats dateNat, and
 * contents splits text into text and image parts.
 */
package news

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class CarFleetNewsItem(
    val addDate: Long,
    val kind: Int,
    val dateNat: String,
    val title: String? = null,
    val text: String,
    val id: Long = 0
) {

    /**
     * dateNat is parsed by DateTime.parse, which throws on text it cannot read, then printed as
     * day.month.year hours:minutes.
     */
    val time: String
        get() = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").print(DateTime.parse(dateNat))

    // Parts starting with "https" are image links, the rest is text
    val contents: List<Content>?
        get() = text.split("<img>").filter { it.isNotEmpty() }.map {
            // Empty pieces are dropped, so "A<img><img>B" yields two TextContent parts, A and B.
            if (it.startsWith("https")) Content.ImageContent(it) else Content.TextContent(it)
        }

    sealed class Content {
        data class TextContent(val value: String) : Content()
        data class ImageContent(val value: String) : Content()
    }
}
