/*
 * Component for the return-trip screen. The mode byte must be set before build(), and it can
 * provide address-choosing and default-dialog children.
 */
package returntrip

import app.chooseaddress.ChooseAddressFactory
import app.rib.api.Component
import defaultdialog.DefaultDialogBuilderParent

interface ReturnTripBuilder : Component<ReturnTripPresenter>, ChooseAddressFactory.ChooseAddressComponentProvider, DefaultDialogBuilderParent {
    interface Builder {
        fun setMode(mode: Byte): Builder
        fun build(): ReturnTripBuilder
    }
}
