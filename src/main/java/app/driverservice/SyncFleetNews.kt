/*
 * Runs as a suspending function on the IO dispatcher, removing stale stored entries before adding
 * new ones.
 */
package app.driverservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.domain.bus.BusWSCarFleetNews

// Brings the locally stored fleet news in line with the articles the server sent
internal class SyncFleetNews(
    private val event: BusWSCarFleetNews,
    private val interactor: DriverServiceInteractor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result leaves stored news untouched; an empty list removes every stored entry.
        val articles = event.result ?: return
        withContext(Dispatchers.IO) {
            // Example: stored ids 1 and 2, server ids 2 and 3: id 1 is removed, 3 is added, 2 is
            // left alone; a null stored list counts as empty.
            val stored = interactor.repository.getNews() ?: emptyList()
            for (news in stored) {
                if (articles.none { it.articleId == news.articleId }) CarFleetNewsRemoveContinuation(interactor, news).invoke(this)
            }
            for (article in articles) {
                if (stored.none { it.articleId == article.articleId }) CarFleetNewsArticleContinuation(interactor, article).invoke(this)
            }
        }
    }
}
