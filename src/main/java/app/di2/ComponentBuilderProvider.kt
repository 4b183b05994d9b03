/*
 * Static factory, also callable from Java as a static method, returning a new AppComponentImpl
 * builder on every call.
 */
package app.di2

object ComponentBuilderProvider {

	@JvmStatic
	fun create(): AppComponent.AppComponentBuilder = AppComponentImpl.Builder()
}
