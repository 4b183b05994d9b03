/*
 * Creates the sound dialog interactor on demand, pulling the arguments and callback from their
 * providers and handing both to the module.
 */
package sounddialog

import app.util.provider.Provider2
import javax.inject.Provider
import sound.SoundArgs
import sounddialog.SoundDialogInteractor.SoundDialogCallback

class SoundDialogFactory(
    private val module: SoundDialogModule,
    private val argsProvider: Provider<SoundArgs>,
    private val callbackProvider: Provider<SoundDialogCallback>
) : Provider2<SoundDialogInteractor> {
    /**
     * Each call queries both providers again and builds a new interactor through the module.
     */
    override fun get(): SoundDialogInteractor {
        val soundDialogInteractor = module.interactor(
            argsProvider.get(),
        callbackProvider.get()
    )
        return soundDialogInteractor
    }

}
