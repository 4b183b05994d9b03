/*
 * Base router tied to a component: it reads the interactor from the component on each access and
 * takes its tag from setTag, or else from its class's simple name.
 */
package app.rib.api

abstract class BaseRouter<I : BaseInteractor, C : Component<I>>(val component: C) {

    private var customTag: String? = null

    val interactor: I
        get() = component.getInteractor()

    open val priority: Byte
        get() = 0

    val tag: String
        get() = if (customTag != null) this.customTag!! else this@BaseRouter::class.java.simpleName

    open fun detach() {
        interactor.onDetach()
    }

    fun setTag(tag: String) {
        this.customTag = tag
    }

}
