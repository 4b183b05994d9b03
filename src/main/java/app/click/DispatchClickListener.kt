/*
 * Routes a click to one of several screens, adapters or callbacks, chosen by an integer type code
 * fixed when the listener is built. Each branch casts target and argument to the classes that code
 * expects and calls one method on them, so a mismatched code and object pair throws
 * ClassCastException. Type 9 is the only multi-step branch: it swaps in a new router for a
 * QuanetroState and then closes a dialog.
 */
package app.click

import ui.addresssearch.AddressSearchAdapter
import android.app.Dialog
import android.view.View
import app.binding.ChatBinding
import chatlist.ChatAdapter
import app.di4.QuanetroHiveComponent
import app.di4.QuanetroHiveInteractor
import ui.filter.ListItem
import app.prinono.filter.PrinonoFilterAdapter
import ui.prinono.history.PrinonoHistoryAdapter
import messaging.MessageUi
import app.model.AppInfo
import navigation.AppNavigator
import orders3.OrderItem2
import app.report.ui.ReportAdapter
import app.rib.api.BaseRouter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.HOrderInfoAddress2
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView
import prinono.cars.PrinonoCarsView2
import app.jalsaren.PrinonoTicketTagsView2
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityLogin
import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep3
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter
import app.domain.store.AddressEntry
import app.domain.store.QuanetroState
import tags.ClickType
import template.TemplateItem
import app.templates.TemplateAdapter
import ticket.TicketItem
import transactions.TransactionModel

/**
 * The meaning of target and argument depends entirely on type, and every cast is to a non-null
 * type, so a null target or argument fails in any branch that reads it.
 */
class DispatchClickListener(
    val target: Any?,
    val argument: Any?,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes 0 to 12 each have their own branch; any other value, such as the 13 that
        // ReportAdapter passes, falls to the default and treats target as a ReportAdapter.
        when (type) {
            0 -> {
                val addressView = target as HOrderInfoAddress2
                AppNavigator.navigate(addressView.rootView.context, argument as AddressEntry)
            }
            1 -> (target as ChatView).sendMessage(argument as ChatBinding)
            2 -> (target as ChatAdapter).onMessageClick(argument as MessageUi)
            3 -> (target as AddressSearchAdapter.AddressSelectListener).onAddressSelected(argument as WS_Address)
            4 -> (target as TemplateAdapter).onTemplateClick((argument as TemplateItem.Template).id)
            5 -> (target as PrinonoCarsView2).onCarClicked((argument as AppInfo).id)
            // The first cast smart-casts argument, so argument.itemId reads from the same
            // TicketItem.Ticket without a second cast.
            6 -> (target as PrinonoHistoryAdapter).onItemAction((argument as TicketItem.Ticket).isActive, argument.itemId)
            7 -> {
                // ticketClickListener is nullable, so the click does nothing when no listener is
                // set.
                val ticket = argument as ListItem.Ticket
                (target as PrinonoFilterAdapter).ticketClickListener?.invoke(ticket.id)
            }
            8 -> (target as PrinonoTicketTagsView2).onTagToggled((argument as ClickType))
            9 -> {
                val state = target as QuanetroState
                val dialog = argument as Dialog
                try {
                    // The session mode is set to 1 before the old router tagged QuanetroRouter is
                    // removed and the new one is built, so it stays set even if a later step
                    // throws.
                    App.instance.component.sessionStore.setQuanetroMode(1)
                    Navigation.removeRouterByTag("QuanetroRouter")
                    // If no MainRouter is registered, this cast fails, and the handler below does
                    // not catch that failure because it takes only IllegalArgumentException.
                    val componentBuilder = (Navigation.findRouter("MainRouter") as MainRouter).component.quanetroHiveBuilder()
                    val component = componentBuilder.orderId(state.contId).build()
                    val router: BaseRouter<QuanetroHiveInteractor, QuanetroHiveComponent> = QuanetroHiveRouter(component)
                    val interactor = router.interactor
                    // The interactor gets its router and is initialised before the router is
                    // pushed onto the navigation stack.
                    interactor.setRouter(router)
                    interactor.init()
                    Navigation.push(router, false)
                    // The dialog closes only after the push succeeds and only if it is still
                    // showing; when an IllegalArgumentException is caught, the dialog stays open
                    // and only the stack trace is printed.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            10 -> (target as (Long) -> Unit).invoke((argument as OrderItem2).id)
            11 -> ActivityLogin.selectCountry(target as ActivityLogin, argument as String)
            12 -> FRegStep3.setCountryCode(target as FRegStep3, argument as String)

            else -> (target as ReportAdapter).onItemClick((argument as TransactionModel).id)
        }
    }
}
