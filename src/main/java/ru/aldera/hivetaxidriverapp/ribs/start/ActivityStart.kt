/*
 * Decides where the app goes on launch. It makes sure a StartRouter exists and resumes an
 * unfinished registration. Otherwise it asks for the server list and then sends the driver to
 * registration, PIN entry or the main screen. Loading countries takes a round trip: a missing
 * filtered list starts fetchCountries, whose CountriesCallback stores the countries and calls
 * reinitScreen. That runs initScreen again, and this time it reaches the routing branches. Every
 * exit path finishes this activity, and finish removes the StartRouter from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hivetaxi.driver.mayshahrisabz.R
import app.config.constants.AppConstants
import app.domain.store.DriverState
import start.StartInteractor
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityInitPin
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityRegistration
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityStartRegistration

class ActivityStart : AppCompatActivity() {

    /**
     * Reuses a StartRouter already registered under its simple class name. Otherwise it builds
     * one, links its interactor back to it and pushes it, so later lookups by that name find it.
     */
    private val routerLazy: StartInteractor by lazy {
        val router = Navigation.findRouter(StartRouter::class.java.simpleName)

        if (router is StartRouter) {
            router.interactor
        } else {
            val newRouter = StartRouter((application as App).component.startComponentBuilder().build())
            newRouter.interactor.setRouter(newRouter)
            Navigation.push(newRouter, true)
            newRouter.interactor
        }
    }

    private fun initScreen() {
        setContentView(R.layout.activity_start)
        // With no organization list, the app is marked as having no other organizations, and the
        // login helper is set to this app's own package name.
        if (App.instance.component.driverState.organizations == null) {
            App.instance.component.preferences.setHaveOtherOrganizations(false)
            val curOrganization = AppConstants.languages
            App.instance.component.apiProvider.centralLoginHelper.setOrganizationPackage(application.packageName)
        }
        val prefs = App.instance.getSharedPreferences("regstate", 0)
        // A saved state_activity entry means registration was left unfinished, so registration is
        // resumed instead of making any server request.
        if (prefs.contains("state_activity")) {
            val intent = Intent(applicationContext, ActivityRegistration::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
            finish()
            return
        }

        App.instance.component.apiProvider.centralLoginHelper.requestLocalServerList(object : CentralLoginHelper.Listener {
            override fun onError() {
                ActivityStartRegistration.launch(this@ActivityStart)
                finish()
            }

            override fun onGotServerList(servers: List<String>) {
                // Countries are not loaded yet, so fetch them; routing happens on the initScreen
                // run that follows a successful load.
                if (DriverState.getFilteredItems() == null) {
                    fetchCountries()
                } else {
                    if (!App.instance.component.preferences.isLoggedIn()) {
                        ActivityStartRegistration.launch(applicationContext)
                        finish()
                    } else if (App.instance.component.preferences.other == "car" && !App.running) {
                        val intent = Intent(applicationContext, ActivityInitPin::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        applicationContext.startActivity(intent)
                        finish()
                    } else {
                        App.instance.component.driverState.counter = 1
                        val intent = Intent(applicationContext, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Extras from the launching intent are copied onto the main-screen intent
                        // so they reach MainActivity.
                        val appIntent = this@ActivityStart.intent
                        if (appIntent != null && appIntent.extras != null) {
                            intent.putExtras(appIntent.extras!!)
                        }
                        applicationContext.startActivity(intent)
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Called by CountriesCallback once countries are stored. It reruns the whole start sequence,
     * including setContentView and the server-list request.
     */
    fun reinitScreen() {
        initScreen()
    }

    private fun fetchCountries() {
        val api = App.instance.component.apiProvider.hiveApi
        // There are three cases. Countries missing with an API available starts the request.
        // Countries present reruns initScreen. Countries missing with no API falls back to
        // registration.
        if (DriverState.getFilteredItems() == null && api != null) {
            val call = api.countries
            call.enqueue(CountriesCallback(this))
        } else if (DriverState.getFilteredItems() != null) {
            initScreen()
        } else {
            ActivityStartRegistration.launch(this)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // The router is kept when the activity is finishing because of a configuration change.
        if (!isChangingConfigurations) {
            Navigation.findRouter(StartRouter::class.java.simpleName)?.let {
                Navigation.removeRouter(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property makes sure the router exists before initScreen runs.
        routerLazy
        initScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    object ActivityStartLauncher {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, ActivityStart::class.java)
            // NEW_TASK lets callers launch this screen from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
