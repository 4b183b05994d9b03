/*
 * Wires the sound dialog's interactor from the sound arguments and the callback given to its
 * builder. The builder collects both through chained setters, and build passes them to the private
 * constructor, where the factory creates the interactor once; getInteractor then returns that same
 * instance.
 */
package sounddialog

import javax.inject.Provider
import sound.SoundArgs
import sounddialog.SoundDialogInteractor.SoundDialogCallback

class SoundDialogComponentImpl private constructor(args: SoundArgs, callback: SoundDialogCallback) : SoundDialogComponent {

    private val interactor = SoundDialogFactory(SoundDialogModule(), Provider { args }, Provider { callback }).get()

    override fun getInteractor(): SoundDialogInteractor = interactor

    class Builder : SoundDialogComponent.SoundDialogComponentBuilder {
        private var callback: SoundDialogCallback? = null
        private var args: SoundArgs? = null

        override fun setCallback(callback: SoundDialogCallback): SoundDialogComponent.SoundDialogComponentBuilder {
            this.callback = callback
            return this
        }

        override fun setArgs(soundArgs: SoundArgs): SoundDialogComponent.SoundDialogComponentBuilder {
            this.args = soundArgs
            return this
        }

        /**
         * Throws NullPointerException when setArgs or setCallback was not called before build.
         */
        override fun build(): SoundDialogComponent = SoundDialogComponentImpl(args!!, callback!!)
    }
}
