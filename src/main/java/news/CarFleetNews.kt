/*
 * Immutable news article with id, optional title, content, date text and read flag.
 */
package news

data class CarFleetNews(
    val articleId: Long,
    val title: String?,
    val content: String,
    val date: String,
    val isRead: Boolean
)
