/*
 * Creates one SupportInteractor from the app's info when the component is built, and returns it on
 * every getInteractor call.
 */
package support

import ru.aldera.hivetaxidriverapp.App

class SupportComponentImpl private constructor() : SupportComponent {

    private val interactor = SupportInteractor(App.instance.component.appInfo)

    override fun getInteractor(): SupportInteractor = interactor

    class Builder : SupportComponent.Builder {
        override fun build(): SupportComponent = SupportComponentImpl()
    }
}
