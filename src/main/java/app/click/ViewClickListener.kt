/*
 * Handles a view click by running one no-argument action chosen by a fixed integer type code. The
 * target is cast to the class that code expects, so a mismatched pair throws ClassCastException.
 * Codes 0 to 9 have their own branches, and every other value treats target as a QuanetroView and
 * opens its menu.
 */
package app.click

import android.app.Dialog
import android.view.View
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoView
import ru.aldera.hivetaxidriverapp.ribs.datepicker.DatePickerView
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoView
import app.obnobex.ObnoBexView2
import app.jalsaren.PrinonoTicketTagsView2
import offer.OfferInteractorApi
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView

class ViewClickListener(
    val target: Any?,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as ConnectionStateView).showErrorToast()
            // The clicked view is passed on with a non-null assertion, so a null v throws here.
            1 -> (target as CameraPhotoView).takePhoto(v!!)
            2 -> DatePickerView.dismissDialog(target as DatePickerView)
            3 -> (target as PrinonoTicketInfoView).onCloseClicked()
            4 -> (target as ObnoBexView2).loadMoreItems()
            5 -> (target as PrinonoTicketTagsView2).confirm()
            6 -> (target as Dialog).dismiss()
            7 -> (target as OfferInteractorApi).declineOffer()
            8 -> (target as OrderWorkView).onCloseClick()
            // Here target may be any no-argument function, which lets a caller attach a plain
            // callback.
            9 -> (target as () -> Unit).invoke()
            else -> (target as QuanetroView).onMenuClicked()
        }
    }
}
