/*
 * Creates a new SingleChoiceDialogPresenter on each get, reading the ChoiceConfig from its
 * provider at that moment.
 */
package app.singlechoice

import app.choice.ChoiceConfig
import dagger.internal.Factory
import javax.inject.Provider

class SingleChoiceDialogFactory(
    private val component: SingleChoiceDialogStability,
    private val argsProvider: Provider<ChoiceConfig>
) : Factory<SingleChoiceDialogPresenter> {
    override fun get() = SingleChoiceDialogPresenter(argsProvider.get())
}
