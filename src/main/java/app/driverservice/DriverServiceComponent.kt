/*
 * Component over DriverServiceInteractor that extends several parent interfaces, exposing a
 * ReadNewsComponent builder and a nested builder whose build returns this component.
 */
package app.driverservice

import app.main.MainParentComponent
import app.offer.OfferParentComponent
import app.rib.api.Component
import defaultdialog.DefaultDialogBuilderParent
import newsreader.ReadNewsComponent
import orderfinish.HasBuilder

interface DriverServiceComponent : Component<DriverServiceInteractor>, MainParentComponent, DefaultDialogBuilderParent, OfferParentComponent, HasBuilder {
    val builder: ReadNewsComponent.Builder
    interface ComponentBuilder {
		fun build(): DriverServiceComponent
	}
}
