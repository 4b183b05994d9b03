/*
 * Either idle or a timer whose minutes may be absent.
 */
package ui.payment

sealed class WaitingState {
    object Idle : WaitingState()
    data class Time(val minutes: String? = null, val seconds: String = "") : WaitingState()
}
