/*
 * Selection callback for the geolocation dialog that passes the chosen row index to
 * SettingsPresenter.onGeolocationChanged through the router's interactor.
 */
package app.di.component

import app.choice.ChoiceConfig
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter

internal class GeolocationListener(val router: SettingsRouter) : ChoiceConfig.SelectionListener {
    override fun onSelected(index: Int) {
        (router.interactor as SettingsPresenter).onGeolocationChanged(index)
    }
}
