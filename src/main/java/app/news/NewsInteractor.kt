/*
 * Loads stored news articles, turns each into a Trip with a readable date and text/image parts,
 * publishes them, then marks unread ones as read. loadNews runs in the interactor's scope. It
 * reads from the database on the IO dispatcher, builds the items, appends them to newsList on the
 * main thread and pings newsFlow so observers re-read the list. goBack pops this screen's router.
 */
package app.news

import app.common.MonthNames
import news.CarFleetNews
import app.rib.api.BaseInteractor
import app.storage.GpsDatabaseHelper
import app.trips.Trip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.news.NewsRouter

class NewsInteractor(
    private val dbHelper: GpsDatabaseHelper,
    private val monthNames: MonthNames
) : BaseInteractor(), NewsInteractorContract {
    override val newsList: ArrayList<Trip> = ArrayList()
    /**
     * Replay and buffer of one let a late collector still see the last signal; emitted values
     * carry no data, only the fact that newsList changed.
     */
    override val newsFlow: MutableSharedFlow<Any> = MutableSharedFlow(1, 1)

    fun loadNews() {
        scope.launch {
            val list = withContext(Dispatchers.IO) { dbHelper.getNews() } ?: return@launch
            val newsItems = list.map { news: CarFleetNews ->
                val parsedNews = DateTime.parse(news.date)
                // Day without a leading zero: "05" becomes "5", while "15" stays as it is.
                val formattedDate = DateTimeFormat.forPattern("dd").print(parsedNews).removePrefix("0")

                val parsedMonthName = monthNames.getMonthOfName(parsedNews.monthOfYear).lowercase()
                val displayDate = formattedDate + " " + parsedMonthName + " " +
                        DateTimeFormat.forPattern("yyyy - HH:mm").print(parsedNews)

                // Parts starting with "https" are image links, the rest is text
                val individualMatchSeq = news.content.split("<img>").map { item ->
                    if (item.startsWith("https")) Trip.TripItem.ImageItem(item)
                    else Trip.TripItem.TextItem(item)
                }
                Trip(
                    news.articleId, displayDate, news.title,
                    individualMatchSeq, news.isRead
                )
            }
            withContext(Dispatchers.Main) {
                newsList.addAll(newsItems)
                newsFlow.emit(Any())
            }
            // Runs after the emit, so the items already shown keep their original read state; each
            // unread article gets its own IO call.
            newsItems.filter { trip -> !trip.completed }.forEach {
                withContext(Dispatchers.IO) { dbHelper.markNewsAsRead(it.id) }
            }
        }
    }

    override fun goBack() {
        Navigation.popRouter(router as NewsRouter, true)
    }
}
