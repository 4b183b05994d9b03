package orderfinish

/**
 * Empty and non-numeric strings pass too, so whatever consumes the bonus input must cope with them
 * itself.
 */
internal class BonusInputValidator(private val interactor: OrderFinishInteractor) : (String) -> Boolean {
	override fun invoke(input: String): Boolean {
		// Any bonus input is accepted
		return true
	}
}
