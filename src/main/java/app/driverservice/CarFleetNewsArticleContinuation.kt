/*
 * Converts a socket article into a fleet news record and stores it through the interactor's
 * repository when invoked.
 */
package app.driverservice

import news.CarFleetNews
import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Article

internal class CarFleetNewsArticleContinuation(
    private val interactor: DriverServiceInteractor,
    private val article: WS_Article,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The article id is widened to Long, and the last constructor flag is always true for
        // records built from articles.
        interactor.repository.insertNews(CarFleetNews(article.articleId.toLong(), article.title, article.content, article.date, true))
    }
}
