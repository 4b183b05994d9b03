/*
 * Holds one transaction's display strings and whether its row is expanded.
 */
package transactions

data class TransactionModel(val id: Long, val money: String, val date: String, val detailsText: String?, val address: String?, val comment: String?, val expanded: Boolean)
