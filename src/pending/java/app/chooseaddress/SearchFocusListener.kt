package app.chooseaddress

import android.view.View
import binding.ChooseAddressViewBinding
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView
import app.ui.util.UiUtils

/**
 * Shows the address list and the keyboard while the search field has focus,
 * hides them and moves focus to the toolbar otherwise.
 */
class SearchFocusListener(
    val view: ChooseAddressView,
    val binding: ChooseAddressViewBinding
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.addressesListContainer.visibility = View.VISIBLE
            UiUtils.showKeyboard(binding.etChooseAddress)
        } else {
            UiUtils.hideKeyboard(view)
            binding.addressesListContainer.visibility = View.GONE
            binding.toolbar.requestFocus()
        }
    }
}
