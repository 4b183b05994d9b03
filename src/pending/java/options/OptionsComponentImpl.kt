package options

import ru.aldera.hivetaxidriverapp.App

class OptionsComponentImpl private constructor() : OptionsComponent {

    private val interactor by lazy { OptionsInteractor(App.instance.component.hiveBus) }

    override fun getInteractor(): OptionsInteractor = interactor

    class Builder : OptionsComponent.Builder {
        override fun build(): OptionsComponent = OptionsComponentImpl()
    }
}
