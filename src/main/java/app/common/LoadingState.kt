/*
 * Holds one observable loading flag that starts as false.
 */
package app.common

import kotlinx.coroutines.flow.MutableStateFlow

class LoadingState {
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
