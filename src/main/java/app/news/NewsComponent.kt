/*
 * Component for the news screen, created through its nested Builder.
 */
package app.news

import app.rib.api.Component

interface NewsComponent : Component<NewsInteractor> {
    interface Builder {
        fun build(): NewsComponent
    }
}
