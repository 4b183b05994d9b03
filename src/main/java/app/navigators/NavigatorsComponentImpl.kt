/*
 * Navigators component: build() requires a route listener and eagerly creates the presenter from
 * it and the global session store.
 */
package app.navigators

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class NavigatorsComponentImpl private constructor(callback: NavigatorsPresenter.RouteListener) : NavigatorsComponent {

    private val presenter = NavigatorsPresenterProvider(
        NavigatorsModule(),
        Provider { App.instance.component.sessionStore },
        Provider { callback }
    ).get()

    override fun getInteractor(): NavigatorsPresenter = presenter

    class Builder : NavigatorsComponent.Builder {
        private var callback: NavigatorsPresenter.RouteListener? = null

        override fun setCallback(callback: NavigatorsPresenter.RouteListener): NavigatorsComponent.Builder {
            this.callback = callback
            return this
        }

        /**
         * Throws NullPointerException when setCallback was skipped; each build() makes a new
         * presenter.
         */
        override fun build(): NavigatorsComponent = NavigatorsComponentImpl(callback!!)
    }
}
