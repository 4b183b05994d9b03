package app.driverservice

import app.childrib.ChildBuilderParent
import app.main.MainBuilderParent
import app.rib.api.Component
import builderholder.BuilderHolder
import defaultdialog.DefaultDialogBuilderParent
import orderfinish.HasBuilder

interface DriverServiceComponent : Component<DriverServiceInteractor>, MainBuilderParent, BuilderHolder, DefaultDialogBuilderParent, ChildBuilderParent, HasBuilder {
    interface ComponentBuilder {
		fun build(): DriverServiceComponent
	}
}
