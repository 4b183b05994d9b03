/*
 * Lists the three ways a transaction list can be narrowed.
 */
package transactions

enum class TransactionFilter {
    ALL,
    REPLENISHMENTS,
    WITHDRAWALS
}
