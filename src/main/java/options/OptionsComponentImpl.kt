/*
 * Creates the options component; its interactor is built on the first getInteractor call with the
 * app-wide bus, and that same instance is returned afterwards.
 */
package options

import ru.aldera.hivetaxidriverapp.App

class OptionsComponentImpl private constructor() : OptionsComponent {

    private val interactorInstance by lazy { OptionsInteractor(App.instance.component.hiveBus) }

    override fun getInteractor(): OptionsInteractor = interactorInstance

    class Builder : OptionsComponent.Builder {
        override fun build(): OptionsComponent = OptionsComponentImpl()
    }
}
