/*
 * Component for InspectionInteractor that also acts as a photo BuilderProvider and a
 * default-dialog parent, built from an order id.
 */
package inspection

import app.rib.api.Component
import camera.photo.BuilderProvider
import defaultdialog.DefaultDialogBuilderParent

interface InspectionComponent : Component<InspectionInteractor>,
    BuilderProvider, DefaultDialogBuilderParent {
    interface InspectionComponentBuilder {
        fun withOrderId(orderId: Long): InspectionComponentBuilder
        fun build(): InspectionComponent
    }
}
