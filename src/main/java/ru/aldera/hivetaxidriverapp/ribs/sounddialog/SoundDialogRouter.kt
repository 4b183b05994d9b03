/*
 * Builds the bottom-sheet view that lists sounds and handles the back action. The router passes
 * its viewModel, cast to SoundDialogInteractor, into the view. On back it toggles the open sheet,
 * or pops the router when no view exists.
 */
package ru.aldera.hivetaxidriverapp.ribs.sounddialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SoundDialogBinding
import sounddialog.SoundDialogComponent
import sounddialog.SoundDialogInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class SoundDialogRouter(
    component: SoundDialogComponent
) : BaseViewRouter<SoundDialogView, SoundDialogInteractor, SoundDialogInteractor, SoundDialogComponent>(component) {

    /**
     * The cast throws ClassCastException if viewModel is not a SoundDialogInteractor.
     */
    override fun createView(viewGroup: ViewGroup): SoundDialogView = SoundDialogView(
        SoundDialogBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
        viewModel as SoundDialogInteractor,
        viewGroup.context
    )

    // Hides the sheet when it is shown, otherwise leaves this router
    override fun keepsState(): Boolean {
        (currentView as SoundDialogView?)?.toggleSheet() ?: Navigation.popRouter(this, true)
        // True is returned in both branches, whether the sheet was toggled or the router was
        // popped.
        return true
    }
}
