/*
 * Lists the five wallet buttons that a screen state or a button action can refer to.
 */
package wallet.balance

enum class ButtonType {
    ADD_BALANCE,
    SEND_MONEY,
    HISTORY,
    TRANSACTIONS,
    WITHDRAWAL;
}
