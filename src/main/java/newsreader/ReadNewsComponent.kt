/*
 * Component exposing a ReadNewsInteractor, built from the list of news items to show.
 */
package newsreader

import app.rib.api.Component
import news.CarFleetNewsItem

interface ReadNewsComponent : Component<ReadNewsInteractor> {

    interface Builder {
        fun setReadItems(items: List<CarFleetNewsItem>): Builder
        fun build(): ReadNewsComponent
    }
}
