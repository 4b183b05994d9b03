/*
 * Base for interactors: keeps the router passed to setRouter and builds a main-thread scope on
 * first access, with a SupervisorJob so one failing child does not cancel the others.
 */
package app.rib.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseInteractor {

    /**
     * Reading router before setRouter has run throws, because this lateinit field is still unset.
     */
    protected lateinit var attachedRouter: BaseRouter<*, *>
        private set

    private val scopeLazy: Lazy<CoroutineScope> = lazy(ScopeCreator)
    val scope: CoroutineScope by scopeLazy

    open val router: BaseRouter<*, *>
        get() = attachedRouter

    // the scope is only torn down if it was ever created
    open fun onDetach() {
        // The isInitialized check means a scope that was never used is not created just to be
        // cancelled.
        if (scopeLazy.isInitialized()) {
            scope.coroutineContext.cancel()
            scope.cancel()
        }
    }

    fun setRouter(router: BaseRouter<*, *>) {
        this.attachedRouter = router
    }

    protected object ScopeCreator : () -> CoroutineScope {
        override fun invoke(): CoroutineScope {
            return CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
    }

}
