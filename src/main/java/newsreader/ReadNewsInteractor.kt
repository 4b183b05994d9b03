/*
 * Steps through news items one at a time: state holds the shown item, and each read click marks it
 * read in the database on Dispatchers.IO, then moves to the next item or closes the reader after
 * the last.
 */
package newsreader

import app.rib.api.BaseContract
import app.rib.api.BaseInteractor
import app.storage.GpsDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import news.CarFleetNewsItem
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.readnews.ReadNewsRouter

class ReadNewsInteractor(
    private val items: List<CarFleetNewsItem>,
    private val dbHelper: GpsDatabaseHelper
) : BaseInteractor(), BaseContract {

    private var index = 0

    /**
     * items must be non-empty; items[0] throws IndexOutOfBoundsException otherwise.
     */
    private val state = MutableStateFlow(items[0])

    val newsState: StateFlow<CarFleetNewsItem>
        get() = state

    /**
     * One-based: gives 1 while the first item is shown.
     */
    val currentIndex: Int
        get() = index + 1

    val totalCount: Int
        get() = items.size

    fun onCloseClick() {
        Navigation.popRouter(router as ReadNewsRouter, true)
    }

    fun onReadClick() {
        val item = items[index]
        // Items of kind 1 are not marked read.
        if (item.kind != 1) {
            scope.launch(Dispatchers.IO) { dbHelper.markNewsAsRead(item.id) }
        }
        // With 3 items and index 2, 3 < 3 fails, so the reader closes instead of advancing.
        if (index + 1 < items.size) {
            index++
            state.value = items[index]
        } else {
            onCloseClick()
        }
    }
}
