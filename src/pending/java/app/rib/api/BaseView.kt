package app.rib.api

import android.os.Bundle
import android.view.ViewGroup
import androidx.transition.Transition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

interface BaseView<VG : ViewGroup, VM : BaseContract> {

    fun getScope(): CoroutineScope

    fun onCreate()

    fun onDestroy()

    fun onPause()

    fun onResume()

    fun getViewGroup(): VG

    fun getEnterTransition(): Transition?

    fun getExitTransition(): Transition?

    fun saveState(): Bundle?

    fun restoreState(state: Bundle?)

    object ObserveHelper {

        fun <VG : ViewGroup, VM : BaseContract, T> observe(
            view: BaseView<VG, VM>,
            flow: Flow<T>,
            action: suspend (T) -> Unit
        ): Job {
            return flow
                .onEach(action)
                .launchIn(view.getScope())
        }

    }

}
