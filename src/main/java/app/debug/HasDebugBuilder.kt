/*
 * Exposes a DebugComponent.Builder so implementers can hand out debug components.
 */
package app.debug

interface HasDebugBuilder {
	val debugBuilder: DebugComponent.Builder
}
