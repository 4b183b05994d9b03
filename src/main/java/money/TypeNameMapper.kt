/*
 * Maps each ButtonType to the string in its name property.
 */
package money

import wallet.balance.ButtonType

internal object TypeNameMapper : (ButtonType) -> String {
	override fun invoke(type: ButtonType): String {
		return type.name
	}
}
