/*
 * Adapts a no-argument action into a function object that runs it.
 */
package inspection

internal class CallbackWrapper(
	private val action: () -> Unit
) : () -> Unit {
	override fun invoke() {
		action()
	}
}
