/*
 * Fills a generic dialog from the view model's optional title, message and button texts, then
 * routes clicks back to the view model. onCreate shows only the parts that have text and registers
 * listeners on the buttons and the background container. onClick maps view ids to dismiss,
 * positive or negative actions.
 */
package ru.aldera.hivetaxidriverapp.ribs.defaultdialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.binding.DefaultDialogBinding
import butterknife.ButterKnife
import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogContract
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class DefaultDialogView(
    binding: DefaultDialogBinding, viewModel: DefaultDialogContract, context: Context,
) : BaseFrameLayout<DefaultDialogBinding, DefaultDialogContract>(binding, viewModel, context),
    View.OnClickListener {
    override fun onCreate() {
        super.onCreate()
        // ButterKnife is bound as well as the view binding.
        ButterKnife.bind(this)
        val title = viewModel.title
        // A null title hides the title view entirely.
        if (title != null) {
            binding.titleText.text = title
            binding.titleText.visibility = VISIBLE
        } else {
            binding.titleText.visibility = GONE
        }
        val message = viewModel.message
        // A null message leaves whatever text the layout already holds.
        if (message != null) {
            binding.messageText.text = message
        }
        val positiveButtonText = viewModel.positiveButtonText
        // Without positive text, the button gets no listener and stays as the layout defines it.
        if (positiveButtonText != null) {
            binding.positiveText.text = positiveButtonText
            binding.positiveText.setOnClickListener(this)
        }
        // This button can be null
        val negativeButtonText = viewModel.negativeButtonText
        // The negative button is made visible and clickable only when text is given. Otherwise it
        // keeps its layout visibility.
        if (negativeButtonText != null) {
            binding.negativeText.text = negativeButtonText
            binding.negativeText.visibility = VISIBLE
            binding.negativeText.setOnClickListener(this)
        }

        // Dismissable by default
        binding.container.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only these three ids are handled. A click reaches the view model only if the clicked
        // view's id matches one of them.
        when (v?.id) {
            R.id.fl_default_dialog -> viewModel.onDismiss()
            R.id.tv_default_dialog_positive -> viewModel.onPositiveClick()
            R.id.tv_default_dialog_negative -> viewModel.onNegativeClick()
        }
    }
}
