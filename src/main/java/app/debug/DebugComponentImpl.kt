/*
 * Creates one DebugInteractor per component and returns that same instance from getInteractor.
 */
package app.debug

class DebugComponentImpl private constructor() : DebugComponent {

	private val interactor = DebugInteractor()

	override fun getInteractor(): DebugInteractor = interactor

	class Builder : DebugComponent.Builder {
		override fun build(): DebugComponent = DebugComponentImpl()
	}
}
