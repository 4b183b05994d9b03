package app.chooseaddress

import android.view.View
import app.binding.ChooseAddressBinding
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView
import app.ui.util.hideKeyboard
import app.ui.util.showKeyboard

/**
 * Shows the address list and the keyboard while the search field has focus,
 * hides them and moves focus to the toolbar otherwise.
 */
class SearchFocusListener(
    val view: ChooseAddressView,
    val binding: ChooseAddressBinding
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.llChooseAddressAddressesListContainer.visibility = View.VISIBLE
            binding.etChooseAddress.showKeyboard()
        } else {
            // The keyboard is hidden before the list goes away and focus changes.
            view.hideKeyboard()
            binding.llChooseAddressAddressesListContainer.visibility = View.GONE
            // Moves focus off the search field, so focusing it again fires this listener with
            // hasFocus true and reopens the list.
            binding.toolbarChooseAddress.requestFocus()
        }
    }
}
