/*
 * Turns the interactor's total-cost check into a string predicate for dialog input.
 */
package orderfinish

internal class CostInputValidator(private val interactor: OrderFinishInteractor) : (String) -> Boolean {
	override fun invoke(input: String): Boolean {
		return interactor.validateTotalCost(input)
	}
}
