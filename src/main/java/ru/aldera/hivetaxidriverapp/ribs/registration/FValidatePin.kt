/*
 * Handles PIN entry for the host pin activity. On the keyboard's Done action the typed PIN must be
 * non-empty and exactly four characters; it is then saved to session preferences and the main
 * screen is started. The server's verdict arrives over the bus as BusFValidatePin. It either
 * finishes the host activity, or shows an error, stops the session and clears the field. Other bus
 * events relaunch the main screen on a forced update or retry session auth after a delay, and the
 * bus subscription starts in onViewCreated.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.badoo.mobile.util.WeakHandler
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe

import app.domain.store.SessionPreferences
import app.ui.util.KeyboardUtils
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionAuth
import ru.aldera.hivetaxidriverapp.domain.bus.BusFValidatePin
import ru.aldera.hivetaxidriverapp.domain.bus.BusForceUpdateApp
import ru.aldera.hivetaxidriverapp.domain.bus.BusRestartWsSession
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class FValidatePin : BaseInitPinFragment() {

    /**
     * Both collaborators are taken from the app-wide component in init, because these vals must be
     * set during construction.
     */
    private val bus: HiveBus
    private val pinStorage: SessionPreferences
    private val startSession = WeakHandler()

    /**
     * Back is always reported as consumed and is passed to the host activity's own back handling.
     */
    override fun canGoBack(): Boolean {
        pinActivity.onBackRequested()
        return true
    }

    @BindView(R.id.pin_value)
    lateinit var pinValue: EditText

    init {
        this.bus = App.instance.component.hiveBus
        this.pinStorage = App.instance.component.preferences
    }

    @Subscribe
    fun onBusFValidatePin(validate: BusFValidatePin) {
        // The progress overlay is hidden first, so it goes away on success and on failure alike.
        pinActivity.progressFrame.visibility = View.GONE

        // A null error means the PIN was accepted. Code -10010 gets the fixed wrong-PIN message,
        // and any other error shows its server message, or nothing if that is null. In every error
        // case the session is still stopped and the field emptied.
        val error = validate.error
        if (error == null) {
            pinActivity.finish()
        } else {
            if (error.code == -10010) {
                pinActivity.showError(
                    getString(R.string.title_value_error),
                    getString(R.string.error_pin_value)
                )
            } else if (error.message != null) {
                pinActivity.showError(getString(R.string.title_value_error), error.message)
            }

            App.instance.stopSession()
            pinValue.setText("")
        }
    }

    @Subscribe
    fun onBusNewVersionAvailable(bus: BusForceUpdateApp) {
        val context = requireContext()
        val intent = Intent(context, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)

        pinActivity.finish()
    }

    @Subscribe
    fun onBusRestartWsSession(bus: BusRestartWsSession) {
        // Auth is rescheduled only while this screen is visible, and WSSessionAuth.request() runs
        // after the 5000 ms delay.
        if (!isVisible) return

        val startDelay: Long = 5000
        startSession.postDelayed({ WSSessionAuth.request() }, startDelay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.f_validate_pin, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        // This runs before super, while pinValue is still bound, so the keyboard can be dismissed
        // from it.
        KeyboardUtils.hideKeyboard(pinValue)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bus.register(this)

        // Focus is requested so the field is ready for typing as soon as the view appears.
        pinValue.setOnEditorActionListener(EditorActionDispatcher(this, 5))
        pinValue.requestFocus()
    }

    companion object {
        @JvmStatic
        fun submitPin(pin: FValidatePin, id: Int): Boolean {
            if(id == EditorInfo.IME_ACTION_DONE) {
                val pinValue = pin.pinValue.text.toString()
                // The empty check comes before the length test, so an empty field gets its own
                // message instead of the length one.
                if ("" == pinValue) {
                    pin.pinActivity.showError(
                        pin.getString(R.string.title_value_error),
                        pin.getString(R.string.error_empty_pin)
                    )
                } else if (pinValue.length != 4) {
                    pin.pinActivity.showError(
                        pin.getString(R.string.title_value_error),
                        pin.getString(R.string.error_lengh_pin)
                    )
                } else {
                    pin.pinStorage.setDriverPin(pinValue)
                    App.instance.component.driverState.counter = 1 // the driver opens the main screen, as from the start

                    val context = pin.requireContext()
                    val intent = Intent(context, MainActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                return true
            }
            return false
        }
    }

    @OnClick(R.id.b_bask)
    fun onPinBask() {
        pinActivity.onBackRequested()
    }
}
