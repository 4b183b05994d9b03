/*
 * Builds the calls bottom sheet for this router and decides what a back press does, plus a static
 * helper that opens the phone dialer. createView inflates CallsBinding into the parent and hands
 * CallsView the viewModel cast to CallsContract. keepsState toggles the sheet while a view exists
 * and otherwise pops this router.
 */
package ru.aldera.hivetaxidriverapp.ribs.calls

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.util.showSnackbar
import app.binding.CallsBinding
import calls.CallsComponent
import calls.CallsContract
import calls.CallsInteractor
import com.google.android.material.snackbar.Snackbar
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class CallsRouter(component: CallsComponent) : BaseViewRouter<CallsView, CallsContract, CallsInteractor, CallsComponent>(component) {

    companion object {
        @JvmStatic
        fun dial(number: String) {
            try {
                // Devices without the telephony feature return here, so no dial intent is ever
                // started on them.
                if (!Navigation.appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) return
                val activity = Navigation.activity
                // With no current activity the safe call skips the intent, and nothing happens.
                activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:$number")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun createView(parentViewGroup: ViewGroup): CallsView {
        val binding = CallsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        return CallsView(binding, viewModel as CallsContract, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        val callsView = currentView as CallsView?
        if (callsView != null) {
            callsView.toggleSheet()
        } else {
            Navigation.popRouter(this, true)
        }
        // The result is true on both branches, so the back press always counts as handled here.
        return true
    }

    fun showInvalidDistanceMessage() {
        val callsView = currentView as CallsView?
        if (callsView != null) {
            // Nothing is shown when no view is attached.
            showSnackbar(callsView, R.string.dialog_call_invalid_distance, Snackbar.LENGTH_SHORT)
        }
    }
}
