/*
 * Dagger factory that builds a new NavigatorsPresenter on every get(). It pulls the preferences
 * and the route listener from their providers at that moment.
 */
package app.navigators

import app.domain.store.DriverPreferences
import dagger.internal.Factory
import javax.inject.Provider

class NavigatorsPresenterProvider(
    private val module: NavigatorsModule,
    private val settingsDriverProvider: Provider<DriverPreferences>,
    private val callbackProvider: Provider<NavigatorsPresenter.RouteListener>
) : Factory<NavigatorsPresenter> {
    override fun get(): NavigatorsPresenter = module.run {
        NavigatorsPresenter(
            settingsDriver = settingsDriverProvider.get(),
            callback = callbackProvider.get()
        )
    }
}
