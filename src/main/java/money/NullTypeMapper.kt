/*
 * Function object that ignores its argument and returns null for every input.
 */
package money

object NullTypeMapper : (Any?) -> Any? {

	override fun invoke(driverRating: Any?): Any? {
		return null
	}
}
