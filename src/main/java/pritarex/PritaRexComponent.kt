/*
 * Dependency component for the plan screen that also acts as parent for default dialogs.
 */
package pritarex

import app.rib.api.Component
import defaultdialog.DefaultDialogBuilderParent

interface PritaRexComponent : Component<PritaRexInteractor>, DefaultDialogBuilderParent {
    interface Builder {
        fun build(): PritaRexComponent
    }
}
