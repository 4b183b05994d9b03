package app.rib.api

import kotlinx.coroutines.CoroutineScope
import app.coroutines.cancel.h_2
import app.coroutines.cancel.n_2
import app.coroutines.cancel.r0_2

abstract class BaseInteractor {

    private lateinit var router: BaseRouter<*, *>

    private val scopeLazy: Lazy<CoroutineScope> = lazy(ScopeCreator)
    private val scope: Lazy<CoroutineScope> = scopeLazy

    fun <R : BaseRouter<*, *>> getRouter(): R {
        return router as R
    }

    fun getScope(): CoroutineScope {
        return scope.value
    }

    // the scope is only torn down if it was ever created
    open fun onDetach() {
        if (scopeLazy.isInitialized()) {
            n_2.f(getScope().coroutineContext)
            n_2.d(getScope())
        }
    }

    fun setRouter(router: BaseRouter<*, *>) {
        this.router = router
    }

    protected object ScopeCreator : () -> CoroutineScope {
        override fun invoke(): CoroutineScope {
            return CoroutineScope(r0_2.a() + h_2.b())
        }
    }

}
