/*
 * Dagger Factory for FontDialogPresenter. Each get() resolves the preferences and callback
 * providers and passes them to FontDialogModule.providePresenter, so every call yields a new
 * presenter.
 */
package fontdialog

import app.domain.store.DriverPreferences
import dagger.internal.Factory
import javax.inject.Provider

internal class FontDialogPresenterFactory(
    private val module: FontDialogModule,
    private val settingsDriverProvider: Provider<DriverPreferences>,
    private val callbackProvider: Provider<FontDialogPresenter.FontScaleCallback>
): Factory<FontDialogPresenter> {
    override fun get(): FontDialogPresenter {
        return module.providePresenter(
            settingsDriver = settingsDriverProvider.get(),
            callback = callbackProvider.get()
        )
    }
}
