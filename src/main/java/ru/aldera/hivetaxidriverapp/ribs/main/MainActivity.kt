/*
 * Single activity that hosts the router stack and passes lifecycle, back, intent and permission
 * events to the main interactor. That interactor is looked up in Navigation under MainRouter, or
 * built, initialised and pushed on first use, so every hook reaches the same instance. onCreate
 * applies the locale before super.onCreate, then sets the theme and layout, registers itself with
 * Navigation and hides the loading view once App.running is true. Permission results chain: fine
 * location, then background location on Android 10 and up, then the driver service and the main
 * screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.main

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.args.ArgsHolder
import app.config.constants.AppConstants
import app.ui.util.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import com.hivetaxi.driver.mayshahrisabz.R

class MainActivity : AppCompatActivity() {

    /**
     * Lazy, so the first access (getLocale in onCreate) decides between reusing a MainRouter
     * already in Navigation, as after recreation, and building a new one; reuse means no second
     * MainRouter is pushed.
     */
    private val router by lazy {
        (Navigation.findRouter("MainRouter") as? MainRouter)?.interactor
            ?: MainRouter((application as App).component.newBuilder3().build()).let { mainRouter ->
                mainRouter.interactor.setRouter(mainRouter)
                mainRouter.interactor.init()
                Navigation.push(mainRouter, true)
                mainRouter.interactor
            }
    }

    /**
     * Launchers are registered as field initialisers, before the activity is started, which the
     * Activity Result API requires.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> handleGrantResult(isGranted) }
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    /**
     * Coming back from location settings retries the location permission request whatever the
     * result code.
     */
    val locationSettingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { router.requestLocationPermission() }
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { handleIntentSenderResult(it) }
    internal val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleSettingsActivityResult(it) }
    val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { handleNotificationPermissionResult(it) }
    val locationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { handleFineLocationResult(it) }
    private val backgroundLocationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { handleBackgroundLocationResult(it) }

    /**
     * The non-null assertion only holds after setContentView; onStart reads it, and onStart always
     * follows onCreate.
     */
    internal val screensContainer by lazy { findViewById<View>(R.id.screens_container)!! }

    private val layoutListener by lazy { MainActivityLayoutListener(this) }

    /**
     * Mutable backing state, starting at false; grantedFlow exposes the same flow read-only.
     */
    internal val mutableGrantedFlow = MutableStateFlow(false)
    val grantedFlow: StateFlow<Boolean> = mutableGrantedFlow

    companion object {
        /**
         * Matched in onActivityResult to send the overlay result to onUpdateResult.
         */
        private const val OVERLAY_PERMISSION_CODE = 781
    }

    override fun finish() {
        router.startServiceIfNeeded()
        router.openOrderFinishIfNeeded()
        router.setForegroundState()

        router.sendBackgroundLocation()

        // closeActivityIfAllowed runs after the other interactor calls and before super.finish.
        router.closeActivityIfAllowed()

        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OVERLAY_PERMISSION_CODE) {
            router.onUpdateResult(resultCode)
        }
    }

    override fun onBackPressed() {
        Navigation.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale goes onto both application and activity resources before super.onCreate, so
        // views inflated later use it; the activity's fresh Configuration carries only the locale.
        router.getLocale().let {
            val config = application.resources.configuration
            config.setLocale(it)
            application.resources.updateConfiguration(config, application.resources.displayMetrics)

            val configuration1 = Configuration()
            configuration1.setLocale(it)
            resources.updateConfiguration(configuration1, resources.displayMetrics)
        }

        router.sendWorkingLocation()

        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(router.getSettingsCode())

        setContentView(R.layout.activity_main)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        ViewCompat.requestApplyInsets(window.decorView)

        // Navigation needs the activity before the update and overlay check and the push handling
        // that follow.
        Navigation.activity = this

        router.checkAppUpdateAndOverlay(savedInstanceState == null)

        // Only on a fresh start; on recreation savedInstanceState is non-null, so the launch
        // intent is not handled twice.
        if (savedInstanceState == null && intent != null) {
            router.onPushReceived(ArgsHolder(intent.action, intent.extras))
        }

        val loading = findViewById<View>(R.id.loading)!!

        fun loadLocalizedStrings() {
            // Reads the language list; the result is not used
            AppConstants.languages
        }

        // If the app is already running, the loading view is hidden at once; otherwise the loop
        // polls every 300 ms. If App.running turns true at 700 ms, the checks at 300 and 600 ms
        // fail and the one at 900 ms hides the view and stops.
        if (App.running) {
            loading.visibility = View.GONE
            loadLocalizedStrings()
        } else {
            router.scope.launch(Dispatchers.Main) {
                delay(300)
                while (true) {
                    if (App.running) {
                        loading.visibility = View.GONE
                        loadLocalizedStrings()
                    }

                    if (App.running) break

                    delay(300)
                }
            }
        }
    }

    override fun onDestroy() {
        router.sendBackgroundLocation()

        super.onDestroy()

        // Here closeActivityIfAllowed runs after super.onDestroy, unlike in finish where it comes
        // before super.finish.
        router.closeActivityIfAllowed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent == null) return

        router.onPushReceived(ArgsHolder(intent.action, intent.extras))
    }

    override fun onPause() {
        super.onPause()

        router.startServiceIfNeeded()
    }

    override fun onResume() {
        super.onResume()

        router.initPushAndAnalytics()
    }

    override fun onStart() {
        super.onStart()
        // The listener is added on every start; layoutListener is lazy, so the same instance is
        // reused.
        screensContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        router.onPostStartActivity()
    }

    override fun onStop() {
        // The keyboard is hidden only when stopping for a configuration change such as rotation.
        if (isChangingConfigurations) {
            window.decorView.hideKeyboard()
        }
        router.openOrderFinishIfNeeded()

        super.onStop()

        router.setForegroundState()
    }

    private fun handleSettingsActivityResult(result: ActivityResult) {
        router.onSettingsResult(result.resultCode)
    }

    private fun handleIntentSenderResult(result: ActivityResult) {
        router.onUpdateResult(result.resultCode)
    }

    private fun handleFineLocationResult(isGranted: Boolean) {
        // Denied with a rationale retries the request. Granted on Android 10 and up asks for
        // background location, whose handler starts the service; below that the service starts
        // here.
        checkPermissionResult(isGranted, Manifest.permission.ACCESS_FINE_LOCATION, { router.requestLocationPermission() }) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                backgroundLocationPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                router.startDriverService()
                router.openMainScreen()
            }
        }
    }

    private fun handleGrantResult(isGranted: Boolean) {
        router.updateCameraRationale(isGranted)
    }

    private fun handleNotificationPermissionResult(isGranted: Boolean) {
        // A grant needs nothing more; only a denial with a rationale opens the main screen.
        checkPermissionResult(isGranted, Manifest.permission.POST_NOTIFICATIONS, { router.openMainScreen() }) {}
    }

    private fun handleBackgroundLocationResult(isGranted: Boolean) {
        checkPermissionResult(isGranted, Manifest.permission.ACCESS_BACKGROUND_LOCATION, { router.requestLocationPermission() }) {
            router.startDriverService()
            router.openMainScreen()
        }
    }

    /**
     * Below API 23, or when the system would show no rationale, a denial falls to
     * showPermissionsDialog. A rationale is shown when the user denied earlier without choosing
     * not to be asked again, and then onRationaleAction runs.
     */
    private fun checkPermissionResult(
        isGranted: Boolean,
        permission: String,
        onRationaleAction: () -> Unit,
        onPermissionGrantedAction: () -> Unit
    ) {
        if (!isGranted) {
            if (Build.VERSION.SDK_INT >= 23 && this.shouldShowRequestPermissionRationale(permission)) {
                onRationaleAction()
            } else {
                router.showPermissionsDialog()
            }
        } else {
            onPermissionGrantedAction()
        }
    }
}
