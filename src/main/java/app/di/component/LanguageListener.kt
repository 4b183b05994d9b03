/*
 * Selection callback for the language dialog that passes the chosen row index to
 * SettingsPresenter.onLanguageChanged through the router's interactor.
 */
package app.di.component

import app.choice.ChoiceConfig
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter

internal class LanguageListener(val router: SettingsRouter) : ChoiceConfig.SelectionListener {
    override fun onSelected(index: Int) {
        (router.interactor as SettingsPresenter).onLanguageChanged(index)
    }
}
