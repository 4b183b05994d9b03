/*
 * Component for MoneyInteractor that also provides builders for the transfer, history,
 * transactions and withdrawal screens. MoneyInteractor casts its router's component to each of
 * these interfaces.
 */
package money

import app.rib.api.Component
import app.withdrawal.WithdrawalBuilderProvider
import history.BuilderProvider
import money.transfer.TransferMoneyComponent
import transactions.TransactionsBuilderProvider

interface MoneyComponent :
	Component<MoneyInteractor>,
	TransferMoneyComponent,
	BuilderProvider,
	TransactionsBuilderProvider,
	WithdrawalBuilderProvider {

		interface Builder {
			fun build(): MoneyComponent
		}
}
