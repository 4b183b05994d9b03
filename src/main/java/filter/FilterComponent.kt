/*
 * Component exposing a FilterPresenter and, through BuilderHolder, a filter editor builder.
 */
package filter

import app.rib.api.Component
import filtereditor.BuilderHolder

interface FilterComponent : Component<FilterPresenter>, BuilderHolder {

    interface Builder {
        fun build(): FilterComponent
    }
}
