/*
 * Opens the main screen's child screens and dialogs, building each one from the MainComponent and
 * pushing it onto Navigation. Each show method follows the same order: build the component, create
 * the router, hand the router to its interactor, start the interactor where needed, then push.
 * Dialogs are made through RouteShapes.createDialogRouter from a DefaultDialogModel. The model's
 * confirm callback opens a settings screen, requests a permission or opens the inspection screen.
 * Navigation holds the shared state: the current activity, the application context and the router
 * stack. Several methods trim that stack with popRoutersUntil before pushing.
 */
package ru.aldera.hivetaxidriverapp.ribs.main

import android.content.Context
import android.content.Intent
import android.os.Build
import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import pritarex.BuilderProvider
import app.main.MainComponent
import app.main.MainInteractor
import app.rib.api.BaseRouter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftEnd
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter
import ru.aldera.hivetaxidriverapp.ribs.orderinfo.OrderInfoRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter
import brararix.RouteArgumentsFactory
import brararix.RouteShapes

class MainRouter(component: MainComponent) :
    BaseRouter<MainInteractor, MainComponent>(component) {

    /**
     * Returns the constant 1 from the companion object.
     */
    override val priority: Byte get() = ROUTER_TYPE_DEFAULT

    /**
     * The activity is finished only if one is set, but stopSession on the App instance runs in
     * every case.
     */
    fun exitApp() {
        Navigation.activity?.finish()
        App.instance.stopSession()
    }

    /**
     * Does nothing unless the current activity is a MainActivity and the device runs Android 13
     * (TIRAMISU) or later, where POST_NOTIFICATIONS is a runtime permission.
     */
    fun requestNotificationPermission() {
        val activity = Navigation.activity
        if (activity !is MainActivity) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }

    /**
     * With needClearStack and an OrdersRouter already on the stack, the routers above it are
     * popped and the method returns without building a new one, so index is not applied in that
     * case. Otherwise the stack is popped down to HomeRouter when needClearStack is set, and a new
     * orders screen is pushed.
     */
    fun showOrders(index: Int, needClearStack: Boolean) {
        if (needClearStack) {
            // The router's simple class name is used as its tag on the navigation stack.
            val ordersTag = OrdersRouter::class.simpleName!!
            if (Navigation.hasRouter(ordersTag)) {
                Navigation.popRoutersUntil(ordersTag)
                return
            } else {
                Navigation.popRoutersUntil(HomeRouter::class.simpleName!!)
            }
        }

        val ordersComponent = component.ordersBuilder()
            .index(index)
            .build()
        val ordersRouter = OrdersRouter(ordersComponent)
        // The interactor gets its router before startObserving runs and before the router is
        // pushed.
        ordersRouter.interactor.setRouter(ordersRouter)
        ordersRouter.interactor.startObserving()
        Navigation.push(ordersRouter, true)
    }

    /**
     * Asks the driver to enable location. The confirm button opens the system location source
     * settings through the current activity, and does nothing if no activity is set at that
     * moment.
     */
    fun showLocationDisabledDialog() {
        val appContext = Navigation.appContext
        val locationDisabledDialog =
            RouteShapes.createDialogRouter(
                RouteArgumentsFactory.create(
                    component,
                    "builder",
                    DefaultDialogModel(
                        null,
                        appContext.getString(R.string.dialog_enable_location_message),
                        appContext.getString(R.string.dialog_enable_location_positive_button),
                        null,
                        DefaultDialogPresenter.ConfirmCallback {
                            Navigation.activity?.startActivity(
                                Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                            )
                        }
                    )
                ),
                "DialogLocationDisabled"
            )

        (locationDisabledDialog.interactor as DefaultDialogPresenter).setRouter(
            locationDisabledDialog
        )
        Navigation.push(locationDisabledDialog, true)
    }

    /**
     * On OK, the ACCESS_FINE_LOCATION request is launched only if the current activity is a
     * MainActivity at the time of the tap.
     */
    fun showLocationPermissionDialog() {
        val appContext = Navigation.appContext
        val dialog = RouteShapes.createDialogRouter(
            RouteArgumentsFactory.create(
                component,
                "builder",
                DefaultDialogModel(
                    null,
                    appContext.getString(R.string.dialog_info_about_location_permission_message),
                    appContext.getString(R.string.ok),
                    null,
                    DefaultDialogPresenter.ConfirmCallback {
                        val activity = Navigation.activity
                        if (activity is MainActivity) {
                            activity.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
                        }
                    }
                )),
            "DialogInfoAboutLocationPermission"
        )
        (dialog.interactor as DefaultDialogPresenter).setRouter(dialog)
        Navigation.push(dialog, true)
    }

    /**
     * orderId goes into the component, and the interactor gets its router and has onStart called
     * before the router is pushed.
     */
    fun showOrderInfo(orderId: Long) {
        val orderInfoComponent = component.orderInfoBuilder().setOrderId(orderId)
            .build()
        val orderInfoRouter = OrderInfoRouter(orderInfoComponent)
        orderInfoRouter.interactor.setRouter(orderInfoRouter)
        orderInfoRouter.interactor.onStart()
        Navigation.push(orderInfoRouter, true)
    }

    val mainComponent: MainComponent
        get() = component

    /**
     * The extras set enabledWindowTaximetr to false and appIdParent to "home"; the service is
     * started from the application context, not the activity.
     */
    fun startDriverService() {
        val appContext = Navigation.appContext
        appContext.startService(
            Intent(appContext, DriverService::class.java)
                .putExtra("enabledWindowTaximetr", false)
                .putExtra("appIdParent", "home")
        )
    }

    /**
     * The stack is always trimmed down to HomeRouter first, so this screen sits directly above
     * home. The component is obtained by casting the MainComponent to BuilderProvider. Unlike the
     * other screens, it is pushed with false.
     */
    fun showPritaRex() {
        Navigation.popRoutersUntil(HomeRouter::class.simpleName!!)
        val pritaRexComponent = (component as BuilderProvider).pritaRexBuilder().build()
        val pritaRexRouter = PritaRexRouter(pritaRexComponent)
        pritaRexRouter.interactor.setRouter(pritaRexRouter)
        pritaRexRouter.interactor.start()
        Navigation.push(pritaRexRouter, false)
    }

    /**
     * Codes 0 (need to do) and 2 (rejected) get a title and the custom msg if one is given. Unless
     * onlyInfo is set, they also get a negative button and a positive action that opens the
     * inspection screen. Code 1 and every other code show a single OK button with no title and no
     * action.
     */
    fun showInspectionDialog(
        messageCode: Byte,
        inspectionId: Long,
        msg: String? = null,
        onlyInfo: Boolean = false
    ) {
        val appContext: Context = Navigation.appContext
        val message: String
        val btnPositive: String
        val btnNegative: String?
        val title: String?
        var positiveOnClick: (() -> Unit)? = null
        when (messageCode) {
            INFO_INSPECTION_NEED_TO_DONE, INFO_INSPECTION_REJECTED -> {
                title = appContext.getString(R.string.dialog_require_inspection_title)
                // A non-null msg overrides the default text for both codes; for example, code 2
                // with msg null shows the reject message.
                message = when {
                    msg != null -> msg
                    messageCode == INFO_INSPECTION_NEED_TO_DONE -> appContext.getString(R.string.dialog_require_inspection_message)
                    else -> appContext.getString(R.string.dialog_reject_inspection_message)
                }
                // With onlyInfo the button is plain OK; otherwise code 0 uses the
                // require-inspection label and code 2 the cancel-inspection label.
                btnPositive = when {
                    onlyInfo -> appContext.getString(R.string.ok)
                    messageCode == INFO_INSPECTION_NEED_TO_DONE -> appContext.getString(
                        R.string.dialog_require_inspection_positive_button
                    )
                    else -> appContext.getString(R.string.dialog_cancel_inspection_positive_button)
                }
                btnNegative = when {
                    onlyInfo -> null
                    else -> appContext.getString(R.string.dialog_require_inspection_negative_button)
                }
                // Info-only dialogs get no positive action, so no confirm callback is attached to
                // the model.
                positiveOnClick = if (onlyInfo) {
                    null
                } else {
                    {
                        // Runs on the positive tap. inspectionId is passed as the order id,
                        // WSShiftEnd.request() is sent, and then the inspection router is pushed.
                        val inspectionComponent = component.inspectionBuilder()
                            .withOrderId(inspectionId)
                            .build()
                        val inspectionRouter = InspectionRouter(inspectionComponent)
                        inspectionRouter.interactor.setRouter(inspectionRouter)
                        WSShiftEnd.request()
                        Navigation.push(inspectionRouter, true)
                    }
                }
            }
            // Cancelled inspections are informational only: one OK button, no title and no
            // callback.
            INFO_INSPECTION_CANCEL -> {
                message = appContext.getString(R.string.dialog_cancel_inspection_message)
                btnPositive = appContext.getString(R.string.ok)
                btnNegative = null
                title = null
            }
            else -> {
                // Any code other than 0, 1 or 2 is shown as a successful inspection.
                message = appContext.getString(R.string.dialog_success_inspection_message)
                btnPositive = appContext.getString(R.string.ok)
                btnNegative = null
                title = null
            }
        }

        // A null positiveOnClick gives a null confirm callback; otherwise the lambda is wrapped in
        // a ConfirmCallback.
        val defaultDialogModel = DefaultDialogModel(
            title,
            message,
            btnPositive,
            btnNegative,
            positiveOnClick?.let { DefaultDialogPresenter.ConfirmCallback(it) }
        )


        // A fixed tag lets an inspection dialog that is already shown be removed first, so a new
        // call replaces it rather than pushing a second one on top.
        val routerTag = "dialog_inspection"
        if (Navigation.hasRouter(routerTag)) {
            Navigation.removeRouterByTag(routerTag)
        }

        val dialogRouter = RouteShapes.createDialogRouter(
            RouteArgumentsFactory.create(component, "builder", defaultDialogModel),
            routerTag
        )

        (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
    }

    companion object {
        private val ROUTER_TYPE_DEFAULT: Byte = 1

        // Inspection message codes; any other code is shown as a successful inspection
        private const val INFO_INSPECTION_NEED_TO_DONE: Byte = 0
        private const val INFO_INSPECTION_CANCEL: Byte = 1
        private const val INFO_INSPECTION_REJECTED: Byte = 2
    }
}
