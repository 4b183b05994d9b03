/*
 * Builds the news reader: the Builder stores the items and build creates one ReadNewsInteractor
 * over them and the app's GPS database.
 */
package newsreader

import news.CarFleetNewsItem
import ru.aldera.hivetaxidriverapp.App

class ReadNewsComponentImpl private constructor(items: List<CarFleetNewsItem>) : ReadNewsComponent {

    private val interactor = ReadNewsInteractor(items, App.instance.component.gpsDatabase)

    override fun getInteractor(): ReadNewsInteractor = interactor

    class Builder : ReadNewsComponent.Builder {
        /**
         * Left empty, the interactor throws IndexOutOfBoundsException on construction, so
         * setReadItems needs at least one item.
         */
        private var items: List<CarFleetNewsItem> = emptyList()

        override fun setReadItems(items: List<CarFleetNewsItem>): ReadNewsComponent.Builder {
            this.items = items
            return this
        }

        override fun build(): ReadNewsComponent = ReadNewsComponentImpl(items)
    }
}
