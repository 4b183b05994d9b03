/*
 * Declares one method that supplies a Money.Builder.
 */
package transactions

import app.money.Money

interface TransactionsBuilderProvider {
    fun builder(): Money.Builder
}
