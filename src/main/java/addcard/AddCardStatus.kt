/*
 * Closed set of three singleton statuses: idle, loading and success.
 */
package addcard

sealed class AddCardStatus {

    object AddCardStatusIdle : AddCardStatus()

    object AddCardStatusSuccess : AddCardStatus()

    object AddCardStatusLoading : AddCardStatus()

}
