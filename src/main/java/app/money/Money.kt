/*
 * Component exposing a TransactionsInteractor, built through a builder that takes no inputs.
 */
package app.money

import app.rib.api.Component

interface Money : Component<TransactionsInteractor> {
    interface Builder {
        fun build(): Money
    }
}
