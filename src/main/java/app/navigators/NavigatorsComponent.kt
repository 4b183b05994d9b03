/*
 * Component for NavigatorsPresenter; its Builder takes a RouteListener through setCallback before
 * build().
 */
package app.navigators

import app.rib.api.Component

interface NavigatorsComponent : Component<NavigatorsPresenter> {

    interface Builder {
        fun setCallback(callback: NavigatorsPresenter.RouteListener): Builder
        fun build(): NavigatorsComponent
    }
}
