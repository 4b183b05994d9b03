package app.rib.api

abstract class BaseRouter<I : BaseInteractor, C : Component<I>>(private val component: C) {

    private var tag: String? = null

    fun getComponent(): C {
        return component
    }

    fun getInteractor(): I {
        return component.getInteractor()
    }

    open fun getPriority(): Byte {
        return 0
    }

    fun getTag(): String {
        return if (tag != null) this.tag!! else this@BaseRouter::class.java.simpleName
    }

    open fun detach() {
        getInteractor().onDetach()
    }

    fun setTag(tag: String) {
        this.tag = tag
    }

}
