/*
 * Shows one switch row for each ClickType in a bottom sheet, so the passenger, cargo and package
 * tags can be turned on or off before saving. onCreate builds the rows once from the view model's
 * current Tags and forwards each row's click to the view model. Later tag values from the view
 * model are written back to the switches through bindTagState. The save button calls confirm, and
 * hiding the sheet calls cancel.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags

import android.annotation.SuppressLint
import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import app.binding.PrinonoTicketTypeBinding
import app.binding.PrinonoTicketTypeBinding2
import com.hivetaxi.driver.mayshahrisabz.R
import app.jalsaren.PrinonoTicketTagsView2
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import tags.ClickType
import tags.Tags
import app.ui.util.isPortrait

@SuppressLint("ViewConstructor")
class PrinonoTicketTagsView(
    binding: PrinonoTicketTypeBinding,
    viewModel: PrinonoTicketTagsView2,
    context: Context
) : BaseBottomSheet<PrinonoTicketTypeBinding, PrinonoTicketTagsView2>(
    binding,
    viewModel,
    context
) {

    /**
     * Row bindings keyed by ClickType. onCreate fills this map and bindTagState reads it.
     */
    private val tagViews: ArrayMap<ClickType, PrinonoTicketTypeBinding2> = ArrayMap()

    /**
     * Leaves a larger gap above the sheet in portrait than in landscape.
     */
    override fun getTopMargin(): Int {
        return if (isPortrait()) resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp) else resources.getDimensionPixelSize(
            com.intuit.sdp.R.dimen._40sdp
        )
    }

    override fun onCreate() {
        super.onCreate()
        // This snapshot is used only to set where each switch starts.
        val tagState: Tags = viewModel.tags.value
        for (action in ClickType.values()) {
            val tagView =
                PrinonoTicketTypeBinding2.inflate(LayoutInflater.from(context), binding.llPrinonoTicketTags)
            var tagName: String? = null
            var isToggled = false
            when (action) {
                ClickType.PASSENGER_CLICK -> {
                    tagName = resources.getString(R.string.prinono_tag_passenger)
                    isToggled = tagState.isPassenger
                }

                ClickType.CARGO_CLICK -> {
                    tagName = resources.getString(R.string.prinono_tag_cargo)
                    isToggled = tagState.isCargo
                }

                ClickType.PACKAGE_CLICK -> {
                    tagName = resources.getString(R.string.prinono_tag_package)
                    isToggled = tagState.isPackage
                }
            }
            tagView.nameText.text = tagName
            // The row starts at the snapshot value, and later changes arrive through bindTagState.
            tagView.ticketTypeSwitch.setCheckedImmediatelyNoEvent(isToggled)
            // A click on the row only reports the tag to the view model. This code moves the
            // switch only in bindTagState.
            tagView.rootFrameLayout.setOnClickListener { viewModel.onTagToggled(action) }
            tagViews[action] = tagView
        }
        binding.flPrinonoTicketTagsSave.setOnClickListener { viewModel.confirm() }
        // Keeps the switches in sync with later tag state updates
        observe(viewModel.tags) { event -> bindTagState(event) }
    }

    internal fun bindTagState(state: Tags) {
        val tagPassengerView: PrinonoTicketTypeBinding2? =
            tagViews[ClickType.PASSENGER_CLICK]
        val tagCargoView: PrinonoTicketTypeBinding2? =
            tagViews[ClickType.CARGO_CLICK]
        val tagPackageView: PrinonoTicketTypeBinding2? =
            tagViews[ClickType.PACKAGE_CLICK]
        // Does nothing until all three rows exist, for example if a state arrives before onCreate
        // has built them.
        if (tagPassengerView == null || tagCargoView == null || tagPackageView == null) {
            return
        }
        tagPassengerView.ticketTypeSwitch.setCheckedNoEvent(state.isPassenger)
        tagCargoView.ticketTypeSwitch.setCheckedNoEvent(state.isCargo)
        tagPackageView.ticketTypeSwitch.setCheckedNoEvent(state.isPackage)
    }

    /**
     * Hiding the sheet counts as cancelling, and only the save button confirms.
     */
    override fun onSheetHidden() {
        viewModel.cancel()
    }
}
