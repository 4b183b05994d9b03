package app.money

import app.rib.api.Component

internal interface Money : Component<TransactionsInteractor> {
    interface Builder {
        fun build(): Money
    }
}
