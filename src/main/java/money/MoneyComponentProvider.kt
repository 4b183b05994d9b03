/*
 * Exposes the MoneyComponent.Builder used to create money components.
 */
package money

interface MoneyComponentProvider {
	val moneyBuilder: MoneyComponent.Builder
}
