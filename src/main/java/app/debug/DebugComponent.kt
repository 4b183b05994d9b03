/*
 * Component for DebugInteractor whose Builder creates it without any setup calls.
 */
package app.debug

import app.rib.api.Component

interface DebugComponent : Component<DebugInteractor> {

	interface Builder {
		fun build(): DebugComponent
	}
}
