/*
 * Packs many small callbacks into one object. The constructor takes a target c and a selector b.
 * Each interface method casts c to the type it needs and makes one call with it. Only the
 * completer and left-button methods read b, and the rest ignore it. A non-null c of another type
 * makes the called method throw ClassCastException.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Context
import android.os.Bundle
import androidx.arch.core.util.Function
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import address.AddressPicker
import app.binding.HomeBinding
import lornera.LorneRaPresenter
import widget.ActionWidget
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView
import ru.aldera.hivetaxidriverapp.ribs.debug.DebugListAdapter
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersView
import ru.aldera.hivetaxidriverapp.ribs.navigators.NavigatorsView
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsView
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView
import ru.aldera.hivetaxidriverapp.ribs.qiwibill.QiwiBillView
import ru.aldera.hivetaxidriverapp.ribs.qiwisuccess.QiwiSuccessView
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsView
import ru.aldera.hivetaxidriverapp.ribs.stands.StandsView
import ru.aldera.hivetaxidriverapp.ribs.support.SupportView
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsView
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressView

/**
 * c is stored untyped, so nothing checks at construction that it fits b. The check happens only in
 * the cast inside whichever method runs.
 */
class a(
    @JvmField val c: Any?,
    @JvmField val b: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    Function<Any?, Any?>,
    Interpolator,
    SynchronizationGuard.CriticalSection<Any?>,
    AnalyticsEventLogger,
    ActionWidget.ActionListener,
    Toolbar.LeftButtonListener,
    DebugListAdapter.CrashActionListener,
    AddressPicker.AddressCallback {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // A b from 0 to 4 picks the target type. Any other value, including those onClick2
        // handles, treats c as a ListenableFuture.
        return when (b) {
            0 -> WaitForRepeatingRequestStart.a(c as WaitForRepeatingRequestStart?, completer)
            1 -> Camera2CameraControl.e(c as Camera2CameraControl?, completer)
            2 -> CameraRepository.a(c as CameraRepository?, completer)
            3 -> DeferrableSurface.b(c as DeferrableSurface?, completer)
            4 -> LiveDataObservable.d(c as LiveDataObservable<*>?, completer)
            else -> Futures.a(c as ListenableFuture<*>?, completer)
        }
    }

    /**
     * Ignores b. c must be a Context or null, and input must be a CameraX or null.
     */
    override fun apply(input: Any?): Any? {
        return ProcessCameraProvider.d(c as Context?, input as CameraX?)
    }

    /**
     * Ignores b and returns Transition.f's result for c, cast to String, and the input value.
     */
    override fun getInterpolation(input: Float): Float {
        return Transition.f(c as String?, input)
    }

    /**
     * Ignores b. The value from WorkInitializer.a becomes the critical section's result.
     */
    override fun execute(): Any? {
        return WorkInitializer.a(c as WorkInitializer?)
    }

    /**
     * Ignores b. name and a possibly null params pass through unchanged.
     */
    override fun logEvent(name: String, params: Bundle?) {
        AnalyticsDeferredProxy.b(c as AnalyticsDeferredProxy?, name, params)
    }

    override fun onClick2() {
        // 11 and 13 to 24 each select one branch. Any other value, 12 and 0 to 5 included, ends in
        // the TransactionsView branch.
        when (b) {
            // This branch and the LorneRaPresenter and HomeBinding branches cast to non-null
            // types, so a null c throws there. The other branches pass a possible null on.
            11 -> (c as ChooseAddressView).dismissOrFocus()
            13 -> HistoryOrdersView.refresh(c as HistoryOrdersView?)
            14 -> (c as LorneRaPresenter).navigateBack()
            15 -> (c as HomeBinding).drawerLayout.openDrawer(8388611)
            16 -> NavigatorsView.onBackClicked(c as NavigatorsView?)
            17 -> OrderDetailsView.onBackClicked(c as OrderDetailsView?)
            18 -> OrderWorkView.onBackClicked(c as OrderWorkView?)
            19 -> QiwiBillView.closeScreen(c as QiwiBillView?)
            20 -> QiwiSuccessView.onToolbarBack(c as QiwiSuccessView?)
            21 -> SettingsView.onToolbarNavigate(c as SettingsView?)
            22 -> StandsView.onToolbarBack(c as StandsView?)
            23 -> SupportView.onBackClick(c as SupportView?)
            24 -> QuanetroView.onBackClicked(c as QuanetroView?)
            else -> TransactionsView.onBackClicked(c as TransactionsView?)
        }
    }

    /**
     * Ignores b. A null address is passed on as is.
     */
    override fun onAddressResolved(address: WS_Address?) {
        ValidateAddressView.applyAddress(c as ValidateAddressView?, address)
    }
}
