/*
 * Declares one method that supplies a builder for the start component.
 */
package app.common

import start.StartComponent

interface BuilderProvider {
	fun startComponentBuilder(): StartComponent.Builder
}
