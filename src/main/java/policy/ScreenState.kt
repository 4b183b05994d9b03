/*
 * Closed set of screen states: loading, empty, error or content.
 */
package policy

sealed class ScreenState {
    object Loading : ScreenState()
    object Empty : ScreenState()
    object Error : ScreenState()
    object Content : ScreenState()
}
