/*
 * Dagger module that builds the font dialog presenter from the driver preferences and the scale
 * callback. A new presenter is created each time it is provided.
 */
package fontdialog

import app.domain.store.DriverPreferences
import dagger.Module
import dagger.Provides

@Module
class FontDialogModule {

    @Provides
    fun providePresenter(
        settingsDriver: DriverPreferences,
        callback: FontDialogPresenter.FontScaleCallback
    ): FontDialogPresenter {
        return FontDialogPresenter(
            settingsDriver = settingsDriver,
            callback = callback
        )
    }

}
