/*
 * Dagger factory that builds a new DefaultDialogPresenter on each get(), taking the model from its
 * provider at that moment.
 */
package defaultdialog

import dagger.internal.Factory
import javax.inject.Provider
import dialogmodel.DefaultDialogModel

class DefaultDialogFactory(
    private val module: DefaultDialogModule,
    private val model: Provider<DefaultDialogModel>
) : Factory<DefaultDialogPresenter> {
    override fun get(): DefaultDialogPresenter {
        return DefaultDialogPresenter(model.get())
    }
}
