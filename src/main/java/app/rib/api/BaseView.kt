/*
 * Contract for a view with lifecycle callbacks, a root ViewGroup, optional enter and exit
 * transitions and a save and restore of its state through a Bundle.
 */
package app.rib.api

import android.os.Bundle
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

interface BaseView<VB : ViewBinding, VM : BaseContract> {

    val scope: CoroutineScope

    fun onCreate()

    fun onDestroy()

    fun onPause()

    fun onResume()

    val viewGroup: ViewGroup

    val enterTransition: Transition?

    val exitTransition: Transition?

    fun saveState(): Bundle?

    fun restoreState(state: Bundle?)

    /**
     * Each emission runs action through onEach, and launchIn starts collecting in view.scope and
     * returns the Job, so cancelling that Job or the scope stops the collection.
     */
    fun <T> observe(flow: Flow<T>, action: suspend (T) -> Unit): Job = ObserveHelper.observe(this, flow, action)

    companion object ObserveHelper {

        fun <VB : ViewBinding, VM : BaseContract, T> observe(
            view: BaseView<VB, VM>,
            flow: Flow<T>,
            action: suspend (T) -> Unit
        ): Job {
            return flow
                .onEach(action)
                .launchIn(view.scope)
        }

    }

}
